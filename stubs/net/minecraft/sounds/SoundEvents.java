// Host stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
    public static final SoundEvent LEVER_CLICK = register("block.lever.click");
    public static final SoundEvent CHEST_OPEN = register("block.chest.open");
    public static final SoundEvent CHEST_CLOSE = register("block.chest.close");
    public static final SoundEvent STONE_PLACE = register("block.stone.place");
    /**
     * Builds the event without registering it anywhere, unlike the game.
     */
    private static SoundEvent register(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}
