// Stand-in for the loader's loot modifier manager: decodes each modifier in the global list with its type's codec.
package net.minecraftforge.common.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads the global list from one classpath file, unlike the loader, which merges it across data
 * packs and honours its replace flag.
 */
public class LootModifierManager {
    public static List<IGlobalLootModifier> load() {
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        for (var entry : read("data/forge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonObject json = read("data/" + id.namespace() + "/loot_modifiers/" + id.m_135815_() + ".json");
            var codec = ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new JsonParseException("Unknown loot modifier type: " + json.get("type"));
            modifiers.add(codec.parse(json));
        }
        return modifiers;
    }

    public static JsonObject read(String path) {
        var in = LootModifierManager.class.getClassLoader().getResourceAsStream(path);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
