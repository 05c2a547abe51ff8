/*
 * Checks the bag mod end to end through ExampleGame: registration of bags, tab and config, opening
 * bags, refusals, tooltips and chest loot. The tests alter ModList, the registries and Config, all
 * of which are shared static state. For that reason, before each test the gem mods are
 * re-registered and the config is reset to loot on, chance 1.0 and all four tier weights 1. The
 * loot modifiers are loaded only once for the class. JUnit's default lifecycle gives each test a
 * new instance, so each test starts its random from seed 7.
 */
package com.eltemex.apotheosis_bags;

import static org.junit.jupiter.api.Assertions.*;

import com.eltemex.apotheosis_bags.example.ExampleGame;
import com.eltemex.apotheosis_bags.integration.ApotheosisHelper;
import com.eltemex.apotheosis_bags.integration.ApotheosisHelper.GemTier;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApotheosisBagsTest {
    private static final String CHEST = "minecraft:chests/simple_dungeon";
    /**
     * Built once when the class loads; the per-test reset does not rebuild the mod or its
     * modifiers.
     */
    private static final List<IGlobalLootModifier> lootModifiers = ExampleGame.loadMod();
    private final RandomSource random = new RandomSource(7);

    @BeforeEach
    void loadGemModsAndDefaults() {
        ExampleGame.loadGemMods();
        Config.doLootGeneration.set(true);
        // A chance of 1.0 is what lets the chest tests expect exactly one bag per roll.
        Config.lootChance.set(1.0);
        Stream.of(Config.weightCommon, Config.weightRare, Config.weightLegendary, Config.weightArtifact).forEach(weight -> weight.set(1));
    }

    /**
     * Accepts a GemTier or a string; bag("rare") looks up apotheosis_bags:gem_bag_rare.
     */
    private static Item bag(Object tier) {
        return ForgeRegistries.ITEMS.get(new ResourceLocation("apotheosis_bags:gem_bag_" + tier.toString().toLowerCase()));
    }

    private List<Item> loot(String table) {
        return ExampleGame.rollLoot(lootModifiers, table, random).stream().map(ItemStack::getItem).toList();
    }

    @Test
    void loadingRegistersBagsTabAndConfig() {
        List<Item> bags = Stream.of(GemTier.values()).map(ApotheosisBagsTest::bag).toList();
        assertEquals(List.of(Rarity.COMMON, Rarity.RARE, Rarity.EPIC, Rarity.EPIC), bags.stream().map(bag -> bag.rarity).toList());
        bags.forEach(bag -> assertEquals(16, bag.maxStackSize));
        var tab = Registries.f_279569_.get(new ResourceLocation("apotheosis_bags:tab"));
        assertEquals(bags, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(bag("legendary"), tab.icon.get().getItem());
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void eachOpeningGivesOneGemOfTheTierAndUsesOneBag() {
        for (GemTier tier : GemTier.values()) {
            // A fresh level per tier makes index 0 of playedSounds this tier's first sound.
            var level = new ServerLevel(random);
            // Twenty openings of a stack of twenty must use it up and give twenty gems, each with
            // one of the tier's rarities lying within its gem's range.
            Player player = ExampleGame.openBags(bag(tier), level, 20);
            assertEquals(0, player.mainHand.getCount());
            assertEquals(20, player.inventory.size());
            for (ItemStack stack : player.inventory) {
                var rarity = (LootRarity) stack.tag.get("rarity");
                var gem = GemRegistry.INSTANCE.holder((ResourceLocation) stack.tag.get("gem")).get();
                assertTrue(List.of(tier.getRarities()).contains(rarity.id().toString()));
                assertTrue(rarity.isAtLeast(gem.getMinRarity()) && rarity.isAtMost(gem.getMaxRarity()));
            }
            assertEquals(10, player.cooldowns.get(bag(tier)));
            assertEquals(SoundEvents.f_184214_, level.playedSounds.get(0));
        }
    }

    @Test
    void creativePlayerKeepsTheBagAndAFullInventoryDropsTheGem() {
        Player player = new Player();
        player.mainHand = new ItemStack(bag("rare"));
        // With f_35937_ set, the opening must leave the bag's count at 1.
        player.f_35937_ = true;
        // Thirty-six stacks reach the inventory's 36-stack limit, so m_36054_ refuses and the gem
        // must land in dropped instead.
        for (int i = 0; i < 36; i++) player.inventory.add(ItemStack.f_41583_);
        bag("rare").m_7203_(new ServerLevel(random), player, InteractionHand.MAIN_HAND);
        assertEquals(1, player.mainHand.getCount());
        assertSame(GemRegistry.GEM, player.dropped.get(0).getItem());
    }

    /**
     * Opens one bag and checks that it was kept and that no gem was given; message is the first
     * chat key with its gem_bag prefix stripped, or null when no message was sent.
     */
    private void assertRefused(String tier, Level level, String message) {
        Player player = ExampleGame.openBags(bag(tier), level, 1);
        assertEquals(1, player.mainHand.getCount());
        assertTrue(player.inventory.isEmpty());
        assertEquals(message, player.messages.stream().map(line -> line.key.replace("item.apotheosis_bags.gem_bag.", "")).findFirst().orElse(null));
    }

    @Test
    void openingRefusesAndKeepsTheBag() {
        // A client-side level refuses without a message; after it, a missing addon, no gem mods,
        // no gems and no rarities each refuse with the message given.
        assertRefused("common", new Level(true), null);
        ModList.get().loaded.remove("apotheotic_additions");
        assertRefused("artifact", new ServerLevel(random), "no_addon");
        ModList.get().loaded.clear();
        assertRefused("common", new ServerLevel(random), "no_apotheosis");
        ExampleGame.loadGemMods();
        GemRegistry.INSTANCE.clear();
        assertRefused("rare", new ServerLevel(random), "error");
        RarityRegistry.INSTANCE.clear();
        assertRefused("rare", new ServerLevel(random), "error");
    }

    @Test
    void tooltipListsTheTierRaritiesWithTheirWeights() {
        var tooltip = new ArrayList<Component>();
        bag("common").m_7373_(new ItemStack(bag("common")), null, tooltip, null);
        // The empty language map makes each key show as itself, so the expected lines are raw keys
        // plus the literal rarity lines.
        assertEquals(List.of("tooltip.apotheosis_bags.gem_bag.common", "tooltip.apotheosis_bags.gem_bag.contains",
                "  - rarity.apotheosis.common §8(70%)", "  - rarity.apotheosis.uncommon §8(30%)", "tooltip.apotheosis_bags.gem_bag.hint"),
                tooltip.stream().map(line -> line.getString(Map.of())).toList());
    }

    @Test
    void onlyChestTablesGainExactlyOneBag() {
        assertEquals(1, loot(CHEST).size());
        assertEquals(List.of(), loot("minecraft:entities/zombie"));
        // A null table gives a context with no table id, which must add nothing, just like the
        // zombie table.
        assertEquals(List.of(), loot(null));
        Config.doLootGeneration.set(false);
        assertEquals(List.of(), loot(CHEST));
        Config.doLootGeneration.set(true);
        ModList.get().loaded.remove("apotheosis");
        assertEquals(List.of(), loot(CHEST));
    }

    @Test
    void weightsDecideTheTierAndTheArtifactBagNeedsTheAddon() {
        Config.weightCommon.set(0);
        for (int i = 0; i < 100; i++) assertNotSame(bag("common"), loot(CHEST).get(0));
        Config.weightRare.set(0);
        Config.weightLegendary.set(0);
        // With only the artifact weight left, the draw has one candidate; removing the addon or
        // zeroing that weight leaves a total of 0 and so no bag.
        assertEquals(List.of(bag("artifact")), loot(CHEST));
        ModList.get().loaded.remove("apotheotic_additions");
        assertEquals(List.of(), loot(CHEST));
        ModList.get().loaded.add("apotheotic_additions");
        Config.weightArtifact.set(0);
        assertEquals(List.of(), loot(CHEST));
    }

    @Test
    void availableGemCountAddsTheGemsOfEachRarity() {
        // The counts come from loadGemMods' ranges: the common tier's rarities, common (0) and
        // uncommon (1), each fall only in ruby's 0 to 3, giving 1 + 1 = 2.
        assertEquals(List.of(2, 4, 4, 5), Stream.of(GemTier.values()).map(ApotheosisHelper::getAvailableGemCount).toList());
        ModList.get().loaded.clear();
        // With no mods loaded the count is 0, even though the registries are unchanged.
        assertEquals(0, ApotheosisHelper.getAvailableGemCount(GemTier.COMMON));
    }
}
