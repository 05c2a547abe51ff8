// Stand-in for the gem mod's LootRarity; a higher ordinal is a better rarity.
package dev.shadowsoffire.apotheosis.adventure.loot;

import net.minecraft.resources.ResourceLocation;

public record LootRarity(ResourceLocation id, int ordinal) {
    public boolean isAtLeast(LootRarity other) { return ordinal >= other.ordinal; }
    public boolean isAtMost(LootRarity other) { return ordinal <= other.ordinal; }
}
