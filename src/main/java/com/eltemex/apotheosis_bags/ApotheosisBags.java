/*
 * Sets up the mod. A static block queues the gem-bag loot modifier codec on a deferred register.
 * The constructor then attaches that register, along with the item and tab registers from ABItems,
 * to the mod event bus, and registers Config.SPEC as the common config.
 */
package com.eltemex.apotheosis_bags;

import com.mojang.serialization.Codec;
import com.eltemex.apotheosis_bags.registry.ABItems;
import com.eltemex.apotheosis_bags.world.GemBagLootModifier;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(ApotheosisBags.MOD_ID)
public class ApotheosisBags {
    public static final String MOD_ID = "apotheosis_bags";

    private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    static {
        // This runs at class initialisation, so the codec is already queued before the constructor
        // hooks LOOT_MODIFIERS to the bus. The name given here becomes the path of the loot
        // modifier's id under MOD_ID.
        LOOT_MODIFIERS.register("gem_bag_loot", GemBagLootModifier.CODEC);
    }

    public ApotheosisBags() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ABItems.ITEMS.register(modEventBus);
        ABItems.TABS.register(modEventBus);
        LOOT_MODIFIERS.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
