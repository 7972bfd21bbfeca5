// Host stand-in.
package net.minecraft.client.renderer;

import java.util.UUID;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.component.ResolvableProfile;

/**
 * No skin server can be reached here: a profile's skin is the texture named after its UUID, and a
 * profile without one (the nil UUID) gets the default skin.
 */
public class PlayerSkinRenderCache {
    private static final Identifier DEFAULT_SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
    public RenderInfo getOrDefault(ResolvableProfile profile) {
        UUID id = profile.partialProfile().id();
        Identifier texture = Util.NIL_UUID.equals(id) ? DEFAULT_SKIN : Identifier.withDefaultNamespace("skins/" + id);
        return new RenderInfo(new PlayerSkin(() -> texture));
    }
    public record RenderInfo(PlayerSkin playerSkin) {}
}
