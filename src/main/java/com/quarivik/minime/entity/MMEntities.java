/*
 * Holds the deferred entity register for the mod's namespace and the one MiniMe entity type it
 * registers; MiniMeMod attaches this register to the mod bus.
 */
package com.quarivik.minime.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MMEntities {

    public static final DeferredRegister.Entities ENTITY_TYPES = DeferredRegister.createEntities("minime");

    /**
     * Half the size of a player.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MiniMeEntity>> MINI_ME = ENTITY_TYPES.registerEntityType(
            "mini_me", MiniMeEntity::new, MobCategory.CREATURE, builder -> builder.sized(0.3F, 0.9F));
}
