// Host stand-in: a single-player game's player; its client is Minecraft.getInstance().
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    private int containerCounter;
    public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, gameProfile); }
    /** Stand-in helper: the player uses (right-clicks) the block at pos with the main hand. */
    public void useBlock(BlockPos pos) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos));
    }
    /**
     * Builds the server menu, then, as the single-player client would, the client menu from the
     * menu type with the extra data, and the screen registered for that type.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(buf);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = this;
        AbstractContainerMenu clientMenu = menu.getType().create(containerCounter, getInventory(), buf);
        minecraft.setScreen(MenuScreens.create(clientMenu, getInventory(), provider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }
}
