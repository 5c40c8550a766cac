/*
 * Tests the client-side gun presentation: field of view and scope steps, and the zoom dropping on
 * a gun switch, a reload or a bolt-action shot. It also covers the HUD crosshair and scope
 * overlay, the first-person view model that replaces the hands and follows a sampled animation
 * with its sound cue, gun item models baking to ClassicMeshModel, muzzle particles and key
 * mappings. Each test starts the shared host. hold() puts a gun with 5 rounds in a slot, selects
 * it and runs a client tick, so the client has seen the new held gun before the assertions.
 */
package br.com.cs16.client;

import static br.com.cs16.TestHost.give;
import static br.com.cs16.TestHost.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.cs16.Arsenal;
import br.com.cs16.GunItem;
import br.com.cs16.TestHost;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.CuboidItemModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraftforge.fml.HostLauncher;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    private final Minecraft mc = Minecraft.getInstance();
    private final Camera camera = new Camera();
    private ServerPlayer p;

    @BeforeEach
    void start() {
        p = TestHost.start();
    }

    private ItemStack hold(int slot, String gun) {
        ItemStack stack = give(slot, Arsenal.GUNS.get(gun), 1);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putInt("rounds", 5));
        p.getInventory().selected = slot;
        mc.tick();
        return stack;
    }

    /**
     * Turns a horizontal field of view into the vertical one the camera reports, using tan(v/2) =
     * 0.75 · tan(h/2). For 40° this gives tan 20° ≈ 0.364, times 0.75 ≈ 0.273, and twice its
     * arctangent is about 30.5°.
     */
    private static float scoped(float horizontal) {
        return (float) Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(horizontal) / 2) * 0.75));
    }

    @Test
    void theScopeZoomsSnipersInTwoStepsTheAugInOneAndDropsOnReloadScreenOrSwitch() {
        assertEquals(70, camera.calculateHudFov(0));
        // Holding a gun widens the HUD field of view from 70 to 74, while the camera's own field
        // of view stays 70 until scoped.
        hold(0, "awp");
        assertEquals(74, camera.calculateHudFov(0));
        assertEquals(70, camera.calculateFov(0));
        // Three presses on the awp step through 40 and 10 horizontal degrees, then back to the
        // unscoped 70.
        for (float fov : new float[] {scoped(40), scoped(10), 70}) {
            GunPresentation.toggleScope();
            assertEquals(fov, camera.calculateFov(0), 1e-4);
        }
        assertTrue(level.sounds.contains(SoundEvent.createVariableRangeEvent(Arsenal.id("classic.zoom"))));
        // Scoping again gives the following gun switch a zoom to drop.
        GunPresentation.toggleScope();
        hold(1, "aug");
        assertEquals(70, camera.calculateFov(0), "a gun switch drops the zoom");
        // The aug has a single 55° step, so the next press returns to 70.
        GunPresentation.toggleScope();
        assertEquals(scoped(55), camera.calculateFov(0), 1e-4);
        GunPresentation.toggleScope();
        assertEquals(70, camera.calculateFov(0));
        hold(2, "ak47");
        // The ak47 has no scope, so pressing does nothing.
        GunPresentation.toggleScope();
        assertEquals(70, camera.calculateFov(0));
        ItemStack awp = hold(0, "awp");
        GunPresentation.toggleScope();
        // A reload started while scoped drops the zoom on the next client tick.
        give(5, Arsenal.AMMO.get("338"), 10);
        ((GunItem) awp.getItem()).reload(awp, p);
        mc.tick();
        assertEquals(70, camera.calculateFov(0), "a reload drops the zoom");
    }

    @Test
    void boltSnipersHideTheScopeAfterAShot() {
        hold(0, "scout");
        GunPresentation.toggleScope();
        assertTrue(GunPresentation.scoped());
        // Firing the scout while scoped hides the scope on the next tick.
        p.getMainHandItem().getItem().use(level, p, InteractionHand.MAIN_HAND);
        mc.tick();
        assertFalse(GunPresentation.scoped());
    }

    @Test
    void theHudDrawsTheGunCrosshairOrTheScopeInPlaceOfTheVanillaCrosshair() {
        GuiGraphicsExtractor vanilla = draw();
        // Pixel (205, 120) shows the gun crosshair in green and (213, 116) the vanilla one in
        // white, so each draw shows exactly one of them. Scoped, the corner is black and the
        // centre stays clear.
        assertEquals(0, vanilla.image.getRGB(205, 120));
        assertEquals(0xFFFFFFFF, vanilla.image.getRGB(213, 116));
        hold(0, "awp");
        GuiGraphicsExtractor gun = draw();
        assertEquals(0xFF64D778, gun.image.getRGB(205, 120));
        assertEquals(0, gun.image.getRGB(213, 116));
        GunPresentation.toggleScope();
        GuiGraphicsExtractor scope = draw();
        assertEquals(0xFF000000, scope.image.getRGB(2, 2));
        assertEquals(0, scope.image.getRGB(200, 100));
    }

    private GuiGraphicsExtractor draw() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(427, 240);
        mc.gui.extract(g, mc.getDeltaTracker());
        return g;
    }

    @Test
    void theViewModelReplacesTheHandsFollowsTheShotAndHidesWhileScoped() {
        ItemStack awp = hold(0, "awp");
        var hands = new FirstPersonHandsAndItemsRenderState();
        var player = new PlayerRenderState();
        player.avatarRenderState = new AvatarRenderState();
        player.avatarRenderState.lightCoords = 15;
        var renderer = new FirstPersonHandsAndItemsRenderer();
        // For paper the renderer takes the vanilla path, which submits an item with no quads.
        hands.mainHandItem = new ItemStack(Items.PAPER);
        var collector = new SubmitNodeCollector();
        renderer.submitHandsWithItems(0, new PoseStack(), collector, player, hands);
        assertTrue(collector.items.getFirst().quads().quads().isEmpty(), "vanilla hands for other items");
        hands.mainHandItem = awp;
        GunPresentation.toggleScope();
        collector.items.clear();
        // While scoped the view model submits nothing at all.
        renderer.submitHandsWithItems(0, new PoseStack(), collector, player, hands);
        assertTrue(collector.items.isEmpty(), "nothing while scoped");
        // The awp has two zoom steps, so these two presses take it from step one back to unscoped.
        GunPresentation.toggleScope();
        GunPresentation.toggleScope();
        awp.getItem().use(level, p, InteractionHand.MAIN_HAND);
        // Sounds are cleared after the shot so that only the cue from the next tick is counted.
        level.sounds.clear();
        mc.tick();
        assertEquals(List.of(SoundEvent.createVariableRangeEvent(Arsenal.id("classic.boltpull"))), level.sounds);
        var model = ClassicMeshModel.view("awp");
        assertEquals("shoot", GunPresentation.sample(model).action());
        renderer.submitHandsWithItems(0, new PoseStack(), collector, player, hands);
        var view = collector.items.getFirst();
        // The light comes from the avatar render state.
        assertEquals(15, view.light());
        // Shoot frame 0 moves the bone by (-2, 0, 1) source units: vertex 0 lands at (0, 1, 2) / 32.
        assertEquals(new Vector3f(0, 1 / 32f, 2 / 32f), view.quads().quads().getFirst().position0());
        // A positive m32 translation moves the model back along z.
        assertTrue(view.pose().m32() > 0, "recoil pushes the model back");
        mc.tick();
        // Another tick with the same shot does not replay the cue.
        assertEquals(1, level.sounds.size(), "a cue plays once");
    }

    @Test
    void gunItemModelsBakeToClassicMeshesAndOtherModelsStayVanilla() {
        var context = new ItemModel.BakingContext(new ModelBaker());
        // Baking cs16:item/ak47 yields a ClassicMeshModel of 2 triangles. Updated for the GUI, it
        // gives one quad per triangle, a 90° turn about y, and its extents.
        ItemModel ak = new CuboidItemModelWrapper.Unbaked(Identifier.parse("cs16:item/ak47")).bake(context, new Matrix4f());
        assertEquals(2, assertInstanceOf(ClassicMeshModel.class, ak).triangleCount);
        var state = new ItemStackRenderState();
        ak.update(state, null, null, ItemDisplayContext.GUI, null, null, 0);
        var layer = state.layers.getFirst();
        assertEquals(2, layer.quads.quads().size());
        assertEquals(new Vector3f(0, 90, 0), layer.transform.rotation());
        assertEquals(new Vector3f(1, 0.25f, 0), layer.extents.get()[7]);
        // The ammunition model and an ak47 in the minecraft namespace both keep the vanilla
        // wrapper.
        for (String other : List.of("cs16:item/ammo_9mm", "minecraft:item/ak47")) {
            assertInstanceOf(CuboidItemModelWrapper.class,
                    new CuboidItemModelWrapper.Unbaked(Identifier.parse(other)).bake(context, new Matrix4f()), other);
        }
    }

    @Test
    void muzzleProvidersMakeABrightShortSparkAndRisingFadingSmoke() {
        var providers = HostLauncher.particles.providers;
        var spark = (MuzzleParticle) providers.get(Arsenal.MUZZLE_SPARK).createParticle(null, new ClientLevel(), 0, 0, 0, 1, 1, 1, null);
        var smoke = (MuzzleParticle) providers.get(Arsenal.MUZZLE_SMOKE).createParticle(null, new ClientLevel(), 0, 0, 0, 1, 1, 1, null);
        // The spark uses the packed full-bright value, block and sky light 15 each, while the
        // smoke is lit normally.
        assertEquals(0x00F000F0, spark.getLightCoords(0));
        assertNotEquals(0x00F000F0, smoke.getLightCoords(0));
        // The spark is gone after three ticks. The smoke lives on, grown to 1.5 × SMOKE_SIZE,
        // faded to alpha 0.09 and risen above 0.
        for (int tick = 0; tick < 3; tick++) {
            assertFalse(spark.removed);
            spark.tick();
            smoke.tick();
        }
        assertTrue(spark.removed);
        assertFalse(smoke.removed);
        assertEquals(MuzzleParticle.SMOKE_SIZE * 1.5f, smoke.getQuadSize(0), 1e-6);
        assertEquals(0.09f, smoke.alpha, 1e-6);
        assertTrue(smoke.y > 0);
    }

    @Test
    void keyMappingsAreRegisteredInTheControlsCategory() {
        assertEquals(List.of("key.cs16.reload", "key.cs16.scope"), HostLauncher.keys.mappings.stream().map(k -> k.name).toList());
        HostLauncher.keys.mappings.forEach(k -> assertEquals(Arsenal.id("controls"), k.category.id()));
        // 82 and 90 are the GLFW codes for the R and Z keys.
        assertEquals(List.of(82, 90), HostLauncher.keys.mappings.stream().map(k -> k.key).toList(), "GLFW R and Z");
    }
}
