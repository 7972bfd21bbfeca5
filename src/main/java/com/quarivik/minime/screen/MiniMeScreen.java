/*
 * Container screen for a mini me with two modes. Inventory mode draws the texture and a model of
 * the entity that turns toward the mouse, above the menu's slots. Task mode covers the slots with
 * a grey panel and shows one row per applicable task with toggle and reorder buttons, an optional
 * quarry width row and a home area toggle. Each click becomes an integer id sent through
 * handleInventoryButtonClick for the menu to act on. Rows are rebuilt from the entity's task
 * settings on every render, so the layout follows the client entity's current state.
 */
package com.quarivik.minime.screen;

import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeTask;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class MiniMeScreen extends AbstractContainerScreen<MiniMeMenu> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("minime", "textures/entity/gui/mini_me_inventory.png");
    private static final int MODEL_SIZE = 44;
    private static final float MODEL_OFFSET_Y = 0.0F;

    /**
     * One set of row buttons is built per task constant, so the arrays hold every task even though
     * only applicable ones are shown.
     */
    private static final int TASK_COUNT = MiniMeTask.values().length;
    private static final int ROW_HEIGHT = 22;
    private static final int PANEL_COLOR = 0xFFC6C6C6;
    private static final int TEXT_COLOR = 0xFF404040;

    private final MiniMeEntity miniMeEntity;
    private float xMouse;
    private float yMouse;
    /**
     * Indexes into getTaskSettings() of the tasks on screen, in row order; the buttons on row r
     * act on the setting at shownTasks.get(r).
     */
    private final List<Integer> shownTasks = new ArrayList<>();
    private boolean taskMode;
    private Button tasksButton;
    private Button areaButton;
    private Button widthDownButton;
    private Button widthUpButton;
    private boolean showWidthRow;
    /**
     * Set by updateRows, so the width label and value line up with the width buttons.
     */
    private int widthRowY;
    private final Button[] toggleButtons = new Button[TASK_COUNT];
    private final Button[] upButtons = new Button[TASK_COUNT];
    private final Button[] downButtons = new Button[TASK_COUNT];

    public MiniMeScreen(MiniMeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.miniMeEntity = menu.miniMeEntity;
    }

    @Override
    protected void init() {
        super.init();

        this.titleLabelX = 72;
        this.titleLabelY = 12;
        // An X of 1000 moves the player inventory label outside the visible image.
        this.inventoryLabelX = 1000;

        this.tasksButton = this.addRenderableWidget(Button.builder(Component.literal("Tasks"), button -> {
            this.taskMode = !this.taskMode;
            this.updateMode();
        }).bounds(this.leftPos + 118, this.topPos + 5, 50, 14).build());

        for (int i = 0; i < TASK_COUNT; i++) {
            final int row = i;
            // Rows start 26 pixels below the top and sit ROW_HEIGHT apart; for example, row 2 is
            // at topPos + 70.
            int y = this.topPos + 26 + row * ROW_HEIGHT;

            // The toggle, up and down buttons send base ids 100, 200 and 300, and sendButton adds
            // the task index.
            this.toggleButtons[i] = this.addRenderableWidget(Button.builder(Component.empty(), button -> {
                this.sendButton(100, row);
            }).bounds(this.leftPos + 12, y, 32, 20).build());

            this.upButtons[i] = this.addRenderableWidget(Button.builder(Component.literal("^"), button -> {
                this.sendButton(200, row);
            }).bounds(this.leftPos + 130, y, 16, 20).build());

            this.downButtons[i] = this.addRenderableWidget(Button.builder(Component.literal("v"), button -> {
                this.sendButton(300, row);
            }).bounds(this.leftPos + 148, y, 16, 20).build());
        }

        // The width buttons send fixed ids 400 and 401, and updateRows replaces their starting Y
        // with a position under the last task row.
        this.widthDownButton = this.addRenderableWidget(Button.builder(Component.literal("-"), button -> {
            this.sendButton(400, 0);
        }).bounds(this.leftPos + 100, this.topPos, 18, 20).build());

        this.widthUpButton = this.addRenderableWidget(Button.builder(Component.literal("+"), button -> {
            this.sendButton(401, 0);
        }).bounds(this.leftPos + 146, this.topPos, 18, 20).build());

        // The area toggle sends id 0, and updateRows overwrites the Y set here.
        this.areaButton = this.addRenderableWidget(Button.builder(Component.empty(), button -> {
            this.sendButton(0, 0);
        }).bounds(this.leftPos + 12, this.topPos + 26 + TASK_COUNT * ROW_HEIGHT + 4, 152, 20).build());

        // Must come after every button is built, because updateRows touches each of them.
        this.updateMode();
    }

    // Row buttons (ids 100-399) add the index of the task shown in that row to their base id.
    private void sendButton(int baseId, int row) {
        int id = baseId;
        // Ids 0, 400 and 401 go out unchanged. Row ids get the settings index: the up button on a
        // row showing settings entry 3 sends 203. A row past the shown list sends nothing.
        if (baseId != 0 && baseId < 400) {
            if (row >= this.shownTasks.size()) return;
            id += this.shownTasks.get(row);
        }
        // The click is dropped while minecraft or its gameMode is null.
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
        }
    }

    private void updateMode() {
        this.tasksButton.setMessage(Component.literal(this.taskMode ? "Back" : "Tasks"));
        // Passes the inverse of taskMode to the menu, so slots are switched off while tasks are
        // shown.
        this.menu.setSlotsActive(!this.taskMode);
        this.updateRows();
    }

    /**
     * Keeps settings order but skips tasks the entity reports as not applicable. For example,
     * settings [A, B, C] with B not applicable give shownTasks [0, 2], so row 1 shows C and sends
     * 102, 202 and 302.
     */
    private void updateRows() {
        this.shownTasks.clear();
        // Without an entity the list is empty, so no rows show and the loop never reaches the
        // entity.
        List<MiniMeEntity.TaskSetting> settings = this.miniMeEntity != null ? this.miniMeEntity.getTaskSettings() : List.of();
        for (int i = 0; i < settings.size(); i++) {
            if (this.miniMeEntity.isTaskApplicable(settings.get(i).task())) this.shownTasks.add(i);
        }
        for (int row = 0; row < TASK_COUNT; row++) {
            // Rows beyond the shown count stay hidden even in task mode.
            boolean shown = this.taskMode && row < this.shownTasks.size();
            this.toggleButtons[row].visible = shown;
            this.upButtons[row].visible = shown;
            this.downButtons[row].visible = shown;
            if (shown) {
                boolean enabled = settings.get(this.shownTasks.get(row)).enabled();
                this.toggleButtons[row].setMessage(Component.literal(enabled ? "ON" : "OFF"));
                // The first row cannot move up and the last row cannot move down.
                this.upButtons[row].active = row > 0;
                this.downButtons[row].active = row < this.shownTasks.size() - 1;
            }
        }
        // The width row follows the last shown task row; for example, three shown rows put it at
        // topPos + 92.
        int nextY = this.topPos + 26 + this.shownTasks.size() * ROW_HEIGHT;
        this.showWidthRow = this.taskMode && this.miniMeEntity != null && this.miniMeEntity.isTaskApplicable(MiniMeTask.MINE);
        this.widthRowY = nextY;
        this.widthDownButton.visible = this.showWidthRow;
        this.widthUpButton.visible = this.showWidthRow;
        this.widthDownButton.setY(nextY);
        this.widthUpButton.setY(nextY);
        // The area button then sits 4 pixels below the width row, or below the last task row when
        // the width row is hidden.
        if (this.showWidthRow) nextY += ROW_HEIGHT;

        this.areaButton.visible = this.taskMode;
        this.areaButton.setY(nextY + 4);
        boolean showing = this.miniMeEntity != null && this.miniMeEntity.isShowingArea();
        this.areaButton.setMessage(Component.literal(showing ? "Show home area: ON" : "Show home area: OFF"));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(extractor, mouseX, mouseY, partialTick);
        // Draws the texture from its top-left corner on a 256 by 256 sheet.
        extractor.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        if (this.taskMode) {
            // The panel is inset 7 pixels on the top and sides and 5 at the bottom, covering the
            // slot area.
            extractor.fill(this.leftPos + 7, this.topPos + 7, this.leftPos + this.imageWidth - 7, this.topPos + this.imageHeight - 5, PANEL_COLOR);
        } else if (this.miniMeEntity != null) {
            // The model box spans 36 by 54 pixels, from offset 26,9 to 62,63.
            this.extractMiniMe(extractor, this.leftPos + 26, this.topPos + 9, this.leftPos + 62, this.topPos + 63);
        }
    }

    // Draws the mini me in the given box, turned towards the mouse.
    private void extractMiniMe(GuiGraphicsExtractor extractor, int x0, int y0, int x1, int y1) {
        float centerX = (x0 + x1) / 2.0F;
        float centerY = (y0 + y1) / 2.0F;
        // The mouse offset from the box centre, divided by 40 and passed through atan, stays under
        // a quarter turn; a mouse 40 pixels left of centre gives atan(1), about 0.785.
        float xAngle = (float) Math.atan((centerX - this.xMouse) / 40.0F);
        float yAngle = (float) Math.atan((centerY - this.yMouse) / 40.0F);
        // A half turn about Z puts the model upright in GUI space.
        Quaternionf rotation = new Quaternionf().rotateZ(Mth.PI);
        // The model tilts by yAngle times 20 degrees, so at most about 31 degrees either way.
        Quaternionf xRotation = new Quaternionf().rotateX(yAngle * 20.0F * Mth.DEG_TO_RAD);
        rotation.mul(xRotation);
        EntityRenderer<? super MiniMeEntity, ?> renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(this.miniMeEntity);
        EntityRenderState renderState = renderer.createRenderState(this.miniMeEntity, 1.0F);
        // Shadow, outline and name tag are cleared so only the model is drawn in the GUI.
        renderState.shadowPieces.clear();
        renderState.outlineColor = 0;
        renderState.nameTag = null;
        if (renderState instanceof LivingEntityRenderState living) {
            // Body and head turn by xAngle times 20 degrees from 180, which faces the viewer, and
            // pitch follows the vertical offset; an xAngle of 0.785 gives a body of 195.7 and a
            // head yaw of 15.7.
            living.bodyRot = 180.0F + xAngle * 20.0F;
            living.yRot = xAngle * 20.0F;
            living.xRot = -yAngle * 20.0F;
        }
        // Offsets the model by half its bounding box height plus MODEL_OFFSET_Y.
        Vector3f translation = new Vector3f(0.0F, renderState.boundingBoxHeight / 2.0F + MODEL_OFFSET_Y, 0.0F);
        extractor.entity(renderState, MODEL_SIZE, translation, rotation, xRotation, x0, y0, x1, y1);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        // Stores the mouse position for extractMiniMe's rotation.
        this.xMouse = mouseX;
        this.yMouse = mouseY;
        // Re-laid every frame so ON/OFF labels, order and visibility follow changes to the
        // entity's settings.
        this.updateRows();
        super.extractRenderState(extractor, mouseX, mouseY, partialTick);
        if (this.taskMode && this.miniMeEntity != null) {
            List<MiniMeEntity.TaskSetting> settings = this.miniMeEntity.getTaskSettings();
            for (int row = 0; row < this.shownTasks.size(); row++) {
                int y = this.topPos + 26 + row * ROW_HEIGHT + 6;
                // Task names are numbered from 1 in row order.
                String name = (row + 1) + ". " + settings.get(this.shownTasks.get(row)).task().label();
                extractor.text(this.font, name, this.leftPos + 50, y, TEXT_COLOR, false);
            }
            if (this.showWidthRow) {
                extractor.text(this.font, "Quarry width", this.leftPos + 12, this.widthRowY + 6, TEXT_COLOR, false);
                String width = String.valueOf(this.miniMeEntity.getQuarryWidthSetting());
                // The value is centred at x 132, midway between the - button (100 to 118) and the
                // + button (146 to 164).
                extractor.text(this.font, width, this.leftPos + 132 - this.font.width(width) / 2, this.widthRowY + 6, TEXT_COLOR, false);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // In task mode clicks go only to child widgets and are always consumed, so the container's
        // slot handling never sees them.
        if (!this.taskMode) return super.mouseClicked(event, doubleClick);
        for (GuiEventListener child : this.children()) {
            if (child.mouseClicked(event, doubleClick)) return true;
        }
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Release and drag are also consumed in task mode, keeping them away from slot handling.
        return this.taskMode || super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return this.taskMode || super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!this.taskMode) return super.keyPressed(event);
        // Escape leaves task mode instead of closing the screen.
        if (event.key() == InputConstants.KEY_ESCAPE) {
            this.taskMode = false;
            this.updateMode();
            return true;
        }
        // The inventory key still goes to the default handling; every other key is consumed.
        if (this.minecraft != null && this.minecraft.options.keyInventory.matches(event)) return super.keyPressed(event);
        return true;
    }
}
