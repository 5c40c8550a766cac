/*
 * Tests GunItem through the shared test host, where the player stands at the origin looking along
 * +z and the game clock starts at 100. Covered cases are firing and its timing tags, sounds,
 * particles and damage along the ray, headshots, pellets and blocks, dry fire, creative use,
 * automatic fire, and reload timing and cancellation. It also covers the action-bar status line,
 * the tooltip, the durability bar and the reload key. The helpers put a gun with a preset "rounds"
 * tag into hotbar slot 0 and read long values back from the stack's custom data.
 */
package br.com.cs16;

import static br.com.cs16.TestHost.give;
import static br.com.cs16.TestHost.level;
import static br.com.cs16.TestHost.target;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GunItemTest {
    private ServerPlayer p;

    @BeforeEach
    void start() {
        p = TestHost.start();
    }

    /**
     * Slot 0 is the main hand in these tests, so use() fires exactly this stack.
     */
    private ItemStack gun(String id, int rounds) {
        ItemStack stack = give(0, Arsenal.GUNS.get(id), 1);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putInt("rounds", rounds));
        return stack;
    }

    /**
     * A missing key reads as 0, so a cleared reload_end and one that was never set look the same.
     */
    private static long tag(ItemStack stack, String key) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getLongOr(key, 0);
    }

    private static int rounds(ItemStack stack) {
        return ((GunItem) stack.getItem()).rounds(stack);
    }

    private InteractionResult use() {
        return p.getMainHandItem().getItem().use(level, p, InteractionHand.MAIN_HAND);
    }

    /**
     * The clock is set before the tick so that time checks such as the end of a reload see this
     * tick.
     */
    private void tick(ItemStack stack, long time) {
        level.gameTime = time;
        stack.getItem().inventoryTick(stack, level, p, EquipmentSlot.MAINHAND);
    }

    @Test
    void firingUsesARoundAndHurtsTheTargetOnTheRayWithBulletDamage() {
        ItemStack ak = gun("ak47", 30);
        // A height of 0.5 puts the hit on the body. The next test uses height 0 to reach the head.
        LivingEntity body = target(0.5, 6);
        body.health = 100;
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(29, rounds(ak));
        // The shot was at tick 100, so next_shot 102 gives the ak47 a two-tick interval, and
        // last_shot records the firing tick.
        assertEquals(102, tag(ak, "next_shot"));
        assertEquals(100, tag(ak, "last_shot"));
        assertTrue(p.getCooldowns().isOnCooldown(ak));
        assertEquals(List.of(Arsenal.GUN_SOUNDS.get("ak47")), level.sounds);
        // The first three particles come in this order, and two dust particles follow among the
        // rest.
        assertEquals(List.of(Arsenal.MUZZLE_SPARK, Arsenal.MUZZLE_SMOKE, ParticleTypes.CRIT), level.particles.subList(0, 3));
        assertEquals(2, level.particles.stream().filter(o -> o instanceof DustParticleOptions).count());
        // One ak47 hit deals 22, the same figure the tooltip shows.
        assertEquals(100 - 22, body.health);
        assertTrue(body.lastDamageSource.type().is(ResourceKey.create(Registries.DAMAGE_TYPE, Arsenal.id("bullet"))));
        assertSame(p, body.lastDamageSource.causingEntity());
    }

    @Test
    void headshotsDoubleAndPelletsSumIntoOneHitPerTarget() {
        gun("deagle", 7);
        LivingEntity head = target(0, 5);
        head.health = 100;
        use();
        // A deagle headshot is 2 × 18 = 36, leaving 64.
        assertEquals(100 - 2 * 18, head.health);
        // Removing the head target keeps it from taking the shotgun's pellets.
        level.entities.remove(head);
        gun("m3", 8);
        LivingEntity body = target(0.5, 5);
        body.health = 100;
        // Nine pellets of 4 must land as one hit of 36, leaving 64.
        use();
        // The host ignores hits during invulnerability, so unsummed pellets would deal 4 only.
        assertEquals(100 - 9 * 4, body.health);
    }

    @Test
    void aBlockInFrontStopsTheShot() {
        gun("awp", 10);
        LivingEntity behind = target(0.5, 8);
        // The block at z 3 sits between the player and the target at z 8. The target keeps its
        // starting 20 health, and smoke marks the impact instead.
        level.blocks.put(new BlockPos(0, 1, 3), new Block(BlockBehaviour.Properties.of()).defaultBlockState());
        use();
        assertEquals(20, behind.health);
        assertTrue(level.particles.contains(ParticleTypes.SMOKE));
    }

    @Test
    void anEmptyGunDryFiresWhileCreativeFiresWithoutRoundsAndTheOffHandPasses() {
        ItemStack usp = gun("usp", 0);
        // With an empty magazine only the dry-fire sound plays, and next_shot becomes 100 + 10 =
        // 110.
        use();
        assertEquals(List.of(Arsenal.EMPTY), level.sounds);
        assertEquals("Magazine empty", p.actionBar.getString());
        assertEquals(110, tag(usp, "next_shot"));
        p.getAbilities().instabuild = true;
        // At tick 110 the dry-fire delay has passed, so creative mode fires the usp sound while
        // rounds stay at 0.
        level.gameTime = 110;
        use();
        assertEquals(Arsenal.GUN_SOUNDS.get("usp"), level.sounds.get(1));
        assertEquals(0, rounds(usp));
        // The off hand is not handled and returns PASS.
        assertEquals(InteractionResult.PASS, usp.getItem().use(level, p, InteractionHand.OFF_HAND));
    }

    @Test
    void automaticGunsFireAtTheirIntervalWhileHeldAndSemiAutomaticOnesDoNot() {
        for (String id : List.of("ak47", "deagle")) {
            ItemStack stack = gun(id, 7);
            // Use ticks run at 200 to 203. With its two-tick interval the ak47 fires at 200 and
            // 202 and drops from 7 to 5, while the semi-automatic deagle fires nothing.
            for (long t = 200; t < 204; t++) {
                level.gameTime = t;
                stack.getItem().onUseTick(level, p, stack, 0);
            }
            assertEquals(id.equals("ak47") ? 5 : 7, rounds(stack), id);
        }
    }

    @Test
    void reloadMovesOwnedAmmoIntoTheMagazineAfterTheReloadTime() {
        ItemStack ak = gun("ak47", 12);
        // Sneaking turns use into a reload. Without matching ammunition the use is still consumed
        // and the action bar explains why.
        p.shiftKeyDown = true;
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals("No ammunition for this gun", p.actionBar.getString());
        ItemStack ammo = give(5, Arsenal.AMMO.get("762"), 10);
        use();
        assertEquals("Reloading...", p.actionBar.getString());
        // reload_end is 150, which is 100 plus 50 ticks, the 2.5 s the tooltip shows at 20 ticks
        // per second.
        assertEquals(150, tag(ak, "reload_end"));
        // The magazine is unchanged one tick early. At 150 all 10 owned rounds move in (12 + 10 =
        // 22), the ammo stack empties and reload_end is cleared.
        tick(ak, 149);
        assertEquals(12, rounds(ak));
        tick(ak, 150);
        assertEquals(22, rounds(ak));
        assertTrue(ammo.isEmpty());
        assertEquals(0, tag(ak, "reload_end"));
    }

    @Test
    void reloadIsCancelledBySwitchingAndIgnoredWhenRunningOrFullAndFreeInCreative() {
        ItemStack ak = gun("ak47", 0);
        ItemStack ammo = give(5, Arsenal.AMMO.get("762"), 64);
        GunItem item = (GunItem) ak.getItem();
        item.reload(ak, p);
        level.gameTime = 120;
        // A second reload at 120 does not restart the timer, so the end stays at 150.
        item.reload(ak, p);
        assertEquals(150, tag(ak, "reload_end"));
        // Ticking the gun while slot 1 is selected cancels the running reload.
        p.getInventory().selected = 1;
        tick(ak, 130);
        assertEquals(0, tag(ak, "reload_end"));
        p.getInventory().selected = 0;
        // In creative mode the reload fills the magazine to its 30 without taking from the 64
        // owned rounds.
        p.getAbilities().instabuild = true;
        item.reload(ak, p);
        tick(ak, 180);
        assertEquals(30, rounds(ak));
        assertEquals(64, ammo.getCount());
        // Reloading a full magazine starts nothing, so reload_end stays 0.
        item.reload(ak, p);
        assertEquals(0, tag(ak, "reload_end"));
    }

    @Test
    void theStatusLineShowsRoundsOwnedAmmoAndTheReloadMark() {
        ItemStack ak = gun("ak47", 20);
        give(3, Arsenal.AMMO.get("762"), 45);
        // The line reads name, rounds over capacity, then owned ammunition. A tick after a reload
        // starts adds the reloading mark.
        tick(ak, 105);
        assertEquals("AK47  20 / 30  |  45 7.62mm Rounds", p.actionBar.getString());
        ((GunItem) ak.getItem()).reload(ak, p);
        tick(ak, 110);
        assertEquals("AK47  20 / 30  |  45 7.62mm Rounds  (reloading)", p.actionBar.getString());
    }

    @Test
    void theTooltipDescribesTheGunAndTheBarFollowsTheMagazine() {
        ItemStack ak = gun("ak47", 15);
        List<Component> lines = new ArrayList<>();
        // The nulls fill the context, display and flag arguments; the asserted lines depend only
        // on the stack.
        ak.getItem().appendHoverText(ak, null, null, lines::add, null);
        assertEquals(List.of("7.62mm Rounds", "Damage 22.0 × 1 pellet(s), range 112 blocks", "Magazine 15 / 30, reload 2.5 s",
                "Automatic", "Use: fire | Sneak + use or reload key: reload | Scope key: zoom"),
                lines.stream().map(Component::getString).toList());
        // Half a magazine (15 of 30) gives width 7 and the amber colour, and an empty one gives
        // width 0 and the red colour.
        assertEquals(7, ak.getItem().getBarWidth(ak));
        assertEquals(0xDDB36D, ak.getItem().getBarColor(ak));
        ItemStack empty = gun("awp", 0);
        assertEquals(0, empty.getItem().getBarWidth(empty));
        assertEquals(0xE34E4E, empty.getItem().getBarColor(empty));
    }

    @Test
    void theReloadKeyReloadsTheSendersGunOnTheServerButNotForSpectators() {
        ItemStack ak = gun("ak47", 0);
        give(5, Arsenal.AMMO.get("762"), 64);
        // The first mapping is the reload key, as the key order test in the client tests confirms.
        var key = HostLauncher.keys.mappings.getFirst();
        p.spectator = true;
        // One click and a client tick send a reload request. A spectator's request is ignored, and
        // a normal player's starts the reload ending at 150.
        key.clickCount = 1;
        Minecraft.getInstance().tick();
        assertEquals(0, tag(ak, "reload_end"));
        p.spectator = false;
        key.clickCount = 1;
        Minecraft.getInstance().tick();
        assertEquals(150, tag(ak, "reload_end"));
    }
}
