// Stand-in for the game's Weight.
package net.minecraft.util.random;

public record Weight(int asInt) {
    public static Weight m_146282_(int weight) { return new Weight(weight); }
}
