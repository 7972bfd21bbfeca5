// Host stand-in: the single-player client; its player is the server's own.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public Screen screen;
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public final Options options = new Options();
    public final Font font = new Font();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final PlayerSkinRenderCache playerSkinRenderCache = new PlayerSkinRenderCache();
    public static Minecraft getInstance() { return INSTANCE; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public PlayerSkinRenderCache playerSkinRenderCache() { return playerSkinRenderCache; }
    /**
     * Screens always get 427 by 240 here, not the scaled window size, and the old screen gets no
     * removed call.
     */
    public void setScreen(Screen screen) { this.screen = screen; if (screen != null) screen.init(427, 240); }
}
