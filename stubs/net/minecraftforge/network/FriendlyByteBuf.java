// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.network;

import java.io.ByteArrayOutputStream;

/** The bytes of one message. */
public class FriendlyByteBuf extends ByteArrayOutputStream {
}
