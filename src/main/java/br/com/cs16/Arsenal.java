/*
 * Registers the mod's content with Forge: muzzle particles, sounds, the weapon workbench block,
 * ammunition and gun items with their workshop recipes, and the arms-dealer point of interest and
 * villager profession. The constructor attaches one register listener that branches on whichever
 * registry is being filled, and each branch stores what it creates in the static fields and maps
 * below, which guns, recipes and trades read later. The branches depend on each other's results:
 * the item and point-of-interest branches use WORKBENCH, so the block branch must already have
 * run, and the profession finds the point of interest only by its key.
 */
package br.com.cs16;

import br.com.cs16.client.ArsenalClient;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

@Mod("cs16")
public final class Arsenal {
    /**
     * Namespace that id() puts in front of every name this mod registers.
     */
    public static final String MOD = "cs16";
    /**
     * Caliber key to ammunition item, filled in the item branch; insertion order follows the
     * caliber list, so ammunition recipes and the creative tab keep that order.
     */
    public static final Map<String, Item> AMMO = new LinkedHashMap<>();
    /**
     * Weapon id to gun item, in the order of WeaponSpec.ALL.
     */
    public static final Map<String, GunItem> GUNS = new LinkedHashMap<>();
    /**
     * All weapon recipes come first, followed by one ammunition recipe per caliber.
     */
    public static final List<WorkshopRecipe> RECIPES = new ArrayList<>();
    /**
     * Stays null until the block branch runs.
     */
    public static Block WORKBENCH;
    public static SimpleParticleType MUZZLE_SPARK;
    public static SimpleParticleType MUZZLE_SMOKE;
    /**
     * Weapon id to firing sound, built from weapon_sounds.json; an entry whose sound name is
     * absent from classic_sounds.json maps to null.
     */
    public static final Map<String, SoundEvent> GUN_SOUNDS = new HashMap<>();
    public static SoundEvent SHOT;
    public static SoundEvent HEAVY;
    public static SoundEvent SHOTGUN;
    public static SoundEvent RELOAD;
    /**
     * First registered as "empty", then replaced in the same branch by the classic pistol dry-fire
     * sound.
     */
    public static SoundEvent EMPTY;

    /**
     * Builds "cs16:<name>".
     */
    public static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MOD, name);
    }

    /**
     * Item properties that already carry the item's registry key, so the item and its registry
     * name agree.
     */
    public static Item.Properties properties(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)));
    }

    /**
     * Registers a variable-range sound event whose registry name and sound id are the same
     * identifier.
     */
    private static SoundEvent sound(String name) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id(name),
                SoundEvent.createVariableRangeEvent(id(name)));
    }

    public Arsenal(FMLJavaModLoadingContext context) {
        RegisterEvent.getBus(context.getModBusGroup()).addListener(Arsenal::register);
        // Adds every gun, then every ammunition item, then the workbench, only to the combat tab.
        BuildCreativeModeTabContentsEvent.BUS.addListener(e -> {
            if (e.getTabKey().equals(CreativeModeTabs.COMBAT)) {
                GUNS.values().forEach(e::accept);
                AMMO.values().forEach(e::accept);
                e.accept(WORKBENCH);
            }
        });
        ForgeNetwork.register();
        // Client-only setup runs only on the physical client.
        if (FMLEnvironment.dist.isClient()) {
            ArsenalClient.register();
        }
    }

    /**
     * Called once for each registry; only the branch matching the registry key being filled does
     * anything.
     */
    private static void register(RegisterEvent event) {
        var key = event.getRegistryKey();
        if (key.equals(Registries.PARTICLE_TYPE)) {
            MUZZLE_SPARK = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("muzzle_spark"),
                    new SimpleParticleType(false) {});
            MUZZLE_SMOKE = Registry.register(BuiltInRegistries.PARTICLE_TYPE, id("muzzle_smoke"),
                    new SimpleParticleType(false) {});
        } else if (key.equals(Registries.SOUND_EVENT)) {
            SHOT = sound("shot");
            HEAVY = sound("heavy");
            SHOTGUN = sound("shotgun");
            RELOAD = sound("reload");
            EMPTY = sound("empty");

            try (var input = Arsenal.class.getResourceAsStream("/assets/cs16/classic_sounds.json");
                    var shotsInput = Arsenal.class.getResourceAsStream("/assets/cs16/weapon_sounds.json")) {
                // Every top-level key of classic_sounds.json becomes a sound event; the values are
                // not read here.
                var all = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                var registered = new HashMap<String, SoundEvent>();
                for (String name : all.keySet()) {
                    registered.put(name, sound(name));
                }
                var shots = JsonParser.parseReader(new InputStreamReader(shotsInput, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                // weapon_sounds.json maps a weapon id to one of the sound names registered just
                // above; the lookup goes through the local map, not the registry.
                shots.entrySet().forEach(e -> GUN_SOUNDS.put(e.getKey(),
                        registered.get(e.getValue().getAsString())));
                EMPTY = registered.get("classic.dryfire_pistol");
            } catch (IOException error) {
                // A read failure stops loading rather than leaving the sounds half registered.
                throw new IllegalStateException("Missing original CS sound manifest", error);
            }
        } else if (key.equals(Registries.BLOCK)) {
            // noOcclusion keeps neighbouring block faces rendered around the model; strength 3.0
            // sets how long it takes to break.
            WORKBENCH = Registry.register(BuiltInRegistries.BLOCK, id("weapon_workbench"),
                    new WorkbenchBlock(BlockBehaviour.Properties.of()
                            .setId(ResourceKey.create(Registries.BLOCK, id("weapon_workbench")))
                            .noOcclusion()
                            .strength(3.0f)
                            .sound(SoundType.METAL)));
        } else if (key.equals(Registries.ITEM)) {
            // Nine calibers, each registered as "ammo_<caliber>".
            for (String caliber : List.of(
                    "9mm", "45acp", "357sig", "50ae", "57mm", "12g",
                    "556", "762", "338")) {
                AMMO.put(caliber, Registry.register(BuiltInRegistries.ITEM, id("ammo_" + caliber),
                        new Item(properties("ammo_" + caliber))));
            }
            for (WeaponSpec spec : WeaponSpec.ALL) {
                // Guns stack to 1 because each stack holds its own magazine and reload state.
                GunItem gun = new GunItem(properties(spec.id()).stacksTo(1), spec);
                Registry.register(BuiltInRegistries.ITEM, id(spec.id()), gun);
                GUNS.put(spec.id(), gun);
                RECIPES.add(WorkshopRecipe.weapon(gun));
            }
            // Runs after the gun loop, so ammunition recipes follow all weapon recipes.
            for (String caliber : AMMO.keySet()) {
                RECIPES.add(WorkshopRecipe.ammunition(caliber));
            }
            Registry.register(BuiltInRegistries.ITEM, id("weapon_workbench"),
                    new BlockItem(WORKBENCH, properties("weapon_workbench").useBlockDescriptionPrefix()));
        } else if (key.equals(Registries.POINT_OF_INTEREST_TYPE)) {
            // Every block state of the workbench counts as the point of interest, with one ticket
            // and a search distance of 1.
            Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, id("arms_dealer"),
                    new PoiType(ImmutableSet.copyOf(WORKBENCH.getStateDefinition().getPossibleStates()), 1, 1));
        } else if (key.equals(Registries.VILLAGER_PROFESSION)) {
            ResourceKey<PoiType> poi = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE,
                    id("arms_dealer"));
            Int2ObjectOpenHashMap<ResourceKey<TradeSet>> sets =
                    new Int2ObjectOpenHashMap<>();
            // Villager levels 1 to 5 map to the trade sets "arms_dealer/level_1" through
            // "arms_dealer/level_5".
            for (int i = 1; i <= 5; ++i) {
                sets.put(i, ResourceKey.create(Registries.TRADE_SET,
                        id("arms_dealer/level_" + i)));
            }
            // Both job-site predicates accept only the arms-dealer point of interest; there are no
            // requested items or secondary blocks, and the work sound is the weaponsmith's.
            Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, id("arms_dealer"),
                    new VillagerProfession(
                            Component.translatable("entity.minecraft.villager.cs16.arms_dealer"),
                            p -> p.is(poi),
                            p -> p.is(poi),
                            ImmutableSet.of(),
                            ImmutableSet.of(),
                            SoundEvents.VILLAGER_WORK_WEAPONSMITH,
                            sets));
        }
    }
}
