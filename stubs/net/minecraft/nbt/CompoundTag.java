// Stand-in for the host (Minecraft / Forge).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public record CompoundTag(Map<String, Object> tags) {
    public CompoundTag() { this(new HashMap<>()); }
    public CompoundTag copy() { return new CompoundTag(new HashMap<>(tags)); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putLong(String key, long value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    /**
     * Unlike vanilla's byte booleans, getIntOr on a boolean key gives the fallback.
     */
    public int getIntOr(String key, int fallback) { return tags.get(key) instanceof Number n ? n.intValue() : fallback; }
    public long getLongOr(String key, long fallback) { return tags.get(key) instanceof Number n ? n.longValue() : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return tags.get(key) instanceof Boolean b ? b : fallback; }
}
