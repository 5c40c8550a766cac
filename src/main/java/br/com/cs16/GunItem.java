/*
 * Implements a hitscan gun item that keeps its state in the stack's custom data: "rounds" for the
 * magazine, and "reload_end" and "next_shot" as game-tick timestamps. On the server, a main-hand
 * use starts a reload when sneaking and otherwise fires; holding use makes automatic guns try to
 * fire on every use tick. Firing traces one ray per pellet, adds up damage per target, and applies
 * it at the end. reload() only schedules a finish tick. inventoryTick moves the ammunition when
 * that tick arrives, cancels the reload if the gun leaves the main hand, and shows an action-bar
 * readout.
 */
package br.com.cs16;

import java.util.HashMap;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class GunItem extends Item {
    /**
     * Supplies capacity, caliber, fire rate, reload time, pellets, range and damage.
     */
    public final WeaponSpec spec;

    public GunItem(Item.Properties properties, WeaponSpec spec) {
        super(properties);
        this.spec = spec;
    }

    /**
     * Returns a copy, so changes to this tag are not stored; writes go through put and
     * rounds(stack, n).
     */
    private static CompoundTag data(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    /**
     * A missing key reads as 0, so a new gun is empty. Stored values are clamped: 40 with a
     * capacity of 30 reads as 30.
     */
    public int rounds(ItemStack stack) {
        return Math.clamp(data(stack).getIntOr("rounds", 0), 0, spec.capacity());
    }

    private static void put(ItemStack stack, String key, long value) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putLong(key, value));
    }

    /**
     * Writes without clamping; every read clamps.
     */
    private void rounds(ItemStack stack, int n) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.putInt("rounds", n));
    }

    /**
     * Shows text on the action bar, and only for server players.
     */
    private static void message(Player p, Component c) {
        if (p instanceof ServerPlayer sp) {
            sp.sendSystemMessage(c, true);
        }
    }

    @Override
    public InteractionResult use(Level level, Player p, InteractionHand hand) {
        // Off-hand use passes, so guns work only from the main hand.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        ItemStack stack = p.getItemInHand(hand);
        if (!level.isClientSide()) {
            // Sneak-reload returns before startUsingItem, so holding the button does not go on to
            // fire.
            if (p.isShiftKeyDown()) {
                reload(stack, p);
                return InteractionResult.CONSUME;
            }
            fire(stack, p);
        }
        // Runs on both sides so that onUseTick keeps being called while the button is held.
        p.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    /**
     * Long enough that holding use never times out on its own.
     */
    @Override public int getUseDuration(ItemStack stack, LivingEntity e) { return 72000; }
    @Override public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }

    @Override
    public void onUseTick(Level level, LivingEntity e, ItemStack stack, int remaining) {
        // Automatic guns try to fire every use tick, and next_shot and the item cooldown limit the
        // rate. Semi-automatic guns fire only once per press, from use().
        if (!level.isClientSide() && e instanceof Player p && spec.automatic()) {
            fire(stack, p);
        }
    }

    public void reload(ItemStack stack, Player p) {
        long now = p.level().getGameTime();
        // Refused while a reload is already pending or the magazine is full. Outside creative, at
        // least one ammunition item must be in the inventory.
        if (data(stack).getLongOr("reload_end", 0L) > 0L || rounds(stack) >= spec.capacity()) {
            return;
        }
        if (!p.getAbilities().instabuild
                && WorkshopRecipe.count(p, Arsenal.AMMO.get(spec.caliber())) == 0) {
            message(p, Component.translatable("message.cs16.no_ammo"));
            return;
        }
        // For example, now 1000 and a reload of 50 ticks set reload_end to 1050; no ammunition
        // moves yet.
        put(stack, "reload_end", now + spec.reload());
        message(p, Component.translatable("message.cs16.reloading"));
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity e, EquipmentSlot slot) {
        if (!(e instanceof Player p)) {
            return;
        }
        long end = data(stack).getLongOr("reload_end", 0L);
        if (end > 0L) {
            // Compares object identity, so switching to another stack cancels the reload. Nothing
            // is lost because ammunition moves only when the reload completes.
            if (p.getMainHandItem() != stack) {
                put(stack, "reload_end", 0L);
                return;
            }
            if (level.getGameTime() >= end) {
                // Example: capacity 30, 12 loaded and 10 in the inventory gives a need of 18,
                // moves 10 and leaves 22 loaded. Creative fills the magazine without taking items.
                int need = spec.capacity() - rounds(stack);
                int moved = p.getAbilities().instabuild
                        ? need
                        : Math.min(need, WorkshopRecipe.count(p, Arsenal.AMMO.get(spec.caliber())));
                if (!p.getAbilities().instabuild) {
                    WorkshopRecipe.remove(p, Arsenal.AMMO.get(spec.caliber()), moved);
                }
                rounds(stack, rounds(stack) + moved);
                // Clearing reload_end lets fire() and reload() act again.
                put(stack, "reload_end", 0L);
            }
        }
        // Every fifth game tick while the gun is in the main hand: id, loaded/capacity, ammunition
        // left in the inventory, caliber name, and a reload marker while the reload end is still
        // ahead.
        if (p.getMainHandItem() == stack && level.getGameTime() % 5L == 0L) {
            message(p, Component.literal(spec.id().toUpperCase(Locale.ROOT) + "  ").withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(rounds(stack) + " / " + spec.capacity() + "  |  "
                            + WorkshopRecipe.count(p, Arsenal.AMMO.get(spec.caliber())) + " ")
                            .withStyle(ChatFormatting.WHITE))
                    .append(Component.translatable("item.cs16.ammo_" + spec.caliber()))
                    .append(end > level.getGameTime()
                            ? Component.translatable("message.cs16.reload_short")
                            : Component.empty()));
        }
    }

    private void fire(ItemStack stack, Player p) {
        if (!(p.level() instanceof ServerLevel level) || p.isSpectator()) {
            return;
        }
        long now = level.getGameTime();
        CompoundTag tag = data(stack);
        // No shot during a pending reload or before the next_shot tick.
        if (tag.getLongOr("reload_end", 0L) > 0L || tag.getLongOr("next_shot", 0L) > now) {
            return;
        }
        // The item cooldown is a second gate, set together with next_shot.
        if (p.getCooldowns().isOnCooldown(stack)) {
            return;
        }
        // An empty gun outside creative costs no round, blocks firing for 10 ticks and plays the
        // dry-fire sound. Creative fires even at 0 rounds.
        if (rounds(stack) == 0 && !p.getAbilities().instabuild) {
            put(stack, "next_shot", now + 10L);
            level.playSound(null, p.blockPosition(), Arsenal.EMPTY, SoundSource.PLAYERS, 0.45f, 1.0f);
            message(p, Component.translatable("message.cs16.empty"));
            return;
        }

        if (!p.getAbilities().instabuild) {
            rounds(stack, rounds(stack) - 1);
        }

        // next_shot and the cooldown both wait spec.interval() ticks.
        put(stack, "next_shot", now + spec.interval());
        p.getCooldowns().addCooldown(stack, spec.interval());
        level.playSound(null, p.blockPosition(), Arsenal.GUN_SOUNDS.get(spec.id()),
                SoundSource.PLAYERS, 1.0f, 1.0f);

        Vec3 start = p.getEyePosition();
        put(stack, "last_shot", now);

        Vec3 direction = p.getLookAngle();
        Vec3 muzzle = muzzlePosition(p);
        // Sent from the server, so nearby clients see the particles at the muzzle.
        level.sendParticles(Arsenal.MUZZLE_SPARK, muzzle.x, muzzle.y, muzzle.z, 1, 0.0, 0.0, 0.0, 0.0);
        level.sendParticles(Arsenal.MUZZLE_SMOKE, muzzle.x, muzzle.y, muzzle.z, 1, 0.0, 0.0, 0.0, 0.0);
        // Collects damage per victim so that several pellets on one target add up into a single
        // hurt call.
        var hits = new HashMap<LivingEntity, Float>();

        // Every pellet traces the same ray from the eyes along the look direction.
        for (int pellet = 0; pellet < spec.pellets(); ++pellet) {
            // The ray stops at the first colliding block and ignores fluids; end becomes that hit
            // point, or the full range on a miss.
            Vec3 end = start.add(direction.scale(spec.range()));
            BlockHitResult block = level.clip(new ClipContext(
                    start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
            end = block.getLocation();
            double best = start.distanceToSqr(end);
            LivingEntity target = null;
            Vec3 impact = end;

            // Candidates lie in the segment's box grown by 0.5. The shooter, dead entities and
            // spectators are excluded.
            for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class,
                    new AABB(start, end).inflate(0.5),
                    x -> x != p && x.isAlive() && !x.isSpectator())) {
                // Skips players the shooter cannot harm according to canHarmPlayer.
                if (candidate instanceof Player other && !p.canHarmPlayer(other)) {
                    continue;
                }
                // Each box, grown by 0.025, is clipped against the ray and the nearest hit wins.
                // Squared distances are compared, and a block in front hides every entity behind
                // it.
                var point = candidate.getBoundingBox().inflate(0.025).clip(start, end);
                if (point.isPresent() && start.distanceToSqr(point.get()) < best) {
                    best = start.distanceToSqr(point.get());
                    target = candidate;
                    impact = point.get();
                }
            }

            if (target != null) {
                // Hits in the top 22% of the bounding box count as headshots.
                boolean head = impact.y >= target.getBoundingBox().maxY - target.getBbHeight() * 0.22;
                // Distance falloff uses the real distance sqrt(best), and a headshot doubles it.
                // Example: height 1.8 and maxY 65.8 make a head hit at y ≥ 65.404.
                float damage = spec.damageAt(Math.sqrt(best)) * (head ? 2.0f : 1.0f);
                hits.merge(target, damage, Float::sum);
                level.sendParticles(ParticleTypes.CRIT, impact.x, impact.y, impact.z,
                        3, 0.06, 0.06, 0.06, 0.05);
            } else if (block.getType() != HitResult.Type.MISS) {
                level.sendParticles(ParticleTypes.SMOKE, impact.x, impact.y, impact.z,
                        2, 0.03, 0.03, 0.03, 0.01);
            }

            // Only the first pellet draws a tracer: one dust point every 2.5 blocks, up to the
            // impact or at most 64 blocks. An impact 10 away gives points at 2.5, 5 and 7.5.
            if (pellet == 0) {
                for (double d = 2.5; d < Math.min(start.distanceTo(impact), 64.0); d += 2.5) {
                    Vec3 at = start.add(direction.scale(d));
                    level.sendParticles(new DustParticleOptions(0xE7C481, 0.08f),
                            at.x, at.y, at.z, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }

        // The mod's bullet damage type comes from the registry and getOrThrow throws if it is
        // absent; the shooter is both the direct and the causing entity.
        DamageSource source = new DamageSource(
                level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
                        .getOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, Arsenal.id("bullet"))),
                p, p);
        hits.forEach((victim, amount) -> {
            // Clears hurt invulnerability so that a hit soon after another still deals damage.
            victim.setInvulnerableTime(0);
            victim.hurtServer(level, source, amount);
        });
    }

    /**
     * Offsets the eye position forward, to the player's right (a horizontal vector from yaw) and
     * slightly down (up is right × forward). Pistols sit closer: 0.65 and 0.16 instead of 0.95 and
     * 0.2.
     */
    public Vec3 muzzlePosition(Player p) {
        Vec3 forward = p.getLookAngle();
        double yaw = Math.toRadians(p.getYRot());
        Vec3 right = new Vec3(-Math.cos(yaw), 0.0, -Math.sin(yaw));
        Vec3 up = right.cross(forward).normalize();
        boolean pistol = spec.category().equals("pistol");
        return p.getEyePosition()
                .add(forward.scale(pistol ? 0.65 : 0.95))
                .add(right.scale(pistol ? 0.16 : 0.2))
                .add(up.scale(-0.12));
    }

    @Override public boolean isBarVisible(ItemStack stack) { return true; }
    @Override public int getBarWidth(ItemStack stack) {
        // Scales to the 13-pixel bar: 12 of 30 rounds gives round(5.2) = 5.
        return Math.round(13.0f * rounds(stack) / spec.capacity());
    }
    @Override public int getBarColor(ItemStack stack) {
        // Red when empty, gold otherwise.
        return rounds(stack) == 0 ? 0xE34E4E : 0xDDB36D;
    }

    /**
     * Adds the caliber, damage/pellets/range, the magazine with reload time in seconds (ticks /
     * 20, so 50 gives 2.5), the fire mode and the controls hint.
     */
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("item.cs16.ammo_" + spec.caliber())
                .withStyle(ChatFormatting.GOLD));
        text.accept(Component.translatable("tooltip.cs16.damage", spec.damage(),
                spec.pellets(), spec.range()).withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("tooltip.cs16.mag", rounds(stack),
                spec.capacity(), spec.reload() / 20.0f).withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable(spec.automatic()
                ? "tooltip.cs16.auto" : "tooltip.cs16.semi")
                .withStyle(ChatFormatting.DARK_GRAY));
        text.accept(Component.translatable("tooltip.cs16.controls")
                .withStyle(ChatFormatting.YELLOW));
    }
}
