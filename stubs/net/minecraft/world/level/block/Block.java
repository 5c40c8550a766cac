// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    private final StateDefinition stateDefinition = new StateDefinition(List.of(new BlockState(this)));

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** A box given in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    public StateDefinition getStateDefinition() { return stateDefinition; }
    public BlockState defaultBlockState() { return stateDefinition.getPossibleStates().getFirst(); }
    /**
     * A block with no registered item gives null here, where Minecraft gives the air item.
     */
    @Override public Item asItem() { return Item.BY_BLOCK.get(this); }
}
