/*
 * Drives the mod from end to end in a TestWorld: summoning, setting home, task order and the goal
 * priorities it sets, parsing saved tasks, mode, the owner's skin, the inventory menu and task
 * panel, and the home-area particles. encoded and priorityOf turn task settings and goal
 * priorities into values that are easy to compare. open, draw and click work the client screen the
 * way a player would.
 */
package com.quarivik.minime;

import static org.junit.jupiter.api.Assertions.*;

import com.quarivik.minime.entity.*;
import com.quarivik.minime.entity.goals.*;
import com.quarivik.minime.entity.renderer.MiniMeRenderer;
import com.quarivik.minime.screen.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Load, summon, set home, inventory, task panel, home area, mode and renderer. */
class MiniMeModTest {
    private final TestWorld world = new TestWorld();

    static String encoded(MiniMeEntity miniMe) {
        // Writes the task list as NAME:1 or NAME:0 in list order, the same shape as the saved
        // Tasks string used below.
        return String.join(",", miniMe.getTaskSettings().stream().map(s -> s.task() + (s.enabled() ? ":1" : ":0")).toList());
    }

    static int priorityOf(MiniMeEntity miniMe, Class<?> goal) {
        // Returns the selector priority of the first registered goal of this class and throws if
        // no such goal is registered.
        return miniMe.goalSelector.getAvailableGoals().stream().filter(g -> goal.isInstance(g.getGoal()))
                .mapToInt(WrappedGoal::getPriority).findFirst().orElseThrow();
    }

    @Test
    void aHeadOnGoldSummonsALoadedMiniMeFacingItsOwner() {
        MiniMeEntity miniMe = world.summon();
        // The MiniMe stands centred above the gold block, faces its owner at a body yaw of -90,
        // and both the head and the gold are used up.
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(miniMe.getX(), miniMe.getY(), miniMe.getZ()));
        assertEquals(TestWorld.GOLD, miniMe.getHomePos());
        assertEquals(8, miniMe.getHomeRadius());
        assertEquals(world.player.getUUID(), miniMe.getOwnerUUID());
        assertEquals(-90.0F, miniMe.yBodyRot, 0.01F);
        assertTrue(world.level.getBlockState(TestWorld.GOLD).isAir() && world.level.getBlockState(TestWorld.GOLD.above()).isAir());
    }

    @Test
    void aHeadOnStoneOrAClickOnTheGoldDoesNothing() {
        // Only the player is in range afterwards: neither a head on stone nor a click on bare gold
        // summons a MiniMe.
        world.fill(Blocks.STONE, 5, 64, 5, 5, 64, 5);
        world.fill(Blocks.PLAYER_HEAD, 5, 65, 5, 5, 65, 5);
        world.fill(Blocks.GOLD_BLOCK, 0, 64, 0, 0, 64, 0);
        world.player.useBlock(new BlockPos(5, 65, 5));
        world.player.useBlock(TestWorld.GOLD);
        assertEquals(1, world.level.getEntitiesOfClass(Entity.class, new AABB(TestWorld.GOLD).inflate(9), e -> true).size());
    }

    @Test
    void sneakUseSetsHomeWhereTheMiniMeStands() {
        MiniMeEntity miniMe = world.summon();
        // The radius of 2 set first shows that sneak-use resets it to the configured default of 8.
        miniMe.setHome(new BlockPos(9, 64, 9), 2);
        miniMe.setPos(3.5, 64, 4.5);
        world.player.setShiftKeyDown(true);
        world.player.interactOn(miniMe, InteractionHand.MAIN_HAND);
        // Home is the block the MiniMe stands in: x 3.5 and z 4.5 round down to 3 and 4.
        assertEquals(new BlockPos(3, 64, 4), miniMe.getHomePos());
        assertEquals(8, miniMe.getHomeRadius());
        assertEquals("MiniMe home set!", world.player.overlayMessage.getString());
    }

    @Test
    void tasksFollowTheHeldToolAndTheirOrderSetsPriorities() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        // With a pickaxe only MINE, COLLECT and DUMP apply, because COLLECT and DUMP accept any
        // item.
        assertEquals(List.of(MiniMeTask.MINE, MiniMeTask.COLLECT, MiniMeTask.DUMP),
                List.of(MiniMeTask.values()).stream().filter(miniMe::isTaskApplicable).toList());
        // Only tasks unusable with a pickaxe lie above MINE, so it stays.
        miniMe.moveTask(4, -1);
        assertEquals("COMBAT:1,CHOP_TREES:1,REPLANT:1,SHEAR:1,MINE:1,COLLECT:1,DUMP:1", encoded(miniMe));
        // With a sword, COMBAT skips the tool tasks and lands just past COLLECT.
        TestWorld.hold(miniMe, Items.IRON_SWORD).moveTask(0, 1);
        // After the move COMBAT is at index 5, so this switches it off.
        miniMe.toggleTask(5);
        assertEquals("CHOP_TREES:1,REPLANT:1,SHEAR:1,MINE:1,COLLECT:1,COMBAT:0,DUMP:1", encoded(miniMe));
        // Priority is the list index plus 2: COMBAT at index 5 gets 7, and MINE at index 3 gets 5.
        assertEquals(7, priorityOf(miniMe, SwordAttackGoal.class));
        assertEquals(5, priorityOf(miniMe, MineQuarryGoal.class));
    }

    @Test
    void aMalformedSavedTaskStringKeepsTheFirstOfEachAndAddsTheMissing() {
        MiniMeEntity miniMe = world.summon();
        ValueOutput saved = new ValueOutput();
        // Mixes an unknown name, a repeated task, a value that is neither 1 nor 0, and an entry
        // with no value.
        saved.putString("Tasks", "MINE:1,BOGUS:0,MINE:0,DUMP:x,COLLECT");
        miniMe.load(new ValueInput(saved));
        // MINE:1 is kept and the later MINE:0 is ignored, BOGUS is dropped, and DUMP:x reads as
        // off. The bare COLLECT is dropped, so COLLECT comes back with the other missing tasks,
        // which are added enabled in declaration order.
        assertEquals("MINE:1,DUMP:0,COMBAT:1,CHOP_TREES:1,REPLANT:1,SHEAR:1,COLLECT:1", encoded(miniMe));
        // MINE is first in the list, so its priority is 0 + 2 = 2.
        assertEquals(2, priorityOf(miniMe, MineQuarryGoal.class));
    }

    @Test
    void theModeFollowsTheHeldItem() {
        MiniMeEntity miniMe = world.summon();
        assertEquals(MiniMeMode.IDLE, miniMe.getCurrentMode());
        // An empty hand gives IDLE, a hoe gives FARM, and stone, which matches no tool, gives
        // COLLECT.
        assertEquals(List.of(MiniMeMode.COMBAT, MiniMeMode.TREE_FARMING, MiniMeMode.MINE, MiniMeMode.FARM, MiniMeMode.COLLECT),
                List.of(Items.IRON_SWORD, Items.IRON_AXE, Items.IRON_PICKAXE, Items.IRON_HOE, Items.STONE).stream()
                        .map(item -> TestWorld.hold(miniMe, item).getCurrentMode()).toList());
    }

    @Test
    void theRendererDrawsTheOwnersSkin() {
        MiniMeEntity miniMe = world.summon();
        MiniMeRenderer renderer = (MiniMeRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(miniMe);
        UUID other = UUID.randomUUID();
        List<String> skins = new ArrayList<>();
        // A null owner falls back to the default wide skin.
        for (UUID owner : Arrays.asList(world.player.getUUID(), other, null)) {
            miniMe.setOwnerUUID(owner);
            skins.add(renderer.getTextureLocation(renderer.createRenderState(miniMe, 1.0F)).getPath());
        }
        assertEquals(List.of("skins/" + world.player.getUUID(), "skins/" + other, "textures/entity/player/wide/steve.png"), skins);
    }

    private MiniMeScreen open(MiniMeEntity miniMe) {
        world.player.interactOn(miniMe, InteractionHand.MAIN_HAND);
        // Using the MiniMe opens the screen on the client; the cast fails if some other screen is
        // shown.
        return (MiniMeScreen) Minecraft.getInstance().screen;
    }

    private static GuiGraphicsExtractor draw(MiniMeScreen screen) {
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor();
        screen.extractRenderState(extractor, 0, 0, 0.0F);
        return extractor;
    }

    /** Clicks the first shown, active button with this label, at its corner. */
    private static void click(MiniMeScreen screen, String label) {
        // Casts every child to Button, so any child that is not a button makes this throw. The
        // redraw afterwards lets later text checks see the updated labels.
        Button button = screen.children().stream().map(Button.class::cast)
                .filter(b -> b.visible && b.active && b.getMessage().getString().equals(label)).findFirst().orElseThrow();
        assertTrue(screen.mouseClicked(new MouseButtonEvent(button.getX() + 1, button.getY() + 1, 0), false));
        draw(screen);
    }

    @Test
    void usingTheMiniMeOpensItsInventoryWhereEquipmentIsWornAtOnce() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        MiniMeScreen screen = open(miniMe);
        assertSame(miniMe, screen.getMenu().miniMeEntity);
        assertTrue(draw(screen).texts.contains("MiniMe"));
        MiniMeMenu server = (MiniMeMenu) world.player.containerMenu;
        // 21 MiniMe slots plus the player's 36.
        assertEquals(21 + 36, server.slots.size());
        // Writing the main-hand menu slot changes the item the MiniMe holds at once.
        server.slots.get(MiniMeEntity.MAIN_HAND).set(new ItemStack(Items.IRON_SWORD));
        assertTrue(miniMe.getMainHandItem().is(Items.IRON_SWORD));
    }

    @Test
    void shiftClickMovesStacksBetweenStorageAndThePlayer() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        world.player.getInventory().setItem(0, new ItemStack(Items.DIRT, 10));
        open(miniMe);
        MiniMeMenu server = (MiniMeMenu) world.player.containerMenu;
        // Menu index 21 + 27 maps to player inventory slot (27 + 9) % 36 = 0, and the stack goes
        // to the first storage slot.
        server.quickMoveStack(world.player, 21 + 27);
        assertEquals(10, miniMe.getInventory().getItem(MiniMeEntity.FIRST_STORAGE_SLOT).getCount());
        // The pickaxe is moved to the player's slots starting from the last one, which maps to (35
        // + 9) % 36 = 8, hotbar slot 8.
        server.quickMoveStack(world.player, MiniMeEntity.MAIN_HAND);
        assertTrue(miniMe.getMainHandItem().isEmpty());
        assertTrue(world.player.getInventory().getItem(8).is(Items.IRON_PICKAXE));
    }

    @Test
    void theTaskPanelsButtonsChangeTheMiniMe() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        MiniMeScreen screen = open(miniMe);
        // Showing the task panel switches off every slot.
        click(screen, "Tasks");
        assertFalse(screen.getMenu().slots.get(0).isActive());
        // Only the three tasks a pickaxe allows are listed, numbered in order, and the quarry
        // width reads 5.
        assertTrue(draw(screen).texts.containsAll(List.of("1. Mine", "2. Collect", "3. Dump", "Quarry width", "5")));
        // ON turns MINE off and v moves it below COLLECT; ^ then moves it back between SHEAR and
        // COLLECT in the full list.
        click(screen, "ON");
        click(screen, "v");
        assertTrue(draw(screen).texts.containsAll(List.of("1. Collect", "2. Mine", "OFF")));
        click(screen, "^");
        assertEquals("COMBAT:1,CHOP_TREES:1,REPLANT:1,SHEAR:1,MINE:0,COLLECT:1,DUMP:1", encoded(miniMe));
        // The width goes 5, 6, 7 and then back to 6.
        click(screen, "+");
        click(screen, "+");
        click(screen, "-");
        assertEquals(6, miniMe.getQuarryWidthSetting());
        click(screen, "Show home area: OFF");
        assertTrue(miniMe.isShowingArea());
        // 256 is the Escape key: while the panel is shown it closes the panel instead of the
        // screen, and the slots become active again.
        assertTrue(screen.keyPressed(new KeyEvent(256, 0, 0)));
        assertSame(screen, Minecraft.getInstance().screen);
        assertTrue(screen.getMenu().slots.get(0).isActive());
    }

    @Test
    void theShownHomeAreaSendsRingColumnAndQuarryOutline() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        miniMe.setShowingArea(true);
        world.tick(10);
        // Each of the three particle kinds is counted separately after 10 ticks, so changing how
        // often or how densely any of them is sent changes these counts.
        assertEquals(50, Collections.frequency(world.level.particles, ParticleTypes.HAPPY_VILLAGER));
        assertEquals(6, Collections.frequency(world.level.particles, ParticleTypes.END_ROD));
        assertEquals(24, Collections.frequency(world.level.particles, ParticleTypes.CRIT));
    }
}
