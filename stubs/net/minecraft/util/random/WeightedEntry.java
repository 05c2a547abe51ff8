// Stand-in for the game's WeightedEntry.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight m_142631_();

    static <T> Wrapper<T> m_146290_(T data, int weight) { return new Wrapper<>(data, Weight.m_146282_(weight)); }

    record Wrapper<T>(T m_146310_, Weight m_142631_) implements WeightedEntry {}
}
