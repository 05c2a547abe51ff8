/*
 * Plays the game and the loader around the bag mod. It fills the gem registries, builds the mod
 * and its loot modifiers, then prints every registered item, the first tab, each item's tooltip
 * and what opening one gives. Last, it prints the bags added over twenty rolls of a chest table
 * and a zombie table. The tests reuse loadGemMods, loadMod, openBags and rollLoot against the same
 * static registries and ModList. One RandomSource seeded with 42 feeds both the level and the loot
 * rolls, so a run repeats exactly, but reordering its steps changes what is drawn.
 */
package com.eltemex.apotheosis_bags.example;

import com.eltemex.apotheosis_bags.ApotheosisBags;
import com.google.gson.Gson;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/** Does the loader's and the game's part: loads the mod and uses its bags, tab and loot modifier. */
public class ExampleGame {
    /** Declares the gem mod and its addon loaded; registers rarities and gems as their data would. */
    public static void loadGemMods() {
        // Marks both mod ids as present; the tests remove them again to reach the refusals and the
        // empty loot that depend on them.
        ModList.get().loaded.addAll(List.of("apotheosis", "apotheotic_additions"));
        // Clearing first lets the tests call this before each case: whatever an earlier test
        // removed or emptied, each call leaves just these nine rarities and four gems.
        RarityRegistry.INSTANCE.clear();
        GemRegistry.INSTANCE.clear();
        List<String> rarities = List.of("apotheosis:common", "apotheosis:uncommon", "apotheosis:rare", "apotheosis:epic", "apotheosis:mythic",
                "apotheosis:ancient", "apotheotic_additions:artifact", "apotheotic_additions:heirloom", "apotheotic_additions:esoteric");
        // The ordinal is the list position, so common is 0 and esoteric 8; LootRarity compares
        // rarities by this number.
        for (int i = 0; i < rarities.size(); i++) {
            ResourceLocation id = new ResourceLocation(rarities.get(i));
            RarityRegistry.INSTANCE.register(id, new LootRarity(id, i));
        }
        // The registry keeps insertion order, so rank.get(k) is the rarity with ordinal k.
        List<LootRarity> rank = List.copyOf(RarityRegistry.INSTANCE.getValues());
        List<String> gems = List.of("apotheosis:ruby", "apotheosis:sapphire", "apotheosis:onyx", "apotheotic_additions:relic");
        // Gem i comes in the ranks 2i to 2i + 3, so that every rarity has a gem.
        for (int i = 0; i < gems.size(); i++) {
            // Worked through: ruby spans ranks 0 to 3, sapphire 2 to 5, onyx 4 to 7, and relic 6
            // to 8, where the min cuts 2 * 3 + 3 = 9 down to the last index, 8.
            GemRegistry.INSTANCE.register(new ResourceLocation(gems.get(i)), new Gem(rank.get(2 * i), rank.get(Math.min(2 * i + 3, rank.size() - 1))));
        }
    }

    /** Constructs the @Mod class, posts the mod bus and loads the loot modifiers from the data files. */
    public static List<IGlobalLootModifier> loadMod() {
        new ApotheosisBags();
        FMLJavaModLoadingContext.get().getModEventBus().post();
        return LootModifierManager.load();
    }

    /**
     * Calls the item's use method that many times on one stack of that many bags, so a bag that
     * uses itself up leaves the stack empty; nothing here checks the recorded cooldown between
     * calls.
     */
    public static Player openBags(Item bag, Level level, int times) {
        Player player = new Player();
        player.mainHand = new ItemStack(bag, times);
        for (int i = 0; i < times; i++) bag.m_7203_(level, player, InteractionHand.MAIN_HAND);
        return player;
    }

    /**
     * Starts from an empty list, so the result holds only what the modifiers add; each modifier in
     * turn gets the same list, and a null table gives a context whose table id is null.
     */
    public static List<ItemStack> rollLoot(List<IGlobalLootModifier> lootModifiers, String table, RandomSource random) {
        var loot = new ObjectArrayList<ItemStack>();
        var context = new LootContext(table == null ? null : new ResourceLocation(table), random);
        lootModifiers.forEach(modifier -> modifier.apply(loot, context));
        return loot;
    }

    public static void main(String[] args) {
        loadGemMods();
        List<IGlobalLootModifier> lootModifiers = loadMod();
        // Translation keys in tooltips, messages and the tab title are shown through this map; a
        // key it lacks prints as itself.
        Map<String, String> lang = new Gson().fromJson(LootModifierManager.read("assets/apotheosis_bags/lang/en_us.json"), Map.class);
        ForgeRegistries.ITEMS.forEach((id, item) -> System.out.println(id + ": stacks to " + item.maxStackSize + ", rarity " + item.rarity));
        var tab = Registries.f_279569_.values().iterator().next();
        System.out.println("Tab \"" + tab.title.getString(lang) + "\", icon " + name(tab.icon.get())
                + ", items " + tab.getDisplayItems().stream().map(ExampleGame::name).toList());

        // The level wraps this same random, so bag openings and the later loot rolls draw from one
        // sequence.
        RandomSource random = new RandomSource(42);
        ServerLevel level = new ServerLevel(random);
        ForgeRegistries.ITEMS.forEach((id, bag) -> {
            var tooltip = new ArrayList<Component>();
            bag.m_7373_(new ItemStack(bag), level, tooltip, null);
            System.out.println(id + " tooltip:");
            tooltip.forEach(line -> System.out.println("  " + line.getString(lang)));
            Player player = openBags(bag, level, 1);
            player.inventory.forEach(gem -> System.out.println("  opened: " + gem.tag.get("gem") + ", " + ((LootRarity) gem.tag.get("rarity")).id()));
            player.messages.forEach(message -> System.out.println("  message: " + message.getString(lang)));
            System.out.println("  bags left " + player.mainHand.getCount() + ", cooldown " + player.cooldowns.get(bag) + " ticks, sounds " + level.playedSounds);
            // The level is shared by every item in the loop, so its sounds are cleared to keep
            // each line to one opening.
            level.playedSounds.clear();
        });

        for (String table : List.of("minecraft:chests/simple_dungeon", "minecraft:entities/zombie")) {
            List<ItemStack> loot = new ArrayList<>();
            for (int roll = 0; roll < 20; roll++) loot.addAll(rollLoot(lootModifiers, table, random));
            System.out.println("Bags in 20 rolls of " + table + ": " + loot.stream().map(ExampleGame::name).toList());
        }
    }

    private static ResourceLocation name(ItemStack stack) {
        // Finds a stack's registry id by scanning for the identical item; orElseThrow fails for an
        // item that is not registered.
        return ForgeRegistries.ITEMS.keySet().stream().filter(id -> ForgeRegistries.ITEMS.get(id) == stack.getItem()).findFirst().orElseThrow();
    }
}
