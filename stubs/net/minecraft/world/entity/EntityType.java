// Host stand-in.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, Identifier.withDefaultNamespace("player"), 0.6F, 1.8F);
    /**
     * With no factory, create throws a NullPointerException here, while the game's item type
     * builds an ItemEntity.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, Identifier.withDefaultNamespace("item"), 0.25F, 0.25F);
    public static final EntityType<Monster> ZOMBIE = new EntityType<>(Monster::new, Identifier.withDefaultNamespace("zombie"), 0.6F, 1.95F);
    public static final EntityType<Sheep> SHEEP = new EntityType<>(Sheep::new, Identifier.withDefaultNamespace("sheep"), 0.9F, 1.3F);
    private final EntityFactory<T> factory;
    private final Identifier id;
    private final float width, height;
    private EntityType(EntityFactory<T> factory, Identifier id, float width, float height) {
        this.factory = factory;
        this.id = id;
        this.width = width;
        this.height = height;
    }
    public T create(Level level, EntitySpawnReason reason) { return factory.create(this, level); }
    public String getDescriptionId() { return "entity." + id.getNamespace() + "." + id.getPath(); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is ignored here, while the game's builder keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public EntityType<T> build(Identifier id) { return new EntityType<>(factory, id, width, height); }
    }
}
