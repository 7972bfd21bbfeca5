// Host stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;

/**
 * Holds only the body texture, unlike the real record, which also carries cape, elytra and model.
 */
public record PlayerSkin(ClientAsset.Texture body) {
}
