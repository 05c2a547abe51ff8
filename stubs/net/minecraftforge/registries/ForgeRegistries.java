// Stand-in for the loader's ForgeRegistries: each key is the registry itself.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Plain maps, unlike the loader's registry objects and registry keys.
 */
public class ForgeRegistries {
    public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>();

    public static class Keys {
        public static final Map<ResourceLocation, Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new LinkedHashMap<>();
    }
}
