/*
 * Registers the entity and menu types on the mod event bus and attaches the server config spec,
 * all while the mod is being constructed, so these registries and the config exist before the game
 * reads them.
 */
package com.quarivik.minime;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MMEntities;
import com.quarivik.minime.screen.MiniMeMenu;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("minime")
public class MiniMeMod {

    public MiniMeMod(IEventBus modBus, ModContainer container) {
        MMEntities.ENTITY_TYPES.register(modBus);
        MiniMeMenu.MENUS.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, MiniMeConfig.SPEC);
    }
}
