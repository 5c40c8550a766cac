/*
 * Checks what loading the mod makes available: particle types, sound events, the workbench block
 * and item, guns, ammunition, recipes, the villager profession and its trade sets, the network
 * channel, key mappings and gun models. It also checks the order of the combat creative tab and
 * that every translation key the code uses resolves to text. HostLauncher.load runs once before
 * all tests, and each test then reads the registries it filled.
 */
package br.com.cs16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.cs16.client.ClassicMeshModel;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArsenalTest {
    @BeforeAll
    static void load() {
        HostLauncher.load();
    }

    @Test
    void loadingRegistersEverythingTheModOffers() {
        // The comparison is in registration order, so the spark must be registered before the
        // smoke.
        assertEquals(List.of(Arsenal.id("muzzle_spark"), Arsenal.id("muzzle_smoke")),
                List.copyOf(BuiltInRegistries.PARTICLE_TYPE.entries.keySet()));
        // The sound count expects five sound events beyond one for each top-level entry of
        // classic_sounds.json, read from the classpath.
        var classic = JsonParser.parseReader(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("assets/cs16/classic_sounds.json"))).getAsJsonObject();
        assertEquals(5 + classic.size(), BuiltInRegistries.SOUND_EVENT.entries.size());
        assertEquals(24, Arsenal.GUN_SOUNDS.size());
        // Each gun id must have its own sound; the second argument names the failing gun.
        Arsenal.GUNS.keySet().forEach(gun -> assertNotNull(Arsenal.GUN_SOUNDS.get(gun), gun));
        assertEquals(Arsenal.id("classic.dryfire_pistol"), Arsenal.EMPTY.location());
        assertEquals(Arsenal.WORKBENCH, BuiltInRegistries.BLOCK.entries.get(Arsenal.id("weapon_workbench")));
        assertEquals(Arsenal.WORKBENCH.asItem(), BuiltInRegistries.ITEM.entries.get(Arsenal.id("weapon_workbench")));
        assertEquals(9, Arsenal.AMMO.size());
        assertEquals(24, Arsenal.GUNS.size());
        // There are 33 recipes, 24 guns followed by 9 ammunition types, so index 0 is the first
        // gun and index 24 is the first ammunition.
        assertEquals(33, Arsenal.RECIPES.size());
        assertEquals(Arsenal.GUNS.get("glock18"), Arsenal.RECIPES.get(0).output());
        assertEquals(Arsenal.AMMO.get("9mm"), Arsenal.RECIPES.get(24).output());
        assertNotNull(BuiltInRegistries.POINT_OF_INTEREST_TYPE.entries.get(Arsenal.id("arms_dealer")));
        // Each villager level from 1 to 5 must point at a trade set whose key is
        // arms_dealer/level_N, looked up through a new ServerLevel's registry access.
        var sets = BuiltInRegistries.VILLAGER_PROFESSION.entries.get(Arsenal.id("arms_dealer")).tradeSetsByLevel();
        var data = new ServerLevel().registryAccess().lookupOrThrow(Registries.TRADE_SET);
        for (int level = 1; level <= 5; level++) {
            assertEquals(Arsenal.id("arms_dealer/level_" + level), data.getOrThrow(sets.get(level)).key().location());
        }
        assertTrue(ForgeNetwork.CHANNEL.built);
        // Two mappings appear only if the client side registered its reload and scope keys during
        // loading.
        assertEquals(2, HostLauncher.keys.mappings.size(), "the client side was registered");
        for (String gun : Arsenal.GUNS.keySet()) {
            assertTrue(HostLauncher.MODELS.get(Arsenal.id(gun)) instanceof ClassicMeshModel, gun);
            assertNotNull(ClassicMeshModel.view(gun), gun);
        }
    }

    @Test
    void combatTabListsGunsThenAmmoThenWorkbenchAndOtherTabsStayEmpty() {
        // Posting the event gathers the tab's entries in the order they were added: guns, then
        // ammunition, then the workbench item.
        var combat = BuildCreativeModeTabContentsEvent.BUS.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT));
        List<Item> expected = new ArrayList<>(Arsenal.GUNS.values());
        expected.addAll(Arsenal.AMMO.values());
        expected.add(Arsenal.WORKBENCH.asItem());
        assertEquals(expected, combat.entries.stream().map(ItemStack::getItem).toList());
        // Any other tab, here food_and_drinks, must receive nothing from the mod.
        var other = BuildCreativeModeTabContentsEvent.BUS.post(new BuildCreativeModeTabContentsEvent(
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", "food_and_drinks"))));
        assertTrue(other.entries.isEmpty());
    }

    @Test
    void everyTranslationKeyTheCodeUsesHasText() throws IOException {
        List<String> keys = new ArrayList<>();
        // Finds quoted literals with one of the listed prefixes and a cs16 segment. Group 2
        // matches a following plus sign, and such a literal is only the start of a built key, so
        // it is skipped. For example "item.cs16.ammo_" + id is not collected, which the last
        // assertion checks.
        var literal = Pattern.compile("\"((?:item|block|message|tooltip|menu|material|key|entity)\\.[a-z.]*cs16\\.[a-z0-9_.]*)\"(\\s*\\+)?");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                var m = literal.matcher(Files.readString(file));
                while (m.find()) if (m.group(2) == null) keys.add(m.group(1));
            }
        }
        // Every registered item's description id is added, which covers keys that no source
        // literal spells out.
        BuiltInRegistries.ITEM.entries.values().forEach(item -> keys.add(item.getDescriptionId()));
        // These keys are built from an index at run time, so the literal scan cannot find them:
        // filter0 to filter2 and short0 to short4.
        for (int i = 0; i < 3; i++) keys.add("menu.cs16.filter" + i);
        for (int i = 0; i < 5; i++) keys.add("material.cs16.short" + i);
        // Guards against a scan that silently found almost nothing, for example when run from the
        // wrong working directory.
        assertTrue(keys.size() > 60);
        for (String key : keys) {
            // A translatable component with no text renders as its own key, so equality means the
            // text is missing. The three arguments fill any placeholders.
            assertNotEquals(key, Component.translatable(key, 1, 2, 3).getString(), "no text for " + key);
        }
        assertFalse(keys.contains("item.cs16.ammo_"));
    }
}
