/*
 * Tests the weapon workbench. Using it opens a 54-slot menu of recipe icons that can't be taken
 * and that stays valid only while the block exists and the player is near it. Menu button ids from
 * 1000 craft recipe id − 1000: the cost is taken, with planks of any wood, and the result is
 * given. A button is refused when materials, inventory room, cursor or spectator mode forbid it.
 * The client screen's filter, tile selection, craft and close buttons drive the same menu. Each
 * test starts the shared host and places the workbench at POS, two blocks ahead of the player.
 */
package br.com.cs16;

import static br.com.cs16.TestHost.give;
import static br.com.cs16.TestHost.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.cs16.WorkbenchBlock.WorkshopMenu;
import br.com.cs16.client.WorkshopScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkshopTest {
    private static final BlockPos POS = new BlockPos(0, 0, 2);
    private ServerPlayer p;

    @BeforeEach
    void start() {
        p = TestHost.start();
        level.blocks.put(POS, Arsenal.WORKBENCH.defaultBlockState());
    }

    /**
     * Opening through the block leaves the menu as the player's container menu, which is returned.
     */
    private WorkshopMenu open() {
        ((WorkbenchBlock) Arsenal.WORKBENCH).useWithoutItem(Arsenal.WORKBENCH.defaultBlockState(), level, POS, p, null);
        return (WorkshopMenu) p.containerMenu;
    }

    /**
     * Sums the item over the player's whole inventory.
     */
    private int count(net.minecraft.world.item.Item item) {
        return WorkshopRecipe.count(p, item);
    }

    @Test
    void theWorkbenchOpensAWorkshopOfRecipeIconsThatOnlyLivesNearIt() {
        var bench = (WorkbenchBlock) Arsenal.WORKBENCH;
        // Using the bench with an item in hand still opens the workshop and returns SUCCESS.
        assertEquals(InteractionResult.SUCCESS, bench.useItemOn(new ItemStack(Items.PAPER), Arsenal.WORKBENCH.defaultBlockState(),
                level, POS, p, InteractionHand.MAIN_HAND, null));
        var menu = (WorkshopMenu) p.containerMenu;
        var slots = menu.getContainer();
        assertEquals(54, slots.getContainerSize());
        // Icons follow recipe order at the start: slot 0 is the first gun, slot 27 shows 64 of the
        // 9mm ammunition, and the lore lists the cost.
        assertSame(Arsenal.GUNS.get("glock18"), slots.getItem(0).getItem());
        assertEquals(List.of("6 × Iron Ingot", "2 × Planks (any wood)", "Craft from the workshop screen"),
                slots.getItem(0).getOrDefault(DataComponents.LORE, null).lines().stream().map(Component::getString).toList());
        assertSame(Arsenal.AMMO.get("9mm"), slots.getItem(27).getItem());
        assertEquals(64, slots.getItem(27).getCount());
        assertSame(Items.IRON_BARS, slots.getItem(24).getItem());
        assertSame(Items.BOOK, slots.getItem(49).getItem());
        // The last slot is flagged with cs16_workshop in its custom data.
        assertTrue(slots.getItem(53).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBooleanOr("cs16_workshop", false));
        // Picking up an icon leaves the cursor empty, so recipe icons can't be taken out.
        menu.clicked(0, 0, ContainerInput.PICKUP, p);
        assertTrue(menu.getCarried().isEmpty());
        assertTrue(menu.stillValid(p));
        // At z 11 the player is nine blocks from the bench at z 2, and the menu is no longer
        // valid. Removing the block has the same effect.
        p.z = 11;
        assertFalse(menu.stillValid(p));
        p.z = 0;
        level.blocks.clear();
        assertFalse(menu.stillValid(p));
    }

    @Test
    void craftingTakesTheCostWithPlanksOfAnyWoodAndGivesTheResult() {
        var menu = open();
        give(1, Items.IRON_INGOT, 6);
        give(2, Items.OAK_PLANKS, 1);
        give(3, Items.SPRUCE_PLANKS, 1);
        // Button 1000 crafts recipe 0, the glock18, for 6 iron and 2 planks. One oak and one
        // spruce plank together pay the planks.
        assertTrue(menu.clickMenuButton(p, 1000));
        assertEquals("Crafted", p.actionBar.getString());
        assertEquals(0, count(Items.IRON_INGOT) + WorkshopRecipe.planks(p));
        assertEquals(1, count(Arsenal.GUNS.get("glock18")));
    }

    @Test
    void craftingIsRefusedWithoutMaterialsOrRoomAndTakesNothing() {
        var menu = open();
        // Five iron is one short of the 6 needed.
        give(1, Items.IRON_INGOT, 5);
        give(2, Items.OAK_PLANKS, 3);
        assertFalse(menu.clickMenuButton(p, 1000));
        assertEquals("Missing materials or inventory space", p.actionBar.getString());
        // The iron is now enough, but slots 0 to 35 are all filled (paper, iron, planks), so there
        // is no room for the result. The refusal takes nothing: 7 iron and 3 planks remain.
        give(1, Items.IRON_INGOT, 7);
        for (int i = 3; i < 36; i++) give(i, Items.PAPER, 64);
        give(0, Items.PAPER, 64);
        assertFalse(menu.clickMenuButton(p, 1000));
        assertEquals(7, count(Items.IRON_INGOT));
        assertEquals(3, WorkshopRecipe.planks(p));
    }

    @Test
    void menuButtonsAreRefusedForACursorStackAnUnknownIdOrASpectator() {
        var menu = open();
        give(1, Items.IRON_INGOT, 64);
        give(2, Items.GUNPOWDER, 64);
        // A stack on the cursor blocks crafting even with materials present.
        menu.setCarried(new ItemStack(Items.PAPER));
        assertFalse(menu.clickMenuButton(p, 1024));
        menu.setCarried(ItemStack.EMPTY);
        // 999 lies below the range and 1033 is one past the 33 recipes (1000 to 1032).
        assertFalse(menu.clickMenuButton(p, 999));
        assertFalse(menu.clickMenuButton(p, 1033));
        p.spectator = true;
        assertFalse(menu.clickMenuButton(p, 1024));
        assertEquals(64, count(Items.IRON_INGOT));
        p.spectator = false;
        // 1024 is recipe 24, the 9mm ammunition, which takes 2 iron: 64 becomes 62.
        assertTrue(menu.clickMenuButton(p, 1024));
        assertEquals(62, count(Items.IRON_INGOT));
    }

    @Test
    void theClientShowsTheWorkshopScreenWhichFiltersSelectsAndCrafts() {
        var menu = open();
        give(1, Items.IRON_INGOT, 6);
        give(2, Items.OAK_PLANKS, 2);
        Minecraft mc = Minecraft.getInstance();
        // The first client tick opens the screen for the server's menu, and later ticks keep that
        // same screen.
        mc.tick();
        var screen = (WorkshopScreen) mc.gui.screen();
        assertSame(menu, screen.getMenu());
        mc.tick();
        assertSame(screen, mc.gui.screen());
        List<Button> buttons = screen.buttons;
        // Buttons are addressed by index: 2 is the ammunition filter, 3 crafts and 4 closes.
        Button craft = buttons.get(3);
        assertTrue(craft.active);
        click(screen, craft, 0);
        assertEquals(1, count(Arsenal.GUNS.get("glock18")));
        mc.tick();
        // After crafting, the next tick rechecks materials, and with the iron and planks spent the
        // craft button turns off.
        assertFalse(craft.active);
        screen.extractRenderState(new GuiGraphicsExtractor(mc.gui.WIDTH, mc.gui.HEIGHT), 0, 0, 0);
        // Turning on the ammunition filter selects ammo_9mm, which 2 iron and 1 gunpowder can pay
        // for.
        click(screen, buttons.get(2), 0);
        give(1, Items.IRON_INGOT, 2);
        give(3, Items.GUNPOWDER, 1);
        mc.tick();
        assertTrue(craft.active, "ammo_9mm selected once the ammo filter is on");
        // The seventh tile, first of the second row, right-clicked.
        screen.mouseClicked(new MouseButtonEvent((screen.width - 388) / 2 + 13, (screen.height - 228) / 2 + 80, 1), false);
        // The right-click selected ammo_556, which needs 3 iron, so the 2 held leave crafting off.
        mc.tick();
        assertFalse(craft.active, "ammo_556 needs 3 iron");
        // Closing clears the server menu at once, and the client screen goes away on the next
        // tick.
        click(screen, buttons.get(4), 0);
        assertNull(p.containerMenu);
        mc.tick();
        assertNull(mc.gui.screen());
    }

    /**
     * Clicks one pixel inside the button's top-left corner.
     */
    private static void click(WorkshopScreen screen, Button at, int button) {
        screen.mouseClicked(new MouseButtonEvent(at.x + 1, at.y + 1, button), false);
    }
}
