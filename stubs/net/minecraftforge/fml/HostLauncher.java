// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.fml;

import br.com.cs16.Arsenal;
import br.com.cs16.ForgeNetwork;
import br.com.cs16.client.ClassicMeshModel;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.joml.Matrix4f;

/** The stand-in host's start: does Forge's part of loading the mod on the client, then prints what got registered. */
public final class HostLauncher {
    public static RegisterKeyMappingsEvent keys;
    public static RegisterParticleProvidersEvent particles;
    public static final Map<Identifier, ItemModel> MODELS = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new Arsenal(context);
        // RegisterEvent goes out only for these six registries, in this fixed order, while Forge
        // posts it for every registry.
        for (var key : List.of(Registries.PARTICLE_TYPE, Registries.SOUND_EVENT, Registries.BLOCK, Registries.ITEM,
                Registries.POINT_OF_INTEREST_TYPE, Registries.VILLAGER_PROFESSION)) {
            RegisterEvent.getBus(context.getModBusGroup()).post(new RegisterEvent(key));
        }
        keys = RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
        particles = RegisterParticleProvidersEvent.BUS.post(new RegisterParticleProvidersEvent());
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(Minecraft.getInstance().gui.layers));
        // Each item's model definition in assets/<namespace>/items/<path>.json names the model to bake.
        var baking = new ItemModel.BakingContext(new ModelBaker());
        // Each item model is read and baked here at start, where Minecraft does this during
        // resource loading.
        BuiltInRegistries.ITEM.entries.keySet().forEach(item -> {
            var input = ClassLoader.getSystemResourceAsStream("assets/" + item.getNamespace() + "/items/" + item.getPath() + ".json");
            var model = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("model").get("model").getAsString();
            MODELS.put(item, new CuboidItemModelWrapper.Unbaked(Identifier.parse(model)).bake(baking, new Matrix4f()));
        });
    }

    public static void main(String[] args) {
        load();
        var items = BuiltInRegistries.ITEM.entries;
        System.out.println("Items: " + items.size() + " (guns " + Arsenal.GUNS.size() + ", ammo " + Arsenal.AMMO.size()
                + ", workbench block " + BuiltInRegistries.BLOCK.entries.keySet() + ")");
        System.out.println("Workshop recipes: " + Arsenal.RECIPES.size());
        System.out.println("Sounds: " + BuiltInRegistries.SOUND_EVENT.entries.size() + "; GUN_SOUNDS: " + Arsenal.GUN_SOUNDS.size()
                + " guns, null entries " + Arsenal.GUN_SOUNDS.values().stream().filter(s -> s == null).count() + "; EMPTY " + Arsenal.EMPTY);
        System.out.println("Particle types: " + BuiltInRegistries.PARTICLE_TYPE.entries.keySet());
        System.out.println("POI: " + BuiltInRegistries.POINT_OF_INTEREST_TYPE.entries.keySet());
        var tradeSets = new ServerLevel().registryAccess().lookupOrThrow(Registries.TRADE_SET);
        BuiltInRegistries.VILLAGER_PROFESSION.entries.forEach((id, profession) -> new TreeMap<>(profession.tradeSetsByLevel())
                .forEach((level, set) -> System.out.println("Profession " + id + " level " + level + ": trade set "
                        + tradeSets.getOrThrow(set).key().location() + " (found in data)")));
        System.out.println("Network channel " + ForgeNetwork.CHANNEL.name + " built: " + ForgeNetwork.CHANNEL.built);
        var tab = BuildCreativeModeTabContentsEvent.BUS.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.COMBAT));
        System.out.println("Combat tab: " + tab.entries.size() + " entries, " + tab.entries.stream()
                .map(s -> Component.translatable(s.getItem().getDescriptionId()).getString()).toList());
        System.out.println("Key mappings: " + keys.mappings.stream().map(k -> k.name + " in " + k.category.id() + " on key " + k.key).toList());
        System.out.println("Particle providers: " + particles.providers.size());
        System.out.println("Item models baked: " + MODELS.size() + ", classic meshes: "
                + MODELS.values().stream().filter(m -> m instanceof ClassicMeshModel).count());
        for (Class<?> target : List.of(Villager.class, Camera.class, CuboidItemModelWrapper.Unbaked.class, FirstPersonHandsAndItemsRenderer.class)) {
            System.out.println("Mixin handlers in " + target.getSimpleName() + ": " + Arrays.stream(target.getDeclaredMethods())
                    .map(m -> m.getName()).filter(n -> n.contains("cs16$")).toList());
        }
    }
}
