package com.quarivik.minime;

import static org.junit.jupiter.api.Assertions.*;

import com.quarivik.minime.entity.MMEntities;
import com.quarivik.minime.entity.MiniMeEntity;
import com.quarivik.minime.entity.MiniMeMode;
import com.quarivik.minime.entity.MiniMeTask;
import com.quarivik.minime.entity.goals.MineQuarryGoal;
import com.quarivik.minime.entity.goals.SwordAttackGoal;
import com.quarivik.minime.entity.renderer.MiniMeRenderer;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Load, summon, set home, renderer, tasks and mode (jobs 1-3, 5, 18, 19). */
class MiniMeModTest {
    private final TestWorld world = new TestWorld();

    @Test
    void loadingRegistersTheModsTypesThroughItsOwnClasses() {
        assertTrue(DefaultAttributes.hasSupplier(MMEntities.MINI_ME.get()));
        MiniMeEntity miniMe = world.summon();
        assertInstanceOf(MiniMeRenderer.class, Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(miniMe));
        assertEquals("MiniMe", miniMe.getDisplayName().getString());
    }

    @Test
    void headOnGoldSummonsAMiniMeFacingItsOwner() {
        MiniMeEntity miniMe = world.summon();
        assertEquals(0.5, miniMe.getX());
        assertEquals(64, miniMe.getY());
        assertEquals(TestWorld.GOLD, miniMe.getHomePos());
        assertEquals(8, miniMe.getHomeRadius());
        assertEquals(world.player.getUUID(), miniMe.getOwnerUUID());
        assertEquals(-90.0F, miniMe.yBodyRot, 0.01F);
        assertTrue(world.level.getBlockState(TestWorld.GOLD).isAir());
        assertTrue(world.level.getBlockState(TestWorld.GOLD.above()).isAir());
    }

    @Test
    void aHeadElsewhereOrAClickOnTheGoldDoesNothing() {
        BlockPos stone = new BlockPos(5, 64, 5);
        world.level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        world.level.setBlockAndUpdate(stone.above(), Blocks.PLAYER_HEAD.defaultBlockState());
        world.level.setBlockAndUpdate(TestWorld.GOLD, Blocks.GOLD_BLOCK.defaultBlockState());
        world.level.setBlockAndUpdate(TestWorld.GOLD.above(), Blocks.PLAYER_HEAD.defaultBlockState());
        world.player.useBlock(stone.above());
        world.player.useBlock(TestWorld.GOLD);
        assertTrue(world.level.getEntitiesOfClass(MiniMeEntity.class, new AABB(stone).inflate(9), e -> true).isEmpty());
        assertTrue(world.level.getBlockState(TestWorld.GOLD).is(Blocks.GOLD_BLOCK));
    }

    @Test
    void sneakUseSetsHomeWhereTheMiniMeStands() {
        MiniMeEntity miniMe = world.summon();
        miniMe.setHome(new BlockPos(9, 64, 9), 2);
        miniMe.setPos(3.5, 64, 4.5);
        world.player.setShiftKeyDown(true);
        world.player.interactOn(miniMe, InteractionHand.MAIN_HAND);
        assertEquals(new BlockPos(3, 64, 4), miniMe.getHomePos());
        assertEquals(8, miniMe.getHomeRadius());
        assertEquals("MiniMe home set!", world.player.overlayMessage.getString());
    }

    @Test
    void theRenderStateCarriesTheOwnersSkin() {
        MiniMeEntity miniMe = world.summon();
        MiniMeRenderer renderer = (MiniMeRenderer) Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(miniMe);
        AvatarRenderState mine = renderer.createRenderState(miniMe, 1.0F);
        assertTrue(renderer.getTextureLocation(mine).getPath().endsWith(world.player.getUUID().toString()));
        miniMe.setOwnerUUID(UUID.randomUUID());
        assertNotEquals(renderer.getTextureLocation(mine), renderer.getTextureLocation(renderer.createRenderState(miniMe, 1.0F)));
        miniMe.setOwnerUUID(null);
        assertTrue(renderer.getTextureLocation(renderer.createRenderState(miniMe, 1.0F)).getPath().contains("steve"));
    }

    @Test
    void tasksFollowTheHeldToolAndTheirOrderSetsPriorities() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        assertEquals(List.of(MiniMeTask.MINE, MiniMeTask.COLLECT, MiniMeTask.DUMP),
                miniMe.getTaskSettings().stream().map(MiniMeEntity.TaskSetting::task).filter(miniMe::isTaskApplicable).toList());
        // Only tasks unusable with a pickaxe lie above MINE, so it stays.
        miniMe.moveTask(4, -1);
        assertEquals("COMBAT:1,CHOP_TREES:1,REPLANT:1,SHEAR:1,MINE:1,COLLECT:1,DUMP:1", encoded(miniMe));
        // With a sword, COMBAT skips the tool tasks and lands just past COLLECT.
        TestWorld.hold(miniMe, Items.IRON_SWORD).moveTask(0, 1);
        miniMe.toggleTask(5);
        assertEquals("CHOP_TREES:1,REPLANT:1,SHEAR:1,MINE:1,COLLECT:1,COMBAT:0,DUMP:1", encoded(miniMe));
        assertEquals(7, priorityOf(miniMe, SwordAttackGoal.class));
        assertEquals(5, priorityOf(miniMe, MineQuarryGoal.class));
    }

    @Test
    void aMalformedSavedTaskStringKeepsTheFirstOfEachAndAddsTheMissing() {
        MiniMeEntity miniMe = world.summon();
        ValueOutput saved = new ValueOutput();
        saved.putString("Tasks", "MINE:1,BOGUS:0,MINE:0,DUMP:x,COLLECT");
        miniMe.load(new ValueInput(saved));
        assertEquals("MINE:1,DUMP:0,COMBAT:1,CHOP_TREES:1,REPLANT:1,SHEAR:1,COLLECT:1", encoded(miniMe));
        assertEquals(2, priorityOf(miniMe, MineQuarryGoal.class));
    }

    @Test
    void theModeFollowsTheHeldItem() {
        MiniMeEntity miniMe = world.summon();
        assertEquals(MiniMeMode.IDLE, miniMe.getCurrentMode());
        assertEquals(MiniMeMode.COMBAT, TestWorld.hold(miniMe, Items.IRON_SWORD).getCurrentMode());
        assertEquals(MiniMeMode.TREE_FARMING, TestWorld.hold(miniMe, Items.IRON_AXE).getCurrentMode());
        assertEquals(MiniMeMode.MINE, TestWorld.hold(miniMe, Items.IRON_PICKAXE).getCurrentMode());
        assertEquals(MiniMeMode.FARM, TestWorld.hold(miniMe, Items.IRON_HOE).getCurrentMode());
        assertEquals(MiniMeMode.COLLECT, TestWorld.hold(miniMe, Items.STONE).getCurrentMode());
    }

    static String encoded(MiniMeEntity miniMe) {
        StringBuilder sb = new StringBuilder();
        for (MiniMeEntity.TaskSetting s : miniMe.getTaskSettings()) {
            sb.append(sb.isEmpty() ? "" : ",").append(s.task()).append(s.enabled() ? ":1" : ":0");
        }
        return sb.toString();
    }

    static int priorityOf(MiniMeEntity miniMe, Class<?> goal) {
        return miniMe.goalSelector.getAvailableGoals().stream().filter(g -> goal.isInstance(g.getGoal()))
                .mapToInt(WrappedGoal::getPriority).findFirst().orElseThrow();
    }
}
