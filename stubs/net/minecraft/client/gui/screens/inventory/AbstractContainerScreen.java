// Host stand-in: draws the title; slots are not drawn here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final int LABEL_COLOR = 0xFF404040;
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int leftPos, topPos;
    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }
    public T getMenu() { return menu; }
    @Override protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
    @Override public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(extractor, mouseX, mouseY, partialTick);
        // Only the title is drawn; vanilla also draws slots, items and the inventory label.
        extractor.text(font, title.getString(), leftPos + titleLabelX, topPos + titleLabelY, LABEL_COLOR, false);
    }
    @Override public boolean keyPressed(KeyEvent event) {
        if (super.keyPressed(event)) return true;
        // Hotbar number, drop and pick keys are not handled here, unlike vanilla.
        if (minecraft.options.keyInventory.matches(event)) { onClose(); return true; }
        return false;
    }
    @Override public void onClose() { minecraft.player.closeContainer(); super.onClose(); }
}
