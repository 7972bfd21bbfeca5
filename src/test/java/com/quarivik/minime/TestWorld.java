package com.quarivik.minime;

import com.mojang.authlib.GameProfile;
import com.quarivik.minime.entity.MiniMeEntity;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModLoader;

/** The host's part in a test: the mod loaded, a floor of dirt at y 63 and a player by the origin. */
class TestWorld {
    static final BlockPos GOLD = new BlockPos(0, 64, 0);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));

    TestWorld() {
        ModLoader.load(Path.of("target"));
        fill(Blocks.DIRT, -12, 63, -12, 12, 63, 12);
        player.setPos(2.5, 64, 0.5);
        level.addFreshEntity(player);
    }

    void fill(Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
        }
    }

    /** The player uses a head on the gold block at the origin; the MiniMe that comes of it. */
    MiniMeEntity summon() {
        fill(Blocks.GOLD_BLOCK, 0, 64, 0, 0, 64, 0);
        fill(Blocks.PLAYER_HEAD, 0, 65, 0, 0, 65, 0);
        player.useBlock(GOLD.above());
        return level.getEntitiesOfClass(MiniMeEntity.class, new AABB(GOLD).inflate(1), e -> true).get(0);
    }

    <T extends LivingEntity> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        mob.setPos(x, 64, z);
        level.addFreshEntity(mob);
        return mob;
    }

    static MiniMeEntity hold(MiniMeEntity miniMe, Item item) {
        miniMe.getInventory().setItem(MiniMeEntity.MAIN_HAND, new ItemStack(item));
        return miniMe;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
