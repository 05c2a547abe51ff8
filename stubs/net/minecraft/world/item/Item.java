// Stand-in for the game's Item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public final Rarity rarity;
    public final int maxStackSize;

    public Item(Properties properties) {
        rarity = properties.rarity;
        maxStackSize = properties.maxStackSize;
    }

    /**
     * Unlike the game's version, which starts eating an edible item and returns CONSUME, this stub
     * always passes with the held stack.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResultHolder.Result.PASS, player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;
        private int maxStackSize = 64;

        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
    }
}
