// Stand-in for the game's InteractionResultHolder.
package net.minecraft.world;

public record InteractionResultHolder<T>(Result result, T object) {
    public enum Result { SUCCESS, CONSUME, FAIL, PASS }

    public static <T> InteractionResultHolder<T> m_19100_(T object) { return new InteractionResultHolder<>(Result.FAIL, object); }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? Result.SUCCESS : Result.CONSUME, object);
    }
}
