// Host stand-in: hands a button click to the open server menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        Player player = minecraft.player;
        if (player.containerMenu.containerId == containerId && player.containerMenu.stillValid(player)) {
            // Runs on the menu directly; vanilla sends a packet to the server.
            player.containerMenu.clickMenuButton(player, buttonId);
        }
    }
}
