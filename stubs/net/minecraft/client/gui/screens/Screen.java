// Host stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener {
    public static final int ESCAPE = 256;
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<Button> children = new ArrayList<>();
    protected Screen(Component title) { this.title = title; }
    public final void init(int width, int height) {
        this.minecraft = Minecraft.getInstance();
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }
    protected void init() {}
    protected <T extends Button> T addRenderableWidget(T widget) { children.add(widget); return widget; }
    public List<? extends GuiEventListener> children() { return children; }
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        extractBackground(extractor, mouseX, mouseY, partialTick);
        for (Button button : children) button.extractRenderState(extractor, mouseX, mouseY, partialTick);
    }
    /**
     * Empty here; vanilla draws a background.
     */
    public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {}
    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // No focus is set, unlike vanilla.
        for (GuiEventListener child : children) if (child.mouseClicked(event, doubleClick)) return true;
        return false;
    }
    @Override public boolean keyPressed(KeyEvent event) {
        // Escape always closes; vanilla checks shouldCloseOnEsc and passes other keys to the
        // focused child.
        if (event.key() == ESCAPE) { onClose(); return true; }
        return false;
    }
    public void onClose() { minecraft.setScreen(null); }
}
