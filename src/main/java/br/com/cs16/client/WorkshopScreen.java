/*
 * Replaces the chest view of a six-row menu flagged as a workshop with a recipe browser. Recipes
 * from Arsenal.RECIPES show in a filtered grid, and right-clicking a cell selects one. The right
 * panel then compares its materials with what the player holds. The craft button sends the
 * selection to the server as menu button 1000 plus the recipe index. tick() keeps that button's
 * enabled state in step with the inventory and closes the screen once the player's open menu
 * changes.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;
import br.com.cs16.WorkshopRecipe;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public final class WorkshopScreen extends Screen implements MenuAccess<ChestMenu> {
    /**
     * selected indexes Arsenal.RECIPES, not visible. filter 0 shows all recipes, 1 the first 24,
     * and 2 the rest.
     */
    private final ChestMenu menu; private int left, top, selected, filter; private Button craft;
    private List<Integer> visible = new ArrayList<>();
    public WorkshopScreen(ChestMenu menu) { super(Component.translatable("menu.cs16.title")); this.menu = menu; }
    /**
     * The marker is a boolean custom-data flag on the item in slot 53, the last slot of a six-row
     * chest.
     */
    public static boolean isWorkshop(ChestMenu menu) { return menu.getRowCount() == 6 && menu.getContainer().getItem(53).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBooleanOr("cs16_workshop", false); }
    @Override protected void init() {
        // Centers the fixed 388 by 228 panel; every widget and drawing offset below is relative to
        // left and top.
        left = (width - 388) / 2; top = (height - 228) / 2;
        for (int i = 0; i < 3; i++) { int f = i; addRenderableWidget(Button.builder(Component.translatable("menu.cs16.filter" + i), b -> { filter = f; refresh(); }).bounds(left + 12 + i * 60, top + 29, 58, 18).build()); }
        // The button id encodes the recipe index, so the sixth recipe sends 1005.
        craft = addRenderableWidget(Button.builder(Component.translatable("menu.cs16.craft"), b -> { if (minecraft.gameMode != null) minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 1000 + selected); }).bounds(left + 214, top + 186, 160, 22).build());
        addRenderableWidget(Button.builder(Component.literal("×"), b -> onClose()).bounds(left + 366, top + 7, 15, 15).build());
        refresh();
    }
    /**
     * If the new filter hides the current selection, the first visible recipe becomes selected.
     */
    private void refresh() { visible.clear(); for (int i = 0; i < Arsenal.RECIPES.size(); i++) if (filter == 0 || (i < 24) == (filter == 1)) visible.add(i); if (!visible.contains(selected)) selected = visible.getFirst(); }
    /**
     * Leaving the menu by any other path closes this screen. Otherwise craft is enabled only when
     * the player has the materials and room for the output.
     */
    @Override public void tick() { if (minecraft.player == null || minecraft.player.containerMenu != menu) { minecraft.gui.setScreen(null); return; } WorkshopRecipe r = Arsenal.RECIPES.get(selected); craft.active = r.canCraft(minecraft.player) && r.hasSpace(minecraft.player); }
    @Override public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        g.fill(0, 0, width, height, 0xA8000000); g.fill(left, top, left + 388, top + 228, 0xFF141B21); g.outline(left, top, 388, 228, 0xFF806C45);
        g.text(font, "CS16 / ARSENAL", left + 12, top + 11, 0xFFDFBC78, false); g.fill(left + 202, top + 29, left + 203, top + 211, 0xFF3C4246);
        // Cells are 28 by 24 on a 30 by 26 pitch, six per row. For example, j = 7 lands in column
        // 1, row 1, at left+42, top+79.
        for (int j = 0; j < visible.size(); j++) { int index = visible.get(j); int x = left + 12 + j % 6 * 30, y = top + 53 + j / 6 * 26; WorkshopRecipe r = Arsenal.RECIPES.get(index); boolean hover = mx >= x && mx < x + 28 && my >= y && my < y + 24;
            g.fill(x, y, x + 28, y + 24, index == selected ? 0xFF65583D : hover ? 0xFF38434B : 0xFF232D35); g.outline(x, y, 28, 24, index == selected ? 0xFFDFBC78 : 0xFF38434B);
            g.item(new ItemStack(r.output()), x + 6, y + 3); if (r.amount() > 1) g.text(font, "" + r.amount(), x + 17, y + 15, 0xFFF0E2C0, false); if (hover) g.setTooltipForNextFrame(font, Component.translatable(r.output().getDescriptionId()), mx, my); }
        WorkshopRecipe r = Arsenal.RECIPES.get(selected); int x = left + 214, y = top + 56;
        g.text(font, Component.translatable(r.output().getDescriptionId()), x, y, 0xFFDFBC78, false); y += 17; g.text(font, Component.translatable("menu.cs16.output", r.amount()), x, y, 0xFFB7C2C9, false); y += 20;
        g.text(font, Component.translatable("menu.cs16.materials"), x, y, 0xFFF0EEE8, false); y += 16;
        // need and items are parallel arrays, and i also picks the material.cs16.short key. Wood
        // is counted through WorkshopRecipe.planks instead of a single item, and materials needed
        // zero times are skipped.
        if (minecraft.player != null) { int[] need = {r.iron(), r.wood(), r.gold(), r.diamonds(), r.gunpowder()}; Item[] items = {Items.IRON_INGOT, Items.OAK_PLANKS, Items.GOLD_INGOT, Items.DIAMOND, Items.GUNPOWDER};
            for (int i = 0; i < need.length; i++) if (need[i] > 0) { int have = i == 1 ? WorkshopRecipe.planks(minecraft.player) : WorkshopRecipe.count(minecraft.player, items[i]);
                g.item(new ItemStack(items[i]), x, y - 4); g.text(font, Component.translatable("material.cs16.short" + i), x + 21, y, 0xFFB7C2C9, false); g.text(font, have + " / " + need[i], x + 114, y, have >= need[i] ? 0xFF8ECF9D : 0xFFEE9292, false); y += 18; }
            // The status line shows need when materials are missing, full when they suffice but
            // there is no room, and ready otherwise.
            g.text(font, Component.translatable(r.canCraft(minecraft.player) ? r.hasSpace(minecraft.player) ? "menu.cs16.ready" : "menu.cs16.full" : "menu.cs16.need"), left + 214, top + 173, r.canCraft(minecraft.player) && r.hasSpace(minecraft.player) ? 0xFF8ECF9D : 0xFFEE9292, false); }
        g.text(font, Component.translatable("menu.cs16.stock"), left + 12, top + 213, 0xFF82939D, false); super.extractRenderState(g, mx, my, delta);
    }
    /**
     * Only a right-click on a cell selects it; other clicks go to the widgets. tick() runs at once
     * so the craft button reflects the new recipe without waiting a frame.
     */
    @Override public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { if (event.button() == InputConstants.MOUSE_BUTTON_RIGHT) for (int j = 0; j < visible.size(); j++) { int x = left + 12 + j % 6 * 30, y = top + 53 + j / 6 * 26; if (event.x() >= x && event.x() < x + 28 && event.y() >= y && event.y() < y + 24) { selected = visible.get(j); tick(); return true; } } return super.mouseClicked(event, doubleClick); }
    /**
     * Closing goes through closeContainer, so the menu closes and not only the screen. The game
     * keeps running while this screen is open.
     */
    @Override public ChestMenu getMenu() { return menu; } @Override public boolean isPauseScreen() { return false; } @Override public boolean isInGameUi() { return true; } @Override public void onClose() { if (minecraft.player != null) minecraft.player.closeContainer(); }
}
