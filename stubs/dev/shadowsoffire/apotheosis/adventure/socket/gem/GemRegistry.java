// Stand-in for the gem mod's GemRegistry; a gem stack is tagged with its gem and rarity.
package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.placebo.reload.DynamicRegistry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GemRegistry extends DynamicRegistry<Gem> {
    public static final GemRegistry INSTANCE = new GemRegistry();
    public static final Item GEM = new Item(new Item.Properties());

    public static ItemStack createGemStack(Gem gem, LootRarity rarity) {
        ItemStack stack = new ItemStack(GEM);
        stack.tag.put("gem", INSTANCE.getKey(gem));
        stack.tag.put("rarity", rarity);
        return stack;
    }
}
