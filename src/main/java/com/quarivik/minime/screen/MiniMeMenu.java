package com.quarivik.minime.screen;

import com.quarivik.minime.entity.MiniMeEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

/**
 * Menu slots 0-20 are the MiniMe's (0-5 equipment, 6-20 storage), then the player's 27 inventory
 * slots and 9 hotbar slots.
 */
public class MiniMeMenu extends AbstractContainerMenu {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "minime");
    public static final DeferredHolder<MenuType<?>, MenuType<MiniMeMenu>> MINI_ME_MENU =
            MENUS.register("mini_me", () -> IMenuTypeExtension.create(MiniMeMenu::new));

    private static final int SLOT_COUNT = 21;

    public final @Nullable MiniMeEntity miniMeEntity;
    private boolean slotsActive = true;

    /**
     * The client side, built by the menu type from the UUID that openCustomInventoryScreen writes.
     */
    public MiniMeMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(containerId, playerInventory, new SimpleContainer(SLOT_COUNT),
                playerInventory.player.level().getEntity(buf.readUUID()) instanceof MiniMeEntity miniMe ? miniMe : null);
    }

    public MiniMeMenu(int containerId, Inventory playerInventory, Container container, @Nullable MiniMeEntity miniMeEntity) {
        super(MINI_ME_MENU.get(), containerId);
        this.miniMeEntity = miniMeEntity;
        // Armour in a column at the left, the hands right of the model, storage in three rows of five.
        for (int i = 0; i < SLOT_COUNT; i++) {
            int storageIndex = i - MiniMeEntity.FIRST_STORAGE_SLOT;
            int x = i < MiniMeEntity.MAIN_HAND ? 8 : storageIndex < 0 ? 62 : 80 + storageIndex % 5 * 18;
            int y = i < MiniMeEntity.MAIN_HAND ? 8 + i * 18 : storageIndex < 0 ? 44 + (i - MiniMeEntity.MAIN_HAND) * 18 : 26 + storageIndex / 5 * 18;
            this.addSlot(new PanelSlot(container, i, x, y));
        }
        // The player's inventory rows, then the hotbar (inventory slots 0-8) below them.
        for (int i = 0; i < 36; i++) {
            this.addSlot(new PanelSlot(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 84 + i / 9 * 18 : 142));
        }
    }

    /**
     * The task panel covers every slot, so all of them are switched off while it is shown.
     */
    public void setSlotsActive(boolean active) {
        this.slotsActive = active;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (this.miniMeEntity == null || id < 0) {
            return false;
        }
        // The hundreds pick the action and the rest the task row: 0 area, 100 toggle, 200 up,
        // 300 down, 400 and 401 quarry width.
        switch (id / 100) {
            case 0 -> this.miniMeEntity.setShowingArea(!this.miniMeEntity.isShowingArea());
            case 1 -> this.miniMeEntity.toggleTask(id - 100);
            case 2 -> this.miniMeEntity.moveTask(id - 200, -1);
            case 3 -> this.miniMeEntity.moveTask(id - 300, 1);
            case 4 -> this.miniMeEntity.changeQuarryWidth(id == 400 ? -1 : 1);
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * A MiniMe stack goes to the player's inventory, and a player's stack goes to MiniMe storage.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        boolean moved = index < SLOT_COUNT
                ? this.moveItemStackTo(stack, SLOT_COUNT, this.slots.size(), true)
                : this.moveItemStackTo(stack, MiniMeEntity.FIRST_STORAGE_SLOT, SLOT_COUNT, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.miniMeEntity != null && this.miniMeEntity.isAlive();
    }

    private class PanelSlot extends Slot {
        PanelSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean isActive() {
            return slotsActive;
        }
    }
}
