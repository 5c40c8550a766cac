/*
 * Drives the client-side look of the gun in the main hand from static state that tick() refreshes.
 * tick() reads the stack's last_shot and reload_end custom data and turns a changed last_shot into
 * decaying recoil. It cancels zoom during a reload or while a screen is open, and plays the sound
 * cues of the current animation. sample() picks the view-model sequence and frame from that state.
 * fov(), kick(), sideKick() and scoped() feed the camera and scope drawing.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;
import br.com.cs16.GunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class GunPresentation {
    /**
     * shotStamp holds the last_shot value already turned into recoil. reloadEnd is the stored
     * reload end in game ticks, with 0 meaning no reload. drawTime and shotTime are millisecond
     * stamps from now(), with shotTime 0 meaning no shot since the draw.
     */
    private static GunItem held; private static long shotStamp, reloadEnd, drawTime, shotTime;
    private static float kick, side;
    public record Sample(String action, float frame) {}
    /**
     * Frame up to which the current action's sound cues have already played; starting at -1 lets a
     * cue on frame 0 fire.
     */
    private static float lastCueFrame = -1f;
    private static String cueAction = "";

    /**
     * Both clocks come from nanoTime, so they only measure elapsed time and are never compared
     * with game ticks.
     */
    private static double seconds() { return System.nanoTime() / 1_000_000_000.0; }
    private static double now() { return System.nanoTime() / 1_000_000.0; }
    public static boolean holding() { Minecraft c = Minecraft.getInstance(); return c.player != null && c.player.getMainHandItem().getItem() instanceof GunItem; }
    /**
     * zoom is 0 when unscoped and 1 or 2 for the scope level. scopeResume is the now() time before
     * which scoped() stays false after an awp or scout shot.
     */
    private static int zoom, heldSlot; private static int shotCounter; private static double scopeResume;
    public static boolean scoped() { Minecraft c = Minecraft.getInstance(); return zoom > 0 && now() >= scopeResume && holding() && c.options.getCameraType().isFirstPerson() && c.gui.screen() == null; }
    public static float fov() {
        // Horizontal angle: at zoom 2 it is 10 for the awp and 15 otherwise, else 40 for snipers
        // and 55 for the rest. For 55 the conversion below gives 2 atan(tan 27.5° x 0.75), about
        // 42.7° vertical.
        float h = zoom == 2 ? held != null && held.spec.id().equals("awp") ? 10 : 15 : held != null && held.spec.category().equals("sniper") ? 40 : 55;
        // horizontal angle converted to a vertical one for a 4:3 view
        return (float) Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(h) / 2) * 0.75));
    }
    /**
     * Recoil decays exponentially with a 150 ms time constant, so 150 ms after a shot about 37% of
     * kick remains.
     */
    public static float kick() { return kick * (float) Math.exp(-Math.max(0, now() - shotTime) / 150.0); }
    public static float sideKick() { return side * kick() * 0.004f; }
    public static void toggleScope() {
        if (held == null || reloadEnd > 0) return;
        boolean sniper = held.spec.category().equals("sniper");
        if (!sniper && !held.spec.id().equals("aug") && !held.spec.id().equals("sg552")) return;
        // Snipers cycle 0, 1, 2, 0 while the aug and sg552 cycle 0, 1, 0. Clearing scopeResume
        // shows the scope at once.
        scopeResume = 0; zoom = (zoom + 1) % (sniper ? 3 : 2);
        play(Arsenal.id("classic.zoom"), 0.65f);
    }

    public static void tick() {
        Minecraft c = Minecraft.getInstance();
        // Dropping held makes the next gun count as a fresh draw, and it starts unzoomed.
        if (c.player == null || !(c.player.getMainHandItem().getItem() instanceof GunItem gun)) { held = null; zoom = 0; reloadEnd = 0; return; }
        ItemStack stack = c.player.getMainHandItem();
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        long shot = tag.getLongOr("last_shot", 0), end = tag.getLongOr("reload_end", 0);
        // Seeding shotStamp with the stack's stored last_shot keeps an old shot from counting as
        // new recoil on a gun switch, also between two slots holding the same gun.
        int slot = c.player.getInventory().getSelectedSlot();
        // Resetting drawTime restarts the draw animation, and clearing cueAction replays the new
        // gun's cues from the start.
        if (held != gun || heldSlot != slot) { held = gun; heldSlot = slot; drawTime = (long) now(); shotStamp = shot; shotTime = 0; kick = 0; zoom = 0; cueAction = ""; }
        if (shot != shotStamp && shot > 0) {
            // kick() is read before shotTime moves, so the new kick stacks on the decayed
            // remainder, capped at 4. Two quick deagle shots give 1.9, then about 3.8.
            shotStamp = shot; shotCounter++; float before = kick(); shotTime = (long) now();
            float add = switch (gun.spec.category()) { case "shotgun" -> 2.6f; case "sniper" -> 2.3f; case "pistol" -> gun.spec.id().equals("deagle") ? 1.9f : 1f; default -> 0.8f; };
            // side takes its sign from the parity of last_shot.
            kick = Math.min(4f, before + add); side = shot % 2 == 0 ? 1 : -1;
            // With the awp or scout scoped, the scope stays hidden for interval x 50 ms after the
            // shot.
            if (zoom > 0 && (gun.spec.id().equals("awp") || gun.spec.id().equals("scout"))) scopeResume = now() + gun.spec.interval() * 50;
            // Clearing cueAction replays the shoot cues even if the previous shoot animation is
            // still running.
            cueAction = "";
        }
        // reloadEnd is copied every tick, and any pending reload forces the scope off.
        reloadEnd = end; if (end > 0) zoom = 0;
        if (c.gui.screen() != null) zoom = 0;
        AnimatedViewModel model = ClassicMeshModel.view(gun.spec.id());
        if (model == null) return;
        Sample s = sample(model);
        // A new action, or a frame that went backwards as when idle wraps, resets the cue window.
        // Each cue then fires once when its frame falls after lastCueFrame and at or before the
        // current frame.
        if (!s.action.equals(cueAction) || s.frame < lastCueFrame) { cueAction = s.action; lastCueFrame = -1; }
        for (AnimatedViewModel.SoundCue cue : model.sequences.get(s.action).sounds())
            if (cue.frame() > lastCueFrame && cue.frame() <= s.frame) play(cue.sound(), 0.65f);
        lastCueFrame = s.frame;
    }

    private static void play(Identifier id, float volume) { Minecraft c = Minecraft.getInstance(); if (c.player != null) c.player.playSound(SoundEvent.createVariableRangeEvent(id), volume, 1f); }

    /**
     * Priority is reload, then shoot while its sequence still has frames, then draw, then looping
     * idle. The frame is a float index into the chosen sequence.
     */
    public static Sample sample(AnimatedViewModel model) {
        if (held == null) return new Sample("idle", 0);
        String action; float frame;
        if (reloadEnd > 0) {
            action = "reload";
            // left is the remaining reload in ticks including the partial tick, so p is 0 when
            // reload() ticks remain and 1 at reloadEnd.
            double left = reloadEnd - Minecraft.getInstance().level.getGameTime() - Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false);
            float p = (float) (1 - left / held.spec.reload());
            frame = Math.clamp(p, 0, 1) * (model.sequences.get(action).frames().length - 1);
            if (model.sequences.containsKey("reload_start")) {
                        // Split reload models spend the first 16% in reload_start and the last 16%
                        // in reload_end. The middle 68% loops reload once per missing round,
                        // between 1 and 4 times.
                        if (p < .16f) { action = "reload_start"; frame = Math.clamp(p / .16f, 0, 1) * (model.sequences.get(action).frames().length - 1); }
                        else if (p > .84f) { action = "reload_end"; frame = Math.clamp((p - .84f) / .16f, 0, 1) * (model.sequences.get(action).frames().length - 1); }
                        else { int loaded = Math.max(1, Math.min(held.spec.capacity() - held.rounds(Minecraft.getInstance().player.getMainHandItem()), 4));
                            // Example: capacity 8 with 5 rounds gives 3 loops. Then p 0.5 maps to
                            // (0.34 / 0.68 x 3) % 1 = 0.5, the middle of the reload sequence.
                            frame = (p - .16f) / .68f * loaded % 1 * (model.sequences.get(action).frames().length - 1); }
            }
        } else if (shotTime > 0 && (now() - shotTime) / 1000 < (model.sequences.get("shoot").frames().length - 1) / model.sequences.get("shoot").fps()) {
            action = "shoot"; frame = (float) ((now() - shotTime) / 1000) * model.sequences.get(action).fps();
        } else if ((now() - drawTime) / 1000 < (model.sequences.get("draw").frames().length - 1) / model.sequences.get("draw").fps()) {
            action = "draw"; frame = (float) ((now() - drawTime) / 1000) * model.sequences.get(action).fps();
        } else { action = "idle"; frame = (float) (seconds() * model.sequences.get(action).fps() % (model.sequences.get(action).frames().length - 1)); }
        // Even shot counts use shoot_alt when it exists, so consecutive shots alternate between
        // the two sequences.
        if (action.equals("shoot") && model.sequences.containsKey("shoot_alt") && shotCounter % 2 == 0) action = "shoot_alt";
        return new Sample(action, frame);
    }
}
