/*
 * Loads a server config file from a temporary directory once for the whole class. It then checks
 * that a fresh MiniMe takes the configured radius, leaves a zombie unhurt while combat is off, and
 * mines a quarry one layer at a time down to the depth limit.
 */
package com.quarivik.minime;

import static org.junit.jupiter.api.Assertions.*;

import com.quarivik.minime.entity.MiniMeEntity;
import java.nio.file.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** A server owner's config/minime-server.toml, read at load, and the quarry it bounds. */
class MiniMeConfigTest {
    /**
     * JUnit makes a new instance for each test, so each test starts in a fresh world while the
     * loaded config is shared.
     */
    private final TestWorld world = new TestWorld();

    @BeforeAll
    static void load(@TempDir Path config) throws Exception {
        // Only three keys are written, so every other key keeps its default.
        Files.writeString(config.resolve("minime-server.toml"), "defaultHomeRadius = 5\ncombatEnabled = false\nmaxQuarryDepth = 2\n");
        ModLoader.load(config);
    }

    /** Stone left in the quarry's 5 by 5 at this height. */
    private int stone(int y) {
        int count = 0;
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) if (world.level.getBlockState(new BlockPos(x, y, z)).is(Blocks.STONE)) count++;
        return count;
    }

    @Test
    void theConfiguredRadiusIsGivenAndCombatStaysOff() {
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_SWORD);
        assertEquals(5, miniMe.getHomeRadius());
        LivingEntity zombie = world.spawn(EntityType.ZOMBIE, 1.5, 0.5);
        world.tick(100);
        // 20 is a zombie's full health, so no hit landed in 100 ticks.
        assertEquals(20.0F, zombie.getHealth());
    }

    @Test
    void theQuarryIsMinedTopLayerFirstToTheConfiguredDepth() {
        // Stone fills a 7 by 7 area from y 60 to 63, and the bedrock and chest sit inside the
        // quarry's 5 by 5.
        world.fill(Blocks.STONE, -3, 60, -3, 3, 63, 3);
        world.fill(Blocks.BEDROCK, -1, 63, -1, -1, 63, -1);
        world.fill(Blocks.CHEST, 1, 62, 1, 1, 62, 1);
        MiniMeEntity miniMe = TestWorld.hold(world.summon(), Items.IRON_PICKAXE);
        world.tick(120);
        // After 120 ticks the top layer is only partly mined, and y 62 holds 24 stone blocks, 25
        // minus the chest's spot.
        assertTrue(stone(63) < 20);
        assertEquals(24, stone(62));
        world.tick(600);
        assertEquals(0, stone(63) + stone(62));
        // A depth of 2 stops mining after y 62, so all 25 stone blocks at y 61 remain.
        assertEquals(25, stone(61));
        // The 48 blocks mined are 25 + 25 minus the bedrock and the chest, and each block took one
        // point of durability from the pickaxe.
        assertEquals(48, miniMe.getInventory().getItem(MiniMeEntity.FIRST_STORAGE_SLOT).getCount());
        assertTrue(world.level.getBlockState(new BlockPos(-1, 63, -1)).is(Blocks.BEDROCK));
        assertTrue(world.level.getBlockState(new BlockPos(1, 62, 1)).is(Blocks.CHEST));
        assertEquals(48, miniMe.getMainHandItem().getDamageValue());
    }
}
