/*
 * Builds the common config spec in a static initialiser. It defines a Loot section, holding an
 * on/off switch and a chance from 0 to 1, and a Bag Weights section with four non-negative tier
 * weights. Each static value handle is assigned as its entry is defined, and SPEC is set only at
 * the end. That block runs the first time the class is touched, for example when the mod
 * constructor reads Config.SPEC.
 */
package com.eltemex.apotheosis_bags;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static ForgeConfigSpec SPEC;

    public static ForgeConfigSpec.BooleanValue doLootGeneration;
    /**
     * The spec clamps this to 0.0 through 1.0, so a value read from it is always a valid
     * probability.
     */
    public static ForgeConfigSpec.DoubleValue lootChance;

    public static ForgeConfigSpec.IntValue weightCommon;
    public static ForgeConfigSpec.IntValue weightRare;
    public static ForgeConfigSpec.IntValue weightLegendary;
    public static ForgeConfigSpec.IntValue weightArtifact;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Each push is paired with a pop, which places the keys under Loot or Bag Weights.
        // Dropping a pop would nest the next section inside this one.
        builder.push("Loot");
        doLootGeneration = builder
            .comment("If gem bags should be added to naturally generated chests.")
            .define("do_loot_generation", true);
        lootChance = builder
            .comment("Chance a gem bag appears in a chest (0.1 = 10%, 1.0 = always one bag per chest).")
            .defineInRange("loot_chance", 0.1, 0.0, 1.0);
        builder.pop();

        builder.push("Bag Weights");
        builder.comment(
                "Relative weights deciding WHICH tier a bag is, AFTER loot_chance decided one spawns.",
                "These are NOT percentages. A tier's odds = its weight / sum of all weights.",
                "With the defaults the sum is 100, so they happen to read as percentages:",
                "  common 60 -> 60%, rare 25 -> 25%, legendary 12 -> 12%, artifact 3 -> 3%.",
                "Scaling all of them keeps the same ratio (120/50/24/6 == 60/25/12/3).",
                "Set a weight to 0 to disable that tier entirely."
        );
        // The floor of 0 is what allows a tier to be switched off. Nothing here stops all four
        // weights from being 0 together.
        weightCommon = builder.defineInRange("weight_common", 60, 0, Integer.MAX_VALUE);
        weightRare = builder.defineInRange("weight_rare", 25, 0, Integer.MAX_VALUE);
        weightLegendary = builder.defineInRange("weight_legendary", 12, 0, Integer.MAX_VALUE);
        weightArtifact = builder
            .comment(
                "Artifact bags only generate when the Apotheotic Additions addon is installed,",
                "regardless of this weight, so players never receive a bag that can't open.",
                "Without the addon this tier is dropped, so the other weights are divided by 97 (60+25+12)."
            )
            .defineInRange("weight_artifact", 3, 0, Integer.MAX_VALUE);
        builder.pop();

        // Must run after every define and the final pop, because only entries defined before this
        // call are part of SPEC.
        SPEC = builder.build();
    }
}
