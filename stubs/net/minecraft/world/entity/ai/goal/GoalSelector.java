// Host stand-in: a goal starts only if no running goal of equal or better priority holds one of
// its flags, and it pushes out the worse ones that do.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void removeGoal(Goal goal) {
        for (WrappedGoal wrapped : availableGoals) if (wrapped.getGoal() == goal) wrapped.stop();
        availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
        lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());
    }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    /**
     * Runs full goal selection on every call, while the game's mobs also tick running goals
     * between selections.
     */
    public void tick() {
        List<WrappedGoal> goals = List.copyOf(availableGoals);
        // The game also stops running goals that use a disabled flag, but this selector has no
        // disabled flags.
        for (WrappedGoal goal : goals) if (goal.isRunning() && !goal.canContinueToUse()) goal.stop();
        lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());
        for (WrappedGoal goal : goals) {
            if (!goal.isRunning() && canReplaceAll(goal) && goal.canUse()) {
                for (Goal.Flag flag : goal.getFlags()) {
                    WrappedGoal old = lockedFlags.put(flag, goal);
                    if (old != null) old.stop();
                }
                goal.start();
            }
        }
        for (WrappedGoal goal : goals) if (goal.isRunning()) goal.tick();
    }
    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && !holder.canBeReplacedBy(goal)) return false;
        }
        return true;
    }
}
