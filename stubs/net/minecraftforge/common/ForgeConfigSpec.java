// Stand-in for the loader's ForgeConfigSpec, held in memory: no config file is written.
package net.minecraftforge.common;

import java.util.function.Supplier;

public class ForgeConfigSpec {
    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        /**
         * Readable at any time here; Forge throws if a value is read before its config has loaded.
         */
        @Override public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}

    public static class Builder {
        public Builder push(String name) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String... lines) { return this; }
        public BooleanValue define(String name, boolean value) { return withValue(new BooleanValue(), value); }
        /**
         * Bounds are ignored; Forge corrects loaded values outside them.
         */
        public IntValue defineInRange(String name, int value, int min, int max) { return withValue(new IntValue(), value); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return withValue(new DoubleValue(), value); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }

        private static <C extends ConfigValue<T>, T> C withValue(C config, T value) {
            config.set(value);
            return config;
        }
    }
}
