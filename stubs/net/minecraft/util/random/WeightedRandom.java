// Stand-in for the game's WeightedRandom.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public class WeightedRandom {
    public static <T extends WeightedEntry> Optional<T> m_216822_(RandomSource random, List<T> entries) {
        // An int sum here can overflow silently; the game sums as a long and throws above
        // Integer.MAX_VALUE.
        int total = entries.stream().mapToInt(entry -> entry.m_142631_().asInt()).sum();
        if (total == 0) return Optional.empty();
        int roll = random.m_188503_(total);
        for (T entry : entries) {
            roll -= entry.m_142631_().asInt();
            if (roll < 0) return Optional.of(entry);
        }
        return Optional.empty();
    }
}
