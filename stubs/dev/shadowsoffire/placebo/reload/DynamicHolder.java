// Stand-in for the gem mod library's DynamicHolder.
package dev.shadowsoffire.placebo.reload;

import java.util.function.Supplier;

public record DynamicHolder<T>(Supplier<T> lookup) {
    public boolean isBound() { return lookup.get() != null; }

    public T get() {
        T value = lookup.get();
        if (value == null) throw new IllegalStateException("Unbound holder");
        return value;
    }
}
