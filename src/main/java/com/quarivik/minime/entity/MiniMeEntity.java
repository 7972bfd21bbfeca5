/*
 * Defines a player-owned helper mob whose AI runs a user-ordered list of tasks (combat, tree
 * chopping, replanting, shearing, quarry mining, loot collection, dumping) around a home position.
 * Task order and on/off flags live in one synced string that is parsed and cached, and each change
 * re-registers the task goals at new priorities. A 21-slot container holds six equipment slots,
 * mirrored onto the entity's real equipment on every change, plus storage slots that pickups fill
 * and that are emptied into a chest near home. Home, radius, quarry width, owner profile, tasks
 * and inventory are written to and restored from save data.
 */
package com.quarivik.minime.entity;

import com.quarivik.minime.config.MiniMeConfig;
import com.quarivik.minime.entity.goals.ChopTreeGoal;
import com.quarivik.minime.entity.goals.CollectLootGoal;
import com.quarivik.minime.entity.goals.DumpInventoryGoal;
import com.quarivik.minime.entity.goals.MineQuarryGoal;
import com.quarivik.minime.entity.goals.ReplantSaplingGoal;
import com.quarivik.minime.entity.goals.ReturnHomeGoal;
import com.quarivik.minime.entity.goals.ShearMobsGoal;
import com.quarivik.minime.entity.goals.SwordAttackGoal;
import com.quarivik.minime.screen.MiniMeMenu;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Util;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class MiniMeEntity extends PathfinderMob implements HasCustomInventoryScreen {

    /**
     * Container layout: slots 0 to 5 mirror the armour and hand equipment slots, and slots from
     * FIRST_STORAGE_SLOT up to the container size (6 to 20) are general storage that pickups and
     * dumping use.
     */
    public static final int HEAD_SLOT = 0;
    public static final int CHEST_SLOT = 1;
    public static final int LEGS_SLOT = 2;
    public static final int BOOTS_SLOT = 3;
    public static final int MAIN_HAND = 4;
    public static final int OFF_HAND = 5;
    public static final int FIRST_STORAGE_SLOT = 6;

    /**
     * Caps the replant queue so that queueReplant silently drops new spots once this many are
     * pending.
     */
    private static final int MAX_REPLANT_SPOTS = 16;
    /**
     * Priority 1 is taken by FloatGoal, so task goals start here and occupy one consecutive
     * priority each.
     */
    private static final int TASK_PRIORITY_BASE = 2;

    /**
     * These values are synced to clients; DATA_PROFILE doubles as owner storage, with the nil UUID
     * meaning no owner.
     */
    private static final EntityDataAccessor<ResolvableProfile> DATA_PROFILE =
            SynchedEntityData.defineId(MiniMeEntity.class, EntityDataSerializers.RESOLVABLE_PROFILE);
    /**
     * Holds the task order and flags in the text form produced by encodeTasks.
     */
    private static final EntityDataAccessor<String> DATA_TASKS =
            SynchedEntityData.defineId(MiniMeEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> DATA_QUARRY_WIDTH =
            SynchedEntityData.defineId(MiniMeEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_SHOW_AREA =
            SynchedEntityData.defineId(MiniMeEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * One entry in the ordered task list; its position in the list decides the goal priority.
     */
    public record TaskSetting(MiniMeTask task, boolean enabled) {}

    /**
     * Any change to the container also pushes slots 0 to 5 onto the entity's equipment, so the GUI
     * and insertIntoStorage never need to update equipment themselves.
     */
    private final SimpleContainer inventory = new SimpleContainer(21) {
        @Override
        public void setChanged() {
            super.setChanged();
            syncEquipmentFromInventory();
        }
    };

    /**
     * Stays null until registerGoals runs; rebuildTaskGoals checks for that and does nothing
     * before then.
     */
    private Map<MiniMeTask, Goal> taskGoals;
    /**
     * The raw string that cachedTasks was parsed from, compared with the synced value so parsing
     * only happens when it changes.
     */
    private String cachedTasksRaw;
    private List<TaskSetting> cachedTasks;
    private @Nullable BlockPos homePos;
    private int homeRadius = MiniMeConfig.DEFAULT_HOME_RADIUS.get();
    /**
     * Counts blocks mined since the last dump, compared against the configured interval in
     * shouldDumpMinedItems.
     */
    private int blocksMinedSinceDump;
    private final List<ReplantSpot> replantSpots = new ArrayList<>();


    public MiniMeEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.setCanPickUpLoot(true);
    }

    @Override
    protected void registerGoals() {
        // Priority 1 lets swimming override every task goal so the mob does not drown while
        // working.
        this.goalSelector.addGoal(1, new FloatGoal(this));

        taskGoals = new EnumMap<>(MiniMeTask.class);
        taskGoals.put(MiniMeTask.COMBAT, new SwordAttackGoal(this, 1.0D, true));
        taskGoals.put(MiniMeTask.CHOP_TREES, new ChopTreeGoal(this));
        taskGoals.put(MiniMeTask.REPLANT, new ReplantSaplingGoal(this));
        taskGoals.put(MiniMeTask.SHEAR, new ShearMobsGoal(this));
        taskGoals.put(MiniMeTask.MINE, new MineQuarryGoal(this));
        taskGoals.put(MiniMeTask.COLLECT, new CollectLootGoal(this));
        taskGoals.put(MiniMeTask.DUMP, new DumpInventoryGoal(this));

        // Task goals take consecutive priorities in the user-defined order
        List<TaskSetting> settings = getTaskSettings();
        for (int i = 0; i < settings.size(); i++) {
            // Priority follows list position, e.g. the third setting gets priority 4, so earlier
            // tasks win over later ones.
            this.goalSelector.addGoal(TASK_PRIORITY_BASE + i, taskGoals.get(settings.get(i).task()));
        }
        // Placed after the highest possible task priority, so homing, strolling and looking only
        // run when no task goal claims the mob.
        int utility = TASK_PRIORITY_BASE + MiniMeTask.values().length;
        this.goalSelector.addGoal(utility, new ReturnHomeGoal(this));
        this.goalSelector.addGoal(utility + 1, new RandomStrollGoal(this, 0.7D));
        this.goalSelector.addGoal(utility + 2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(utility + 3, new RandomLookAroundGoal(this));

        // Monster targeting is switched off whenever COMBAT is disabled, so the sword goal gets no
        // target to chase.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Monster.class, true) {
            @Override
            public boolean canUse() {
                return isTaskEnabled(MiniMeTask.COMBAT) && super.canUse();
            }
        });
    }

    /**
     * Builds the initial value with every task enabled, in enum declaration order.
     */
    private static String defaultTasks() {
        List<TaskSetting> all = new ArrayList<>();
        for (MiniMeTask task : MiniMeTask.values()) {
            all.add(new TaskSetting(task, true));
        }
        return encodeTasks(all);
    }

    /**
     * Returns a shared cached list, so callers that edit it (toggleTask, moveTask) copy it first.
     * The first call always parses because cachedTasksRaw starts as null.
     */
    public List<TaskSetting> getTaskSettings() {
        String current = entityData.get(DATA_TASKS);
        if (!current.equals(cachedTasksRaw)) {
            cachedTasks = parseTasks(current);
            cachedTasksRaw = current;
        }
        return cachedTasks;
    }

    /**
     * The false fallback is only reached if the task is absent, which parseTasks prevents by
     * appending every missing task.
     */
    public boolean isTaskEnabled(MiniMeTask task) {
        for (TaskSetting setting : getTaskSettings()) {
            if (setting.task() == task) {
                return setting.enabled();
            }
        }
        return false;
    }

    /**
     * The index addresses the user-ordered list, not the enum order; out-of-range indexes are
     * ignored.
     */
    public void toggleTask(int index) {
        List<TaskSetting> settings = new ArrayList<>(getTaskSettings());
        if (index < 0 || index >= settings.size()) {
            return;
        }
        TaskSetting old = settings.get(index);
        settings.set(index, new TaskSetting(old.task(), !old.enabled()));
        applyTaskSettings(settings);
    }

    public boolean isTaskApplicable(MiniMeTask task) {
        return task.isUsableWith(getMainHandItem());
    }

    /**
     * Moves a task one step past any neighbours that are not usable with the held item, e.g. in
     * [A,B,C,D] moving B forward with C unusable gives swapWith 3, and remove-then-insert yields
     * [A,C,D,B]. If no usable neighbour exists in that direction the list is left unchanged.
     */
    public void moveTask(int index, int direction) {
        List<TaskSetting> settings = new ArrayList<>(getTaskSettings());
        if (index < 0 || index >= settings.size() || direction == 0) {
            return;
        }
        int dir = direction > 0 ? 1 : -1;
        int swapWith = index + dir;
        while (swapWith >= 0 && swapWith < settings.size()
                && !isTaskApplicable(settings.get(swapWith).task())) {
            swapWith += dir;
        }
        if (swapWith < 0 || swapWith >= settings.size()) {
            return;
        }
        TaskSetting moving = settings.remove(index);
        settings.add(swapWith, moving);
        applyTaskSettings(settings);
    }

    /**
     * Writing the synced string first matters because rebuildTaskGoals reads the new order back
     * through getTaskSettings.
     */
    private void applyTaskSettings(List<TaskSetting> settings) {
        entityData.set(DATA_TASKS, encodeTasks(settings));
        rebuildTaskGoals();
    }

    private void rebuildTaskGoals() {
        if (taskGoals == null) {
            return;
        }
        List<TaskSetting> settings = getTaskSettings();
        for (int i = 0; i < settings.size(); i++) {
            Goal goal = taskGoals.get(settings.get(i).task());
            // Removing before re-adding keeps each goal registered once, now at its new priority.
            this.goalSelector.removeGoal(goal);
            this.goalSelector.addGoal(TASK_PRIORITY_BASE + i, goal);
        }
    }

    // Format: "TASK:1,TASK:0,..." where 1 means enabled
    private static String encodeTasks(List<TaskSetting> settings) {
        StringBuilder sb = new StringBuilder();
        for (TaskSetting setting : settings) {
            if (!sb.isEmpty()) {
                sb.append(',');
            }
            // E.g. COMBAT enabled then MINE disabled encodes as "COMBAT:1,MINE:0".
            sb.append(setting.task().name()).append(':').append(setting.enabled() ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Tolerant parse: parts without exactly one colon and unknown task names are skipped, a
     * repeated task keeps its first entry, and anything other than "1" counts as disabled. An
     * empty string therefore yields every task enabled in enum order.
     */
    private static List<TaskSetting> parseTasks(String raw) {
        List<TaskSetting> settings = new ArrayList<>();
        Set<MiniMeTask> seen = EnumSet.noneOf(MiniMeTask.class);
        for (String part : raw.split(",")) {
            String[] pieces = part.split(":");
            if (pieces.length != 2) {
                continue;
            }
            try {
                MiniMeTask task = MiniMeTask.valueOf(pieces[0]);
                if (seen.add(task)) {
                    settings.add(new TaskSetting(task, pieces[1].equals("1")));
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Tasks missing from the string are appended enabled, so the result always contains each
        // task exactly once.
        for (MiniMeTask task : MiniMeTask.values()) {
            if (seen.add(task)) {
                settings.add(new TaskSetting(task, true));
            }
        }
        return settings;
    }

    public boolean isShowingArea() {
        return entityData.get(DATA_SHOW_AREA);
    }

    public void setShowingArea(boolean showing) {
        entityData.set(DATA_SHOW_AREA, showing);
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server spawns particles, and only every 10 ticks, when a home exists and area
        // display is on.
        if (level() instanceof ServerLevel serverLevel && homePos != null
                && isShowingArea() && tickCount % 10 == 0) {
            showArea(serverLevel);
        }
    }

    /**
     * Callers must ensure homePos is set, since getQuarryMin returns null without it.
     */
    private void showQuarry(ServerLevel level) {
        BlockPos min = getQuarryMin();
        int width = getQuarryWidth();
        // Just above the top face of the quarry's first layer, which lies one block below home.
        double y = homePos.getY() + 0.1;
        // Points run from 0 to width inclusive, so the outline sits on block edges and encloses
        // width blocks; width 5 gives six points per side.
        for (int i = 0; i <= width; i++) {
            level.sendParticles(ParticleTypes.CRIT, min.getX() + i, y, min.getZ(), 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.CRIT, min.getX() + i, y, min.getZ() + width, 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.CRIT, min.getX(), y, min.getZ() + i, 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.CRIT, min.getX() + width, y, min.getZ() + i, 1, 0, 0, 0, 0);
        }
    }

    private void showArea(ServerLevel level) {
        double cx = homePos.getX() + 0.5;
        double cz = homePos.getZ() + 0.5;
        double y = homePos.getY() + 1.0;
        // Roughly one particle per block of circumference with a floor of 16, e.g. radius 3 gives
        // 18 points and radius 2 gives 16.
        int points = Math.max(16, (int) (Math.PI * 2 * homeRadius));
        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2 * i) / points;
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    cx + Math.cos(angle) * homeRadius, y, cz + Math.sin(angle) * homeRadius,
                    1, 0, 0, 0, 0);
        }
        // A vertical column of six markers from home height up to 2.5 blocks above it shows the
        // centre.
        for (int i = 0; i < 6; i++) {
            level.sendParticles(ParticleTypes.END_ROD, cx, y + i * 0.5, cz, 1, 0, 0, 0, 0);
        }
        // The quarry outline is shown only when mining is both enabled and possible with the held
        // item.
        if (isTaskEnabled(MiniMeTask.MINE) && isTaskApplicable(MiniMeTask.MINE)) {
            showQuarry(level);
        }
    }

    /**
     * A pending replant location, with an optional preferred sapling item.
     */
    public record ReplantSpot(BlockPos pos, @Nullable Item preferred) {}

    /**
     * Returns the live list, so goals that consume spots can remove them directly.
     */
    public List<ReplantSpot> getReplantSpots() {
        return replantSpots;
    }

    /**
     * Duplicate positions are ignored, and the stored position is made immutable so later changes
     * to a mutable position passed in cannot move a queued spot.
     */
    public void queueReplant(BlockPos pos, @Nullable Item preferred) {
        if (replantSpots.size() >= MAX_REPLANT_SPOTS) {
            return;
        }
        for (ReplantSpot spot : replantSpots) {
            if (spot.pos().equals(pos)) {
                return;
            }
        }
        replantSpots.add(new ReplantSpot(pos.immutable(), preferred));
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    /**
     * If nothing fit, the item entity is left untouched and no sound plays; otherwise it is
     * removed or shrunk to what did not fit.
     */
    @Override
    protected void pickUpItem(ServerLevel level, ItemEntity itemEntity) {
        ItemStack stack = itemEntity.getItem();
        int before = stack.getCount();
        ItemStack remainder = insertIntoStorage(stack);
        if (remainder.getCount() == before) {
            return;
        }
        this.playSound(SoundEvents.ITEM_PICKUP);
        if (remainder.isEmpty()) {
            itemEntity.discard();
        } else {
            itemEntity.setItem(remainder);
        }
    }

    /**
     * Works on a copy and returns the leftover. Existing matching stacks are topped up first, then
     * empty slots take the rest, e.g. 40 items with one matching slot at 60 of 64 put 4 there and
     * 36 into the first empty slot.
     */
    public ItemStack insertIntoStorage(ItemStack stack) {
        ItemStack remaining = stack.copy();
        for (int i = FIRST_STORAGE_SLOT; i < inventory.getContainerSize() && !remaining.isEmpty(); i++) {
            ItemStack slot = inventory.getItem(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, remaining)) {
                int move = Math.min(slot.getMaxStackSize() - slot.getCount(), remaining.getCount());
                if (move > 0) {
                    slot.grow(move);
                    remaining.shrink(move);
                }
            }
        }
        for (int i = FIRST_STORAGE_SLOT; i < inventory.getContainerSize() && !remaining.isEmpty(); i++) {
            if (inventory.getItem(i).isEmpty()) {
                int move = Math.min(remaining.getCount(), remaining.getMaxStackSize());
                inventory.setItem(i, remaining.copyWithCount(move));
                remaining.shrink(move);
            }
        }
        // Called even when nothing moved, which also reapplies the equipment slots.
        inventory.setChanged();
        return remaining;
    }

    /**
     * Only fully empty storage slots count; partially filled stacks that could still merge do not.
     */
    public boolean hasStorageSpace() {
        for (int i = FIRST_STORAGE_SLOT; i < inventory.getContainerSize(); i++) {
            if (inventory.getItem(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void noteBlockMined() {
        blocksMinedSinceDump++;
    }

    public void resetMinedCount() {
        blocksMinedSinceDump = 0;
    }

    public boolean shouldDumpMinedItems() {
        int every = MiniMeConfig.MINING_DUMP_EVERY.get();
        // A non-positive interval turns threshold dumping off; the chest scan runs last as the
        // costliest check.
        return every > 0
                && blocksMinedSinceDump >= every
                && isTaskEnabled(MiniMeTask.DUMP)
                && MiniMeConfig.DUMP_TO_CHEST.get()
                && findChestNearHome() != null;
    }

    public int getQuarryWidthSetting() {
        return entityData.get(DATA_QUARRY_WIDTH);
    }

    /**
     * The stored setting is clamped at use time because the radius may shrink later; e.g. setting
     * 5 with radius 1 gives 3, the home diameter.
     */
    public int getQuarryWidth() {
        return Math.max(1, Math.min(getQuarryWidthSetting(), 2 * homeRadius + 1));
    }

    public void changeQuarryWidth(int delta) {
        // The same home-diameter limit as getQuarryWidth, further capped by the configured maximum
        // and floored at 1.
        int max = Math.max(1, Math.min(MiniMeConfig.MAX_QUARRY_WIDTH.get(), 2 * homeRadius + 1));
        entityData.set(DATA_QUARRY_WIDTH, Math.max(1, Math.min(getQuarryWidthSetting() + delta, max)));
    }

    public @Nullable BlockPos getQuarryMin() {
        if (homePos == null) {
            return null;
        }
        // Centres the square on home; width 5 gives offset 2 (home-2 to home+2), while even width
        // 4 gives offset 1, leaving the extra column on the positive side.
        int offset = (getQuarryWidth() - 1) / 2;
        return new BlockPos(homePos.getX() - offset, homePos.getY() - 1, homePos.getZ() - offset);
    }

    @Override
    public boolean wantsToPickUp(ServerLevel level, ItemStack stack) {
        return true;
    }

    @Override
    public boolean canPickUpLoot() {
        return MiniMeConfig.COLLECT_ITEMS.get();
    }

    public void setHome(BlockPos pos, int radius) {
        this.homePos = pos;
        this.homeRadius = radius;
    }

    public @Nullable BlockPos getHomePos() {
        return homePos;
    }

    public int getHomeRadius() {
        return homeRadius;
    }

    public boolean isWithinHomeDistance(BlockPos pos) {
        // Compares squared values to avoid a square root; false whenever no home is set.
        return homePos != null && pos.distSqr(homePos) <= homeRadius * homeRadius;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_PROFILE, ResolvableProfile.createUnresolved(Util.NIL_UUID));
        builder.define(DATA_SHOW_AREA, false);
        builder.define(DATA_TASKS, defaultTasks());
        // The quarry width defaults to 5, the same value used when save data lacks one.
        builder.define(DATA_QUARRY_WIDTH, 5);
    }

    @Override
    protected void dropAllDeathLoot(@NotNull ServerLevel level, @NotNull DamageSource source) {
        Containers.dropContents(level, blockPosition(), this.inventory);
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        // A null owner is stored as the nil UUID, which getOwnerUUID maps back to null.
        entityData.set(DATA_PROFILE, ResolvableProfile.createUnresolved(uuid == null ? Util.NIL_UUID : uuid));
    }

    public @Nullable UUID getOwnerUUID() {
        UUID id = getProfile().partialProfile().id();
        return Util.NIL_UUID.equals(id) ? null : id;
    }

    public ResolvableProfile getProfile() {
        return entityData.get(DATA_PROFILE);
    }

    /**
     * Attribute values registered for this entity type: 20 health, 0.3 speed, 2 attack damage and
     * a 32-block follow range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    protected @NotNull InteractionResult mobInteract(@NotNull Player player, @NotNull InteractionHand hand) {
        if (!this.level().isClientSide()) {
            // Sneak-use sets home to the mob's current block with the default radius; a plain use
            // opens the inventory screen.
            if (player.isShiftKeyDown()) {
                this.setHome(this.blockPosition(), MiniMeConfig.DEFAULT_HOME_RADIUS.get());
                player.sendOverlayMessage(Component.literal("MiniMe home set!"));
                this.playSound(SoundEvents.LEVER_CLICK, 1.0F, 1.0F);
                return InteractionResult.CONSUME;
            }

            this.openCustomInventoryScreen(player);
            return InteractionResult.CONSUME;
        }
        // On the client SUCCESS lets the hand swing, while the server performs the work.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void openCustomInventoryScreen(@NotNull Player player) {
        if (!this.level().isClientSide()) {
            ServerPlayer serverPlayer = (ServerPlayer) player;

            // Closes any other open container first so the new menu replaces it.
            if (player.containerMenu != player.inventoryMenu) {
                player.closeContainer();
            }
            // The extra data written to the opening packet is this entity's UUID.
            serverPlayer.openMenu(
                    new SimpleMenuProvider(
                            (containerId, playerInventory, p) -> new MiniMeMenu(containerId, playerInventory, this.inventory, this),
                            this.getDisplayName()),
                    buf -> buf.writeUUID(this.getUUID()));
        }
    }

    /**
     * Scans a 7x3x7 box around home in x, then y, then z order and returns the first block that is
     * a plain chest with a chest block entity.
     */
    public @Nullable BlockEntity findChestNearHome() {
        if (homePos == null) return null;
        int radius = 3;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = homePos.offset(dx, dy, dz);
                    BlockState state = this.level().getBlockState(pos);
                    if (state.is(Blocks.CHEST)) {
                        BlockEntity blockEntity = this.level().getBlockEntity(pos);
                        if (blockEntity instanceof ChestBlockEntity) {
                            return blockEntity;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Each storage stack goes to the first chest slot that is either empty, taking the whole
     * stack, or holding the same item with room, e.g. 20 items against a slot at 60 of 64 move 4,
     * then the next empty slot takes 16. Whatever finds no room stays in the entity's inventory.
     */
    public void dumpInventoryToChest() {
        BlockEntity chestEntity = findChestNearHome();

        if (chestEntity instanceof ChestBlockEntity chest) {
            boolean hasItems = false;

            for (int i = FIRST_STORAGE_SLOT; i < inventory.getContainerSize(); i++) {
                ItemStack stack = inventory.getItem(i);
                if (stack.isEmpty()) continue;

                hasItems = true;

                for (int j = 0; j < chest.getContainerSize(); j++) {
                    ItemStack chestStack = chest.getItem(j);

                    if (chestStack.isEmpty()) {
                        chest.setItem(j, stack.copy());
                        inventory.setItem(i, ItemStack.EMPTY);
                        break;
                    } else if (ItemStack.isSameItemSameComponents(chestStack, stack)) {
                        int availableSpace = chestStack.getMaxStackSize() - chestStack.getCount();
                        if (availableSpace > 0) {
                            int toMove = Math.min(availableSpace, stack.getCount());
                            chestStack.grow(toMove);
                            stack.shrink(toMove);
                            if (stack.isEmpty()) {
                                inventory.setItem(i, ItemStack.EMPTY);
                                break;
                            }
                        }
                    }
                }
            }
            // Both containers are only marked changed when at least one storage slot held items.
            if (hasItems) {
                chest.setChanged();
                inventory.setChanged();
            }
        }
    }

    public boolean setChestOpen(BlockPos pos, boolean open) {
        BlockState state = level().getBlockState(pos);
        if (!(state.getBlock() instanceof ChestBlock)) {
            return false;
        }
        // Block event 1 drives the chest lid animation; double chests need both halves
        level().blockEvent(pos, state.getBlock(), 1, open ? 1 : 0);
        if (state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
            level().blockEvent(pos.relative(ChestBlock.getConnectedDirection(state)),
                    state.getBlock(), 1, open ? 1 : 0);
        }
        // Passing a null player plays the sound to everyone nearby, at a pitch between 0.9 and
        // 1.0.
        level().playSound(null, pos, open ? SoundEvents.CHEST_OPEN : SoundEvents.CHEST_CLOSE,
                SoundSource.BLOCKS, 0.5F, level().getRandom().nextFloat() * 0.1F + 0.9F);
        return true;
    }

    /**
     * Client copies are skipped; equipment set on the server reaches clients through normal entity
     * syncing.
     */
    private void syncEquipmentFromInventory() {
        if (this.level().isClientSide()) {
            return;
        }
        this.setItemSlot(EquipmentSlot.HEAD, inventory.getItem(HEAD_SLOT));
        this.setItemSlot(EquipmentSlot.CHEST, inventory.getItem(CHEST_SLOT));
        this.setItemSlot(EquipmentSlot.LEGS, inventory.getItem(LEGS_SLOT));
        this.setItemSlot(EquipmentSlot.FEET, inventory.getItem(BOOTS_SLOT));
        this.setItemSlot(EquipmentSlot.MAINHAND, inventory.getItem(MAIN_HAND));
        this.setItemSlot(EquipmentSlot.OFFHAND, inventory.getItem(OFF_HAND));
    }

    @Override
    protected void addAdditionalSaveData(@NotNull ValueOutput output) {
        super.addAdditionalSaveData(output);
        ContainerHelper.saveAllItems(output, inventory.getItems());
        // The radius is only written with a home, so loading without a home falls back to the
        // default radius.
        if (homePos != null) {
            output.store("HomePos", BlockPos.CODEC, homePos);
            output.putInt("HomeRadius", homeRadius);
        }
        output.store("Profile", ResolvableProfile.CODEC, getProfile());
        output.putString("Tasks", entityData.get(DATA_TASKS));
        output.putInt("QuarryWidth", getQuarryWidthSetting());
    }

    @Override
    protected void readAdditionalSaveData(@NotNull ValueInput input) {
        super.readAdditionalSaveData(input);
        // Clearing first makes slots absent from the save end up empty rather than keeping old
        // contents.
        inventory.clearContent();
        ContainerHelper.loadAllItems(input, inventory.getItems());
        syncEquipmentFromInventory();
        homePos = input.read("HomePos", BlockPos.CODEC).orElse(null);
        homeRadius = input.getIntOr("HomeRadius", MiniMeConfig.DEFAULT_HOME_RADIUS.get());
        input.read("Profile", ResolvableProfile.CODEC)
                .ifPresent(profile -> entityData.set(DATA_PROFILE, profile));
        // Goes through applyTaskSettings so the loaded order also re-registers goal priorities,
        // with the string normalised by parseTasks.
        input.getString("Tasks").ifPresent(tasks -> applyTaskSettings(parseTasks(tasks)));
        // Only floored at 1 here; the radius limit is applied later by getQuarryWidth.
        entityData.set(DATA_QUARRY_WIDTH, Math.max(1, input.getIntOr("QuarryWidth", 5)));
    }

    /**
     * Checks tags in order, so a stack tagged as both sword and axe counts as combat; any other
     * non-empty item means collect mode.
     */
    public MiniMeMode getCurrentMode() {
        ItemStack stack = getMainHandItem();

        if (stack.isEmpty()) return MiniMeMode.IDLE;

        if (stack.is(ItemTags.SWORDS)) return MiniMeMode.COMBAT;
        if (stack.is(ItemTags.AXES)) return MiniMeMode.TREE_FARMING;
        if (stack.is(ItemTags.PICKAXES)) return MiniMeMode.MINE;
        if (stack.is(ItemTags.HOES)) return MiniMeMode.FARM;

        return MiniMeMode.COLLECT;
    }
}
