// Stand-in for the gem mod's Gem: the range of rarities it comes in.
package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;

public record Gem(LootRarity getMinRarity, LootRarity getMaxRarity) {}
