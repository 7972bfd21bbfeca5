/*
 * Runs the MiniMe's jobs end to end: each test builds a scene in a TestWorld, gives the MiniMe a
 * tool through TestWorld.hold, ticks the level a fixed number of times and checks blocks, mobs,
 * dropped items and the MiniMe's slots. The last two tests instead check a save and load round
 * trip and the drops on death.
 */
package com.quarivik.minime;

import static org.junit.jupiter.api.Assertions.*;

import com.quarivik.minime.entity.*;
import com.quarivik.minime.entity.goals.MineQuarryGoal;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** The goals and the entity's own jobs, run by ticking the world. */
class MiniMeWorkTest {
    /**
     * JUnit makes a fresh instance for each test, so every test gets its own world and MiniMe;
     * world must be initialised first because summon uses it.
     */
    private final TestWorld world = new TestWorld();
    private final MiniMeEntity miniMe = world.summon();

    private int stored(Item item) {
        // subList's end is exclusive, so this sums slots FIRST_STORAGE_SLOT through 20; stacks of
        // 3 and 2 oak logs give 5.
        return miniMe.getInventory().getItems().subList(MiniMeEntity.FIRST_STORAGE_SLOT, 21).stream()
                .filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void aSwordKillsAMonsterNearHomeUnlessCombatIsOff() {
        LivingEntity zombie = world.spawn(EntityType.ZOMBIE, 4.5, 0.5);
        TestWorld.hold(miniMe, Items.IRON_SWORD);
        world.tick(300);
        assertFalse(zombie.isAlive());
        // After toggleTask(0) the test expects a new zombie to keep its full 20 health for 100
        // ticks.
        miniMe.toggleTask(0);
        LivingEntity spared = world.spawn(EntityType.ZOMBIE, 4.5, 0.5);
        world.tick(100);
        assertEquals(20.0F, spared.getHealth());
    }

    /** Return home, and a sword goal that starts only while the MiniMe is inside its area. */
    @Test
    void outsideItsHomeAreaTheMiniMeWalksHomeInsteadOfFighting() {
        // hold returns the MiniMe, so the move to x 20.5 chains onto it.
        TestWorld.hold(miniMe, Items.IRON_SWORD).setPos(20.5, 64, 0.5);
        LivingEntity zombie = world.spawn(EntityType.ZOMBIE, 21.5, 0.5);
        world.tick(20);
        assertEquals(20.0F, zombie.getHealth());
        assertEquals(14.5, miniMe.getX(), 0.01);
    }

    @Test
    void anAxeFellsATreeAndItsOwnSaplingIsReplanted() {
        // Four logs from y 64 to 67 plus one at (5, 66, 0) make 5 logs, matching the 5 stored and
        // the 5 points of axe damage.
        world.fill(Blocks.OAK_LOG, 4, 64, 0, 4, 67, 0);
        world.fill(Blocks.OAK_LOG, 5, 66, 0, 5, 66, 0);
        // Birch saplings in slot 6 come before the oak ones in slot 7, so one oak left shows the
        // tree's own kind was used.
        TestWorld.hold(miniMe, Items.IRON_AXE).getInventory().setItem(6, new ItemStack(Items.BIRCH_SAPLING, 2));
        miniMe.getInventory().setItem(7, new ItemStack(Items.OAK_SAPLING, 2));
        world.tick(400);
        assertEquals(5, stored(Items.OAK_LOG));
        assertTrue(world.level.getBlockState(new BlockPos(4, 65, 0)).isAir());
        assertTrue(world.level.getBlockState(new BlockPos(4, 64, 0)).is(Blocks.OAK_SAPLING));
        assertEquals(1, stored(Items.OAK_SAPLING));
        assertEquals(5, miniMe.getMainHandItem().getDamageValue());
    }

    @Test
    void shearsShearASheepInTheHomeAreaAndWear() {
        TestWorld.hold(miniMe, Items.SHEARS);
        Shearable sheep = (Shearable) world.spawn(EntityType.SHEEP, -4.5, 3.5);
        world.tick(100);
        assertFalse(sheep.readyForShearing());
        assertEquals(1, miniMe.getMainHandItem().getDamageValue());
    }

    @Test
    void itemsInTheHomeAreaAreCollectedIntoStorage() {
        ItemEntity far = new ItemEntity(world.level, 11.5, 64, 0.5, new ItemStack(Items.STONE, 4));
        world.level.addFreshEntity(far);
        // The dirt and sword should be stored and the stone at x 11.5 left; the sword must not go
        // into the empty hand.
        world.level.addFreshEntity(new ItemEntity(world.level, 4.5, 64, 3.5, new ItemStack(Items.DIRT, 5)));
        world.level.addFreshEntity(new ItemEntity(world.level, -3.5, 64, -4.5, new ItemStack(Items.IRON_SWORD)));
        world.tick(200);
        assertEquals(5, stored(Items.DIRT));
        assertEquals(1, stored(Items.IRON_SWORD));
        assertTrue(miniMe.getMainHandItem().isEmpty());
        assertTrue(far.isAlive());
    }

    @Test
    void storageIsDumpedIntoAChestByHomeAndEquipmentStays() {
        world.fill(Blocks.CHEST, 3, 64, 2, 3, 64, 2);
        TestWorld.hold(miniMe, Items.IRON_SWORD).getInventory().setItem(9, new ItemStack(Items.STONE, 30));
        world.tick(100);
        assertEquals(30, ((ChestBlockEntity) world.level.getBlockEntity(new BlockPos(3, 64, 2))).getItem(0).getCount());
        assertEquals(0, stored(Items.STONE));
        assertTrue(miniMe.getMainHandItem().is(Items.IRON_SWORD));
        assertEquals(2, world.level.blockEvents);
    }

    @Test
    void aSavedMiniMeLoadsWithAllItKeeps() {
        TestWorld.hold(miniMe, Items.IRON_PICKAXE).getInventory().setItem(20, new ItemStack(Items.DIRT, 7));
        miniMe.setHome(new BlockPos(1, 64, 1), 4);
        miniMe.moveTask(4, 1);
        miniMe.toggleTask(4);
        miniMe.changeQuarryWidth(-2);
        // Saved into a ValueOutput and read back through a ValueInput built on it, then loaded
        // into a fresh MiniMe made from the registered type.
        ValueOutput saved = new ValueOutput();
        miniMe.saveWithoutId(saved);
        MiniMeEntity loaded = MMEntities.MINI_ME.get().create(world.level, EntitySpawnReason.SPAWN_ITEM_USE);
        loaded.load(new ValueInput(saved));
        assertTrue(loaded.getMainHandItem().is(Items.IRON_PICKAXE));
        assertEquals(7, loaded.getInventory().getItem(20).getCount());
        assertEquals(new BlockPos(1, 64, 1), loaded.getHomePos());
        assertEquals(4, loaded.getHomeRadius());
        assertEquals(world.player.getUUID(), loaded.getOwnerUUID());
        assertEquals(MiniMeModTest.encoded(miniMe), MiniMeModTest.encoded(loaded));
        assertEquals(3, loaded.getQuarryWidthSetting());
        assertEquals(7, MiniMeModTest.priorityOf(loaded, MineQuarryGoal.class));
    }

    @Test
    void onDeathAll21SlotsDrop() {
        // Slot i holds i + 1 dirt, so the 21 slots hold 1 + 2 + ... + 21 = 231, which the drops
        // near the gold block must add up to.
        for (int i = 0; i < 21; i++) miniMe.getInventory().setItem(i, new ItemStack(Items.DIRT, i + 1));
        miniMe.hurtServer(world.level, new DamageSource(null), 100.0F);
        assertEquals(21 * 22 / 2, world.level.getEntitiesOfClass(ItemEntity.class, new AABB(TestWorld.GOLD).inflate(2), e -> true)
                .stream().mapToInt(e -> e.getItem().getCount()).sum());
    }
}
