/*
 * Defines a workbench block with a partial, non-full-cube outline that opens a 54-slot chest-style
 * menu on the server, whether it is used with or without an item in hand. The menu is display
 * only: every slot holds a named filler, a recipe icon, a help book or a flagged paper, and
 * ordinary clicks are swallowed. Crafting goes through menu buttons instead: clickMenuButton maps
 * a button id to an entry of Arsenal.RECIPES and hands the player to WorkshopRecipe.craft, which
 * checks and consumes materials. The menu stays bound to the block position and stops being valid
 * once the block changes or the player moves away.
 */
package br.com.cs16;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class WorkbenchBlock extends Block {
    /**
     * Coordinates are in sixteenths of a block, as Block.box expects; the union forms a top slab,
     * four legs, lower rails and small pieces on top, and optimize merges the boxes once when the
     * class loads.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(0, 11, 0, 16, 13.28, 16),
            Block.box(1, 0, 1, 3, 11, 3), Block.box(13, 0, 1, 15, 11, 3),
            Block.box(1, 0, 13, 3, 11, 15), Block.box(13, 0, 13, 15, 11, 15),
            Block.box(3, 5, 1.5, 13, 10.8, 6),
            Block.box(1, 2, 12, 15, 3.4, 14), Block.box(1, 2, 1, 3, 3.4, 14),
            Block.box(13, 2, 1, 15, 3.4, 14),
            Block.box(12, 13, 9, 15, 15.5, 13), Block.box(12.5, 13, 13, 14.5, 14.1, 15.5)).optimize();

    public WorkbenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * An empty occlusion shape means this block never hides the faces of neighbouring blocks,
     * which a shape with gaps like the one above needs.
     */
    @Override
    protected VoxelShape getOcclusionShape(BlockState state) {
        return Shapes.empty();
    }

    /**
     * Only the server side opens the menu, but both sides return SUCCESS so the interaction counts
     * as handled; the provider captures pos so the menu can later check that the block is still
     * there.
     */
    private InteractionResult open(Level level, BlockPos pos, Player p) {
        if (p instanceof ServerPlayer sp) {
            sp.openMenu(new SimpleMenuProvider((id, inv, who) -> new WorkshopMenu(id, inv, pos),
                    Component.translatable("menu.cs16.title")));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player p, BlockHitResult hit) {
        return open(level, pos, p);
    }

    /**
     * Delegates to open even when an item is held, so right-clicking with any item opens the menu
     * instead of using that item on the block.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player p, InteractionHand hand, BlockHitResult hit) {
        return open(level, pos, p);
    }

    public static final class WorkshopMenu extends ChestMenu {
        private final BlockPos position;

        WorkshopMenu(int id, Inventory inv, BlockPos pos) {
            super(MenuType.GENERIC_9x6, id, inv, new SimpleContainer(54), 6);
            this.position = pos.immutable();
            // Every slot first gets an iron-bars filler named with a single space, so empty cells
            // show no readable name; recipe icons and the two fixed items below then overwrite
            // their own slots.
            for (int i = 0; i < 54; i++) {
                ItemStack filler = new ItemStack(Items.IRON_BARS);
                filler.set(DataComponents.CUSTOM_NAME, Component.literal(" "));
                this.getContainer().setItem(i, filler);
            }
            for (int i = 0; i < Arsenal.RECIPES.size(); i++) {
                WorkshopRecipe r = Arsenal.RECIPES.get(i);
                ItemStack icon = new ItemStack(r.output(), r.amount());
                icon.set(DataComponents.LORE, new ItemLore(r.lore()));
                this.getContainer().setItem(slotFor(i), icon);
            }
            ItemStack help = new ItemStack(Items.BOOK);
            help.set(DataComponents.CUSTOM_NAME, Component.translatable("menu.cs16.help"));
            help.set(DataComponents.LORE, new ItemLore(List.of(
                    Component.translatable("menu.cs16.inventory"),
                    Component.translatable("tooltip.cs16.controls"))));
            // Slot 49 is the middle of the bottom row and slot 53 its last cell; the paper placed
            // there carries only a cs16_workshop boolean in its custom data.
            this.getContainer().setItem(49, help);
            ItemStack marker = new ItemStack(Items.PAPER);
            CustomData.update(DataComponents.CUSTOM_DATA, marker, t -> t.putBoolean("cs16_workshop", true));
            this.getContainer().setItem(53, marker);
        }

        /**
         * Recipe indices 0–23 map straight to slots 0–23, and later ones shift by 3 to skip slots
         * 24–26 at the end of the third row, so recipe 24 lands in slot 27.
         */
        private static int slotFor(int i) {
            return i < 24 ? i : i + 3;
        }

        /**
         * Valid only while the block at the stored position is still the workbench and the
         * player's squared distance to its centre is at most 64, that is within 8 blocks.
         */
        @Override
        public boolean stillValid(Player p) {
            return p.level().getBlockState(this.position).is(Arsenal.WORKBENCH)
                    && p.distanceToSqr(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64;
        }

        /**
         * Left empty so that no click of any kind moves an item; the icons can never be taken out
         * of the menu.
         */
        @Override
        public void clicked(int slot, int button, ContainerInput type, Player p) {
        }

        @Override
        public boolean clickMenuButton(Player p, int button) {
            // Button ids are offset by 1000, so button 1003 selects recipe index 3, while any id
            // below 1000 gives a negative index and is rejected.
            int index = button - 1000;
            // Refuses when the menu is no longer valid, the player is a spectator, something is
            // held on the cursor, or the index falls outside the recipe list.
            if (!this.stillValid(p) || p.isSpectator() || !this.getCarried().isEmpty()
                    || index < 0 || index >= Arsenal.RECIPES.size()) {
                return false;
            }
            boolean made = Arsenal.RECIPES.get(index).craft(p);
            if (p instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.translatable(made ? "menu.cs16.made" : "menu.cs16.missing"), true);
            }
            // Sends the inventory changes made by craft, materials taken and result added, to the
            // client.
            this.broadcastChanges();
            return made;
        }

        /**
         * Returns EMPTY so a shift-click never transfers anything either way.
         */
        @Override
        public ItemStack quickMoveStack(Player p, int slot) {
            return ItemStack.EMPTY;
        }
    }
}
