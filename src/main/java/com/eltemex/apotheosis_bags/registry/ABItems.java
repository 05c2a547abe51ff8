/*
 * Registers the mod's four gem bag items and its creative tab through deferred registers keyed by
 * the mod id. Each bag is a GemBagItem paired with a tier from ApotheosisHelper.GemTier and a
 * rarity. Legendary and artifact share EPIC, so only the tier tells them apart. All item and tab
 * construction sits in suppliers, so no item exists until its register fires. The tab fills itself
 * from every ITEMS entry, so a new bag added to ITEMS shows up there without further changes.
 */
package com.eltemex.apotheosis_bags.registry;

import com.eltemex.apotheosis_bags.ApotheosisBags;
import com.eltemex.apotheosis_bags.common.items.GemBagItem;
import com.eltemex.apotheosis_bags.integration.ApotheosisHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ABItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ApotheosisBags.MOD_ID);

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, ApotheosisBags.MOD_ID);

    /**
     * The supplier runs only when ITEMS fires, so GEM_BAG_COMMON.get() is usable only after item
     * registration.
     */
    public static final RegistryObject<Item> GEM_BAG_COMMON = ITEMS.register("gem_bag_common",
            () -> new GemBagItem(new Item.Properties()
                    .m_41497_(Rarity.COMMON)
                    .m_41487_(16),
                    ApotheosisHelper.GemTier.COMMON));

    public static final RegistryObject<Item> GEM_BAG_RARE = ITEMS.register("gem_bag_rare",
            () -> new GemBagItem(new Item.Properties()
                    .m_41497_(Rarity.RARE)
                    .m_41487_(16),
                    ApotheosisHelper.GemTier.RARE));

    public static final RegistryObject<Item> GEM_BAG_LEGENDARY = ITEMS.register("gem_bag_legendary",
            () -> new GemBagItem(new Item.Properties()
                    .m_41497_(Rarity.EPIC)
                    .m_41487_(16),
                    ApotheosisHelper.GemTier.LEGENDARY));

    /**
     * Shares EPIC rarity with the legendary bag, so only GemTier.ARTIFACT separates the two.
     */
    public static final RegistryObject<Item> GEM_BAG_ARTIFACT = ITEMS.register("gem_bag_artifact",
            () -> new GemBagItem(new Item.Properties()
                    .m_41497_(Rarity.EPIC)
                    .m_41487_(16),
                    ApotheosisHelper.GemTier.ARTIFACT));

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("tab", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.apotheosis_bags.tab"))
                    .m_257737_(() -> new ItemStack(GEM_BAG_LEGENDARY.get()))
                    .m_257501_((params, output) -> ITEMS.getEntries().forEach(item -> {
                        if (item.isPresent()) {
                            output.m_246326_(item.get());
                        }
                    }))
                    .m_257652_());
}
