// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.item;

import java.util.Locale;

public enum ItemDisplayContext {
    GUI, FIRST_PERSON_RIGHT_HAND;

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT).replace("first_person_", "firstperson_");
    }
}
