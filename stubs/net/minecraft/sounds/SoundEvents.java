// Stand-in for the host (Minecraft / Forge).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent VILLAGER_WORK_WEAPONSMITH =
            new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.villager.work_weaponsmith"));
}
