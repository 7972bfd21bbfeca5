// Host stand-in.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    /** The last overlay message, as the client would show it above the hotbar. */
    public Component overlayMessage;
    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        setUUID(gameProfile.id());
    }
    public Inventory getInventory() { return inventory; }
    public void sendOverlayMessage(Component message) { overlayMessage = message; }
    public void closeContainer() { containerMenu = inventoryMenu; }
    /**
     * Only forwards to the entity here; the real method also tries the held item on living
     * entities.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.interact(this, hand); }
}
