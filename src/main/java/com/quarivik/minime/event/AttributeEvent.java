/*
 * Registers the attribute set built by MiniMeEntity.createAttributes for the mini me entity type
 * when the attribute creation event fires, so that type has attributes before spawning.
 */
package com.quarivik.minime.event;

import com.quarivik.minime.entity.MMEntities;
import com.quarivik.minime.entity.MiniMeEntity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "minime")
public class AttributeEvent {

    @SubscribeEvent
    public static void onAttributeCreate(EntityAttributeCreationEvent event){
        event.put(MMEntities.MINI_ME.get(), MiniMeEntity.createAttributes().build());
    }
}
