// Host stand-in: takes a click inside its bounds while visible and active.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    public boolean visible = true;
    public boolean active = true;
    private int x, y, width, height;
    private Component message;
    private final OnPress onPress;
    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public int getX() { return x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Any mouse button clicks and no sound plays, unlike vanilla's left-button-only default.
        if (!visible || !active || event.x() < x || event.y() < y || event.x() >= x + width || event.y() >= y + height) return false;
        onPress.onPress(this);
        return true;
    }
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        if (visible) extractor.text(Minecraft.getInstance().font, message.getString(), x, y, 0xFFFFFFFF, true);
    }
    public interface OnPress {
        void onPress(Button button);
    }
    public static class Builder {
        private final Button button;
        private Builder(Button button) { this.button = button; }
        /**
         * Without bounds, width and height stay 0 and no click lands; vanilla defaults to 150 by
         * 20.
         */
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }
        public Button build() { return button; }
    }
}
