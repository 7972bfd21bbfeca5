/*
 * Builds one server config spec from a shared builder. Each static field defines a key with its
 * default, and integer keys also get an allowed range. SPEC is built last from every key defined
 * before it, and the fields are then read at runtime through their get calls.
 */
package com.quarivik.minime.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server config, edited as config/minime-server.toml.
 */
public class MiniMeConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Given when a MiniMe is summoned and on sneak-use; MiniMeConfigTest writes 5 and expects a
     * fresh MiniMe to get that radius.
     */
    public static final ModConfigSpec.IntValue DEFAULT_HOME_RADIUS = BUILDER
            .comment("Home area radius given on summoning and sneak-use")
            .defineInRange("defaultHomeRadius", 8, 1, 64);
    /**
     * Counted in blocks mined; the upper bound is Integer.MAX_VALUE, so any count that is not
     * negative is accepted.
     */
    public static final ModConfigSpec.IntValue MINING_DUMP_EVERY = BUILDER
            .comment("Blocks mined before a dump to the chest is due; 0 never")
            .defineInRange("miningDumpEvery", 64, 0, Integer.MAX_VALUE);
    public static final ModConfigSpec.IntValue MAX_QUARRY_WIDTH = BUILDER
            .defineInRange("maxQuarryWidth", 9, 1, 129);
    /**
     * The quarry test sets 2, which leaves the third layer down untouched.
     */
    public static final ModConfigSpec.IntValue MAX_QUARRY_DEPTH = BUILDER
            .defineInRange("maxQuarryDepth", 16, 1, 384);
    public static final ModConfigSpec.BooleanValue DUMP_TO_CHEST = BUILDER
            .define("dumpToChest", true);
    public static final ModConfigSpec.BooleanValue COLLECT_ITEMS = BUILDER
            .define("collectItems", true);
    public static final ModConfigSpec.BooleanValue MINING_ENABLED = BUILDER
            .define("miningEnabled", true);
    public static final ModConfigSpec.BooleanValue MINING_DAMAGE_TOOLS = BUILDER
            .define("miningDamageTools", true);
    public static final ModConfigSpec.BooleanValue TREE_FARMING_ENABLED = BUILDER
            .define("treeFarmingEnabled", true);
    public static final ModConfigSpec.BooleanValue REPLANT_SAPLINGS = BUILDER
            .define("replantSaplings", true);
    public static final ModConfigSpec.BooleanValue SHEARING_ENABLED = BUILDER
            .define("shearingEnabled", true);
    public static final ModConfigSpec.BooleanValue SHEARING_DAMAGE_TOOLS = BUILDER
            .define("shearingDamageTools", true);
    public static final ModConfigSpec.BooleanValue COMBAT_ENABLED = BUILDER
            .define("combatEnabled", true);

    /**
     * Must stay the last field: static fields initialise from top to bottom, so a key defined
     * after this line would not be part of the built spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
