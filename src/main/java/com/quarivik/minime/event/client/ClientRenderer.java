/*
 * Client-only registrations that connect the mini me to its visuals. The entity type is drawn by
 * MiniMeRenderer, and the mini me menu type is bound to MiniMeScreen, so opening that menu on the
 * client shows this screen.
 */
package com.quarivik.minime.event.client;

import com.quarivik.minime.entity.MMEntities;
import com.quarivik.minime.entity.renderer.MiniMeRenderer;
import com.quarivik.minime.screen.MiniMeMenu;
import com.quarivik.minime.screen.MiniMeScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "minime", value = Dist.CLIENT)
public class ClientRenderer {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(MMEntities.MINI_ME.get(), MiniMeRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(MiniMeMenu.MINI_ME_MENU.get(), MiniMeScreen::new);
    }
}
