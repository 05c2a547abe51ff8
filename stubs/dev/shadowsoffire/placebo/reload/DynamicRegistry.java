// Stand-in for the gem mod library's data-driven registry.
package dev.shadowsoffire.placebo.reload;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DynamicRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    public void register(ResourceLocation id, V value) { values.put(id, value); }
    public void clear() { values.clear(); }
    public DynamicHolder<V> holder(ResourceLocation id) { return new DynamicHolder<>(() -> values.get(id)); }
    public Collection<V> getValues() { return values.values(); }

    public ResourceLocation getKey(V value) {
        return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null);
    }
}
