/*
 * A loot modifier that sometimes adds one gem bag to chest loot. doApply passes loot through
 * unchanged unless loot generation is enabled in config, Apotheosis is loaded, the table path
 * starts with "chests/" and the random draw falls below Config.lootChance. pickBag then builds a
 * weighted pool from the configured tier weights and draws one bag. The artifact bag joins the
 * pool only when Apotheotic Additions is loaded. The codec carries only the base loot conditions.
 */
package com.eltemex.apotheosis_bags.world;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.eltemex.apotheosis_bags.Config;
import com.eltemex.apotheosis_bags.integration.ApotheosisHelper;
import com.eltemex.apotheosis_bags.registry.ABItems;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifier;

public class GemBagLootModifier extends LootModifier {

    /**
     * Memoized so the codec is built once, on first get().
     */
    public static final Supplier<Codec<GemBagLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, GemBagLootModifier::new)));

    public GemBagLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (!Config.doLootGeneration.get()) return generatedLoot;
        if (!ApotheosisHelper.isApotheosisLoaded()) return generatedLoot;

        ResourceLocation tableId = context.getQueriedLootTableId();

        // Only the path is checked, not the namespace, so any mod's "chests/..." table qualifies;
        // a missing table id leaves loot untouched.
        if (tableId == null || !tableId.m_135815_().startsWith("chests/")) return generatedLoot;

        // Draws at or above lootChance keep loot unchanged; with a chance of 0.25, a draw of 0.1
        // adds a bag and 0.3 does not.
        if (context.m_230907_().m_188501_() >= Config.lootChance.get()) return generatedLoot;

        Item bag = pickBag(context.m_230907_());
        // pickBag yields null when every weight is zero, and then nothing is added.
        if (bag != null) {
            generatedLoot.add(new ItemStack(bag));
        }

        return generatedLoot;
    }


    /**
     * The pool is rebuilt on each call from live config values; with weights 60, 30 and 10, the
     * legendary bag comes out about 10% of the time.
     */
    private static Item pickBag(RandomSource random) {
        List<WeightedEntry.Wrapper<Item>> pool = new ArrayList<>();

        addEntry(pool, ABItems.GEM_BAG_COMMON.get(),    Config.weightCommon.get());
        addEntry(pool, ABItems.GEM_BAG_RARE.get(),      Config.weightRare.get());
        addEntry(pool, ABItems.GEM_BAG_LEGENDARY.get(), Config.weightLegendary.get());

        if(ApotheosisHelper.isApotheoticAdditionsLoaded()) addEntry(pool, ABItems.GEM_BAG_ARTIFACT.get(),  Config.weightArtifact.get());

        if (pool.isEmpty()) return null;

        // Picks with probability proportional to weight; an empty result becomes null.
        return WeightedRandom.m_216822_(random, pool)
                .map(WeightedEntry.Wrapper::m_146310_)
                .orElse(null);
    }

    private static void addEntry(List<WeightedEntry.Wrapper<Item>> pool, Item item, int weight) {
        // Zero or negative weights are dropped, which disables that tier and keeps them out of
        // WeightedRandom.
        if (weight > 0) {
            pool.add(WeightedEntry.m_146290_(item, weight));
        }
    }

    @Override
    public Codec<? extends LootModifier> codec() {
        return CODEC.get();
    }
}
