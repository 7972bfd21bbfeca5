// Host stand-in.
package net.minecraft.world.item.component;

import java.util.UUID;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;

public class ResolvableProfile {
    public static final Codec<ResolvableProfile> CODEC = new Codec<>() {};
    private final GameProfile partialProfile;
    private ResolvableProfile(GameProfile partialProfile) { this.partialProfile = partialProfile; }
    public static ResolvableProfile createUnresolved(UUID id) { return new ResolvableProfile(new GameProfile(id, "")); }
    public GameProfile partialProfile() { return partialProfile; }
}
