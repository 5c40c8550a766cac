// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.level.block.state;

import java.util.List;

public final class StateDefinition {
    private final List<BlockState> states;

    public StateDefinition(List<BlockState> states) {
        this.states = states;
    }

    /**
     * Mutable here, while vanilla's list is immutable.
     */
    public List<BlockState> getPossibleStates() { return states; }
}
