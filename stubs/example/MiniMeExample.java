// The example (stubs/, not part of the mod): the host's part, as a single-player game would do it.
package example;

import com.mojang.authlib.GameProfile;
import com.quarivik.minime.entity.MiniMeEntity;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModLoader;

/** Loads the mod, has a player use a head on a gold block, ticks the world and prints the MiniMe. */
public class MiniMeExample {
    public static void main(String[] args) {
        ModLoader.load(Path.of("config"));
        ServerLevel level = new ServerLevel();
        BlockPos gold = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(gold, Blocks.GOLD_BLOCK.defaultBlockState());
        level.setBlockAndUpdate(gold.above(), Blocks.PLAYER_HEAD.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        player.setPos(2.5, 64, 0.5);
        level.addFreshEntity(player);
        player.useBlock(gold.above());
        for (int i = 0; i < 20; i++) level.tick();
        for (MiniMeEntity miniMe : level.getEntitiesOfClass(MiniMeEntity.class, new AABB(gold).inflate(8), e -> true)) {
            System.out.println("Player " + player.getUUID() + " summoned a MiniMe at " + miniMe.blockPosition()
                    + ", home " + miniMe.getHomePos() + ", radius " + miniMe.getHomeRadius() + ", owner " + miniMe.getOwnerUUID());
        }
    }
}
