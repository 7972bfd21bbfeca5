/*
 * Spawns a mini me when a player right-clicks a player head that sits on a gold block, then
 * removes both blocks. The new entity stands where the gold block was. Its home is that position
 * with the configured default radius, its owner is the clicking player, and it is turned to face
 * them. If the entity cannot be created, nothing changes.
 */
package com.quarivik.minime.event;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.MMEntities;
import com.quarivik.minime.entity.MiniMeEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "minime")
public class SummonMiniMe {

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        BlockPos clickPos = event.getPos();
        BlockState clickedBlockState = event.getLevel().getBlockState(clickPos);
        BlockState blockBelowState = event.getLevel().getBlockState(clickPos.below());

        if (clickedBlockState.is(Blocks.PLAYER_HEAD) && blockBelowState.is(Blocks.GOLD_BLOCK)) {
            MiniMeEntity miniMe = MMEntities.MINI_ME.get().create(event.getLevel(), EntitySpawnReason.SPAWN_ITEM_USE);
            // A null result from create returns before any block is touched, so the head and gold
            // block stay in place.
            if (miniMe == null) return;

            // The 0.5 offsets centre the entity in the gold block's column, and Y minus one puts
            // it at the bottom of the gold block's cell.
            miniMe.setPos(clickPos.getX() + 0.5, clickPos.getY() - 1, clickPos.getZ() + 0.5);
            miniMe.setHome(clickPos.below(), MiniMeConfig.DEFAULT_HOME_RADIUS.get());
            miniMe.setOwnerUUID(event.getEntity().getUUID());
            double dx = event.getEntity().getX() - miniMe.getX();
            double dz = event.getEntity().getZ() - miniMe.getZ();
            // atan2 gives the angle from +X, and subtracting 90 turns it into Minecraft yaw, where
            // 0 faces +Z; for example, a player due +Z (dx 0, dz 5) gives 90 - 90 = 0.
            float facingYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
            miniMe.yBodyRot = facingYaw;
            miniMe.yHeadRot = facingYaw;
            event.getLevel().addFreshEntity(miniMe);

            event.getLevel().setBlockAndUpdate(clickPos, Blocks.AIR.defaultBlockState());
            event.getLevel().setBlockAndUpdate(clickPos.below(), Blocks.AIR.defaultBlockState());
        }
    }
}
