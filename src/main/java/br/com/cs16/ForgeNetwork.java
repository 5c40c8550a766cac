/*
 * Sets up the mod's network channel with one client-to-server message that asks the server to
 * reload the gun in the sender's main hand. register() adds the message and only then builds the
 * channel.
 */
package br.com.cs16;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

public final class ForgeNetwork {
    public static final SimpleChannel CHANNEL = ChannelBuilder.named(Arsenal.id("network"))
            .networkProtocolVersion(1)
            .simpleChannel();

    public static void register() {
        // The message has no body: the encoder writes nothing and the decoder always returns the
        // single instance. The handler runs on the server main thread.
        CHANNEL.messageBuilder(ReloadPayload.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder((payload, buffer) -> {})
                .decoder(buffer -> ReloadPayload.INSTANCE)
                .consumerMainThread((payload, context) -> {
                    ServerPlayer player = context.getSender();
                    // Messages with no sender player, or from a spectator, are ignored. Only a gun
                    // in the main hand is reloaded, and GunItem.reload still applies its own
                    // checks.
                    if (player != null && !player.isSpectator()) {
                        ItemStack stack = player.getMainHandItem();
                        if (stack.getItem() instanceof GunItem gun) {
                            gun.reload(stack, player);
                        }
                    }
                })
                .add();
        // Builds the channel after all messages have been added.
        CHANNEL.build();
    }
}
