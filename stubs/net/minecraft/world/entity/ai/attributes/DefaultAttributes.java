// Host stand-in: a mod's types get theirs from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    static {
        // All three types share one set here, while in the game each has its own values, such as a
        // sheep's lower health.
        AttributeSupplier vanilla = Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE).build();
        SUPPLIERS.put(EntityType.PLAYER, vanilla);
        SUPPLIERS.put(EntityType.ZOMBIE, vanilla);
        SUPPLIERS.put(EntityType.SHEEP, vanilla);
    }
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return Objects.requireNonNull(SUPPLIERS.get(type), () -> "No attributes registered for " + type);
    }
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
