package com.quarivik.minime.entity;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.Tags;

/**
 * The declaration order is the default task order and the order registerGoals uses.
 */
public enum MiniMeTask {
    COMBAT("Combat"),
    CHOP_TREES("Chop trees"),
    REPLANT("Replant"),
    SHEAR("Shear"),
    MINE("Mine"),
    COLLECT("Collect"),
    DUMP("Dump"),
    ;

    private final String label;

    MiniMeTask(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    /**
     * True for the tool that the task's goal checks. COLLECT and DUMP work with any item or none.
     */
    public boolean isUsableWith(ItemStack stack) {
        return switch (this) {
            case COMBAT -> stack.is(ItemTags.SWORDS);
            case CHOP_TREES, REPLANT -> stack.is(ItemTags.AXES);
            case SHEAR -> stack.is(Tags.Items.TOOLS_SHEAR);
            case MINE -> stack.is(ItemTags.PICKAXES);
            case COLLECT, DUMP -> true;
        };
    }
}
