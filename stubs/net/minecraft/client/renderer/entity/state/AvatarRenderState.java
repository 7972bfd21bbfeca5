// Host stand-in.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState extends HumanoidRenderState {
    /**
     * Starts null, where the game's field starts as the default skin.
     */
    public PlayerSkin skin;
}
