// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Client and server share one JVM: a message sent to the server is encoded, decoded and handed to
 * its handler with the client's player as the sender.
 */
public class SimpleChannel {
    public final Identifier name;
    public final int version;
    public boolean built;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    SimpleChannel(Identifier name, int version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Ignores the direction, which Forge uses to limit where the message may go.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) { return new MessageBuilder<>(type); }
    public void build() { built = true; }

    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor target) {
        if (!built) throw new IllegalStateException("Channel " + name + " is not built");
        MessageBuilder<M> type = (MessageBuilder<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        type.encoder.accept(message, buffer);
        // Runs the handler at once on the calling thread with no network, unlike Forge's
        // main-thread queue.
        type.consumer.accept(type.decoder.apply(buffer),
                new CustomPayloadEvent.Context((ServerPlayer) Minecraft.getInstance().player));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() { messages.put(type, this); }
    }
}
