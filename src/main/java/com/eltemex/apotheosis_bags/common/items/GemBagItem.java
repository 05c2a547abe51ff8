/*
 * A usable bag item tied to one gem tier. On the ServerLevel side it first checks that Apotheosis
 * is present, plus the addon for the artifact tier. It then asks ApotheosisHelper.createRandomGem
 * for a gem and gives it to the player. It plays a sound, shrinks the bag stack by one unless a
 * player flag is set, and calls m_41524_ on the player's m_36335_() with this item and 10. The
 * tooltip reads the same GemTier weight table that the roll uses, so the odds it shows follow the
 * real ones.
 */
package com.eltemex.apotheosis_bags.common.items;

import com.eltemex.apotheosis_bags.integration.ApotheosisHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class GemBagItem extends Item {

    /**
     * Fixed for each item instance and used by both the gem roll and the tooltip.
     */
    private final ApotheosisHelper.GemTier tier;

    public GemBagItem(Properties properties, ApotheosisHelper.GemTier tier) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // All gem creation sits inside this branch, which needs a ServerLevel because the roll
        // uses that level's random source. On the other side the method falls straight through to
        // the final return.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // These checks repeat ones inside createRandomGem, which on its own would only return
            // an empty stack. Checking here lets the player see which mod is missing instead of
            // the generic error.
            if (!ApotheosisHelper.isApotheosisLoaded()) {
                player.m_5661_(
                    Component.m_237115_("item.apotheosis_bags.gem_bag.no_apotheosis")
                        .m_130940_(ChatFormatting.RED),
                    true
                );
                // Returned before any change to the stack, so a failed open leaves the bag as it
                // was.
                return InteractionResultHolder.m_19100_(stack);
            }

            if (tier == ApotheosisHelper.GemTier.ARTIFACT && !ApotheosisHelper.isApotheoticAdditionsLoaded()) {
                player.m_5661_(
                    Component.m_237115_("item.apotheosis_bags.gem_bag.no_addon")
                        .m_130940_(ChatFormatting.RED),
                    true
                );
                return InteractionResultHolder.m_19100_(stack);
            }

            ItemStack gemStack = ApotheosisHelper.createRandomGem(tier, serverLevel.m_213780_());

            // createRandomGem reports every failure, such as an unbound rarity or no gem for the
            // rolled rarity, by returning ItemStack.f_41583_. This branch shows the error message
            // and keeps the bag.
            if (gemStack.m_41619_()) {
                player.m_5661_(
                    Component.m_237115_("item.apotheosis_bags.gem_bag.error")
                        .m_130940_(ChatFormatting.RED),
                    true
                );
                return InteractionResultHolder.m_19100_(stack);
            }

            // When the inventory call returns false, the gem is handed to m_36176_ instead of
            // being discarded.
            if (!player.m_150109_().m_36054_(gemStack)) {
                player.m_36176_(gemStack, false);
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_184214_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // The bag is reduced by one only when f_35937_ on m_150110_() is false. Otherwise the
            // same bag can be opened again.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            player.m_36335_().m_41524_(this, 10);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tier's enum name is lowercased into the key, so LEGENDARY gives
        // tooltip.apotheosis_bags.gem_bag.legendary.
        tooltip.add(Component.m_237115_("tooltip.apotheosis_bags.gem_bag." + tier.name().toLowerCase())
            .m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_("tooltip.apotheosis_bags.gem_bag.contains")
            .m_130940_(ChatFormatting.DARK_GRAY));

        // Show each possible rarity with its weight percentage
        for (ApotheosisHelper.WeightedRarity weightedRarity : tier.getWeightedRarities()) {
            // Keeps the part after the last colon, so apotheotic_additions:heirloom becomes
            // heirloom. That short name feeds both the translation key and the colour. An id with
            // no colon gives lastIndexOf -1 and is kept whole.
            String rarityName = weightedRarity.rarityId().substring(weightedRarity.rarityId().lastIndexOf(':') + 1);
            // The raw weight is printed with a percent sign. It reads as a percentage only while a
            // tier's weights add up to 100, as they do now: RARE is 65 + 35 and ARTIFACT is 55 +
            // 35 + 10.
            tooltip.add(Component.m_237113_("  - ")
                .m_7220_(Component.m_237115_("rarity.apotheosis." + rarityName))
                .m_7220_(Component.m_237113_(" §8(" + weightedRarity.weight() + "%)"))
                .m_130940_(getRarityColor(rarityName)));
        }

        tooltip.add(Component.m_237115_("tooltip.apotheosis_bags.gem_bag.hint")
            .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));

        // Called last, so whatever the base class adds appears after the bag lines.
        super.m_7373_(stack, level, tooltip, flag);
    }

    private ChatFormatting getRarityColor(String rarity) {
        // Matches the short names built above. Any name not listed here, including a new rarity,
        // falls back to white.
        return switch (rarity) {
            case "common" -> ChatFormatting.GRAY;
            case "uncommon" -> ChatFormatting.GREEN;
            case "rare" -> ChatFormatting.BLUE;
            case "epic" -> ChatFormatting.DARK_PURPLE;
            case "mythic" -> ChatFormatting.GOLD;
            case "ancient" -> ChatFormatting.DARK_AQUA;
            case "artifact" -> ChatFormatting.LIGHT_PURPLE;
            case "esoteric" -> ChatFormatting.DARK_RED;
            case "heirloom" -> ChatFormatting.YELLOW;
            default -> ChatFormatting.WHITE;
        };
    }

    public ApotheosisHelper.GemTier getTier() { return tier; }
}
