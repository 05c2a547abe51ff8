/*
 * Links the bags to Apotheosis gem data. Each GemTier holds a weighted list of rarity ids.
 * createRandomGem draws one of those ids by weight and resolves it in the rarity registry. It then
 * collects every registered gem whose min-to-max rarity range accepts that rarity and picks one of
 * them. Every failure ends as an empty stack instead of a thrown error: a missing mod, an unbound
 * rarity, no matching gem or an exception. Callers therefore only need to test for emptiness.
 */
package com.eltemex.apotheosis_bags.integration;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.Weight;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApotheosisHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(ApotheosisHelper.class);

    private static final String APOTHEOSIS_MOD_ID = "apotheosis";

    private static final String APOTHEOTIC_ADDITIONS_MOD_ID = "apotheotic_additions";

    /**
     * Implements WeightedEntry so a tier's list can go straight into WeightedRandom, with weight
     * as the entry's relative weight.
     */
    public record WeightedRarity(String rarityId, int weight) implements WeightedEntry {
        @Override
        public Weight m_142631_() {
            return Weight.m_146282_(weight);
        }
    }

    /**
     * Weights within each tier add up to 100, so each reads as a percentage: a COMMON bag rolls
     * common 70 times in 100 and uncommon 30. The ARTIFACT ids sit under the addon's namespace,
     * which is why that tier depends on the addon being loaded.
     */
    public enum GemTier {
        COMMON(List.of(
                new WeightedRarity("apotheosis:common", 70),
                new WeightedRarity("apotheosis:uncommon", 30)
        )),
        RARE(List.of(
                new WeightedRarity("apotheosis:rare", 65),
                new WeightedRarity("apotheosis:epic", 35)
        )),
        LEGENDARY(List.of(
                new WeightedRarity("apotheosis:mythic", 60),
                new WeightedRarity("apotheosis:ancient", 40)
        )),
        ARTIFACT(List.of(
                new WeightedRarity("apotheotic_additions:artifact", 55),
                new WeightedRarity("apotheotic_additions:heirloom", 35),
                new WeightedRarity("apotheotic_additions:esoteric", 10)
        ));

        private final List<WeightedRarity> weightedRarities;

        GemTier(List<WeightedRarity> weightedRarities) {
            this.weightedRarities = weightedRarities;
        }

        public List<WeightedRarity> getWeightedRarities() {
            return weightedRarities;
        }

        /**
         * Returns only the ids, in list order and without weights, for callers that visit every
         * rarity of a tier.
         */
        public String[] getRarities() {
            return weightedRarities.stream()
                    .map(WeightedRarity::rarityId)
                    .toArray(String[]::new);
        }

        /**
         * If the weighted draw comes back empty, the first entry's id is used instead, so a
         * non-empty list always yields an id.
         */
        public String getRandomRarity(RandomSource random) {
            return WeightedRandom.m_216822_(random, weightedRarities)
                    .map(WeightedRarity::rarityId).orElse(weightedRarities.get(0).rarityId());
        }
    }

    public static boolean isApotheosisLoaded() {
        return ModList.get().isLoaded(APOTHEOSIS_MOD_ID);
    }

    public static boolean isApotheoticAdditionsLoaded() {
        return ModList.get().isLoaded(APOTHEOTIC_ADDITIONS_MOD_ID);
    }

    public static ItemStack createRandomGem(GemTier tier, RandomSource random) {
        if (!isApotheosisLoaded()) {
            return ItemStack.f_41583_;
        }

        // Checked before the registry lookup, so a missing addon produces an empty stack without
        // the warning that the isBound check below would log.
        if (tier == GemTier.ARTIFACT && !isApotheoticAdditionsLoaded()) {
            return ItemStack.f_41583_;
        }

        try {
            String rarityId = tier.getRandomRarity(random);
            DynamicHolder<LootRarity> rarityHolder = RarityRegistry.INSTANCE.holder(new ResourceLocation(rarityId));

            if (!rarityHolder.isBound()) {
                LOGGER.warn("[GemBag] Rarity {} is not registered! Is the required mod loaded?", rarityId);
                return ItemStack.f_41583_;
            }

            LootRarity rarity = rarityHolder.get();

            List<Gem> validGems = new ArrayList<>();
            int totalGems = 0;

            // Scans every registered gem on each call. totalGems is used only in the log lines.
            for (Gem gem : GemRegistry.INSTANCE.getValues()) {
                totalGems++;
                if (gemSupportsRarity(gem, rarity)) {
                    validGems.add(gem);
                }
            }

            LOGGER.debug("[GemBag] Tier: {}, Rarity: {}, Total gems: {}, Valid gems: {}",
                tier, rarityId, totalGems, validGems.size());

            if (validGems.isEmpty()) {
                LOGGER.warn("[GemBag] No valid gems found for rarity: {} (total gems checked: {})",
                    rarityId, totalGems);
                return ItemStack.f_41583_;
            }

            // The gem index is drawn from the same random source as the rarity roll.
            Gem selectedGem = validGems.get(random.m_188503_(validGems.size()));

            LOGGER.debug("[GemBag] Selected gem: {} with rarity: {} (valid gems count: {})",
                GemRegistry.INSTANCE.getKey(selectedGem), rarityId, validGems.size());

            // Passes the rolled rarity along with the gem, not the gem's own minimum or maximum.
            return GemRegistry.createGemStack(selectedGem, rarity);

        } catch (Exception e) {
            // Logs only the exception message, not the stack trace, and the caller receives an
            // empty stack.
            LOGGER.error("[GemBag] Error creating gem for tier {}: {}", tier, e.getMessage());
            return ItemStack.f_41583_;
        }
    }

    private static boolean gemSupportsRarity(Gem gem, LootRarity rarity) {
        try {
            LootRarity minRarity = gem.getMinRarity();
            LootRarity maxRarity = gem.getMaxRarity();

            // A gem missing either bound is treated as unable to appear at any rarity.
            if (minRarity == null || maxRarity == null) {
                return false;
            }

            // The rolled rarity must pass both isAtLeast against the minimum and isAtMost against
            // the maximum.
            return rarity.isAtLeast(minRarity) && rarity.isAtMost(maxRarity);
        } catch (Exception e) {
            LOGGER.debug("[GemBag] Error checking gem rarity support: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Counts matches per rarity, so a gem valid for two rarities of the tier counts twice: one gem
     * accepting both common and uncommon adds 2 to COMMON. Rarities whose holder is unbound add
     * nothing, which leaves ARTIFACT at 0 when its rarities are not registered. Any exception also
     * gives 0.
     */
    public static int getAvailableGemCount(GemTier tier) {
        if (!isApotheosisLoaded()) {
            return 0;
        }

        try {
            int count = 0;
            for (String rarityId : tier.getRarities()) {
                DynamicHolder<LootRarity> rarityHolder = RarityRegistry.INSTANCE.holder(new ResourceLocation(rarityId));
                if (rarityHolder.isBound()) {
                    LootRarity rarity = rarityHolder.get();
                    for (Gem gem : GemRegistry.INSTANCE.getValues()) {
                        if (gemSupportsRarity(gem, rarity)) {
                            count++;
                        }
                    }
                }
            }
            return count;
        } catch (Exception e) {
            return 0;
        }
    }
}
