package br.com.cs16;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.HostLauncher;

/** A loaded mod and a fresh level with one player at the origin looking along +z, shared by client and server. */
public final class TestHost {
    public static ServerLevel level;
    public static ServerPlayer player;

    public static ServerPlayer start() {
        HostLauncher.load();
        level = new ServerLevel();
        level.gameTime = 100;
        player = new ServerPlayer(level);
        level.entities.add(player);
        Minecraft mc = Minecraft.getInstance();
        mc.player = player;
        mc.level = level;
        mc.gui.setScreen(null);
        // One client tick with empty hands clears the client's view of any earlier gun.
        mc.tick();
        return player;
    }

    public static ItemStack give(int slot, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.getInventory().setItem(slot, stack);
        return stack;
    }

    /** A 20-health target standing at (0, y, z), in front of the player. */
    public static LivingEntity target(double y, double z) {
        LivingEntity target = new LivingEntity(level);
        target.y = y;
        target.z = z;
        level.entities.add(target);
        return target;
    }
}
