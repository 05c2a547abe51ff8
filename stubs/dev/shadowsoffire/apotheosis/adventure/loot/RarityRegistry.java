// Stand-in for the gem mod's rarity registry.
package dev.shadowsoffire.apotheosis.adventure.loot;

public class RarityRegistry extends dev.shadowsoffire.placebo.reload.DynamicRegistry<LootRarity> {
    public static final RarityRegistry INSTANCE = new RarityRegistry();
}
