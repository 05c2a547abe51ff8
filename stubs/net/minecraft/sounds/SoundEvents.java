// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_184214_ = new SoundEvent("f_184214_");

    public record SoundEvent(String name) {}
}
