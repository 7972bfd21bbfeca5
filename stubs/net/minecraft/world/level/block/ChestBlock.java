// Host stand-in: chests here face north, so the other half of a double chest lies east or west.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class ChestBlock extends Block {
    public static final Property<ChestType> TYPE = new Property<>("type");
    public ChestBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TYPE, ChestType.SINGLE));
    }
    public static Direction getConnectedDirection(BlockState state) {
        return state.getValue(TYPE) == ChestType.LEFT ? Direction.EAST : Direction.WEST;
    }
}
