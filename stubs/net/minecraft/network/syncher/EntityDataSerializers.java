// Host stand-in.
package net.minecraft.network.syncher;

import net.minecraft.world.item.component.ResolvableProfile;

/**
 * These serializers are empty markers that write and read nothing, unlike the game's.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> STRING = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<ResolvableProfile> RESOLVABLE_PROFILE = new EntityDataSerializer<>() {};
}
