/*
 * Describes each firearm as an immutable record of combat figures (caliber, magazine capacity,
 * damage, timing values, spread, pellet count, range, automatic flag, category) plus four material
 * costs, and publishes the whole table as ALL. WorkshopRecipe.weapon reads the iron, wood, gold
 * and diamond fields of a gun's spec to price that gun at the workbench. Several caliber strings
 * used here ("556", "762", "338") are the ones WorkshopRecipe.ammunition treats as rifle rounds.
 */
package br.com.cs16;

import java.util.List;

public record WeaponSpec(String id, String caliber, int capacity, float damage, int interval, int reload,
                          float spread, int pellets, int range, boolean automatic, String category, int iron, int wood, int gold, int diamonds) {

    /**
     * Positional shorthand for the canonical constructor with the same parameter order, so each
     * table row reads left to right as id, caliber, capacity, damage, interval, reload, spread,
     * pellets, range, automatic, category, then the iron, wood, gold and diamond costs.
     */
    private static WeaponSpec w(String id, String caliber, int capacity, float damage, int interval, int reload, float spread, int pellets,
                                int range, boolean automatic, String category, int iron, int wood, int gold, int diamonds) {
        return new WeaponSpec(id, caliber, capacity, damage, interval, reload, spread, pellets, range, automatic, category, iron, wood, gold, diamonds);
    }

    /**
     * Built with List.of, so the list cannot be modified and keeps declaration order. Worked row:
     * "m3" has capacity 8, damage 4.0 and pellets 9, and costs 20 iron, 4 planks, 3 gold and no
     * diamonds; that zero diamond cost is what makes WorkshopRecipe.lore leave the diamond line
     * out of its tooltip.
     */
    public static final List<WeaponSpec> ALL = List.of(
            w("glock18", "9mm",   20,  8.0f,  3, 44, 1.1f, 1, 64,  false, "pistol",   6, 2, 0, 0),
            w("usp",     "45acp", 12,  10.0f, 4, 50, 0.8f, 1, 72,  false, "pistol",   8, 2, 0, 0),
            w("p228",    "357sig",13,  11.0f, 4, 50, 1.0f, 1, 72,  false, "pistol",   9, 2, 0, 0),
            w("deagle",  "50ae",  7,   18.0f, 5, 48, 0.65f,1, 88,  false, "pistol",  12, 2, 0, 0),
            w("elite",   "9mm",   30,  8.0f,  2, 76, 1.5f, 1, 64,  false, "pistol",  14, 4, 0, 0),
            w("fiveseven","57mm", 20,  7.5f,  3, 54, 0.7f, 1, 80,  false, "pistol",  10, 2, 0, 0),
            w("m3",      "12g",   8,   4.0f, 17, 60, 5.8f, 9, 32,  false, "shotgun", 20, 4, 3, 0),
            w("xm1014",  "12g",   7,   3.5f,  5, 64, 6.2f, 6, 30,  true,  "shotgun", 24, 4, 5, 0),
            w("mac10",   "45acp", 30,  11.0f, 2, 62, 2.3f, 1, 56,  true,  "smg",     16, 2, 2, 0),
            w("tmp",     "9mm",   30,  9.0f,  2, 44, 1.6f, 1, 56,  true,  "smg",     18, 2, 2, 0),
            w("mp5",     "9mm",   30,  10.0f, 2, 52, 1.15f,1, 64,  true,  "smg",     20, 2, 3, 0),
            w("ump45",   "45acp", 25,  12.0f, 3, 70, 1.25f,1, 64,  true,  "smg",     22, 2, 3, 0),
            w("p90",     "57mm",  50,  9.5f,  2, 66, 1.45f,1, 72,  true,  "smg",     24, 2, 5, 0),
            w("galil",   "556",   35,  17.0f, 2, 52, 1.2f, 1, 100, true,  "rifle",    24, 3, 0, 2),
            w("famas",   "556",   25,  16.5f, 2, 66, 1.0f, 1, 100, true,  "rifle",    24, 2, 0, 2),
            w("ak47",    "762",   30,  22.0f, 2, 50, 1.5f, 1, 112, true,  "rifle",    28, 4, 0, 3),
            w("m4a1",    "556",   30,  18.0f, 2, 62, 0.85f,1, 112, true,  "rifle",    28, 2, 0, 3),
            w("aug",     "556",   30,  18.5f, 2, 66, 0.75f,1, 120, true,  "rifle",    30, 2, 2, 4),
            w("sg552",   "556",   30,  18.0f, 2, 60, 0.85f,1, 120, true,  "rifle",    30, 2, 2, 4),
            w("scout",   "762",   10,  52.0f,25, 40, 0.12f,1, 160, false, "sniper",   26, 4, 0, 4),
            w("awp",     "338",   10,  80.0f,30, 74, 0.08f,1, 192, false, "sniper",   36, 3, 4, 6),
            w("g3sg1",   "762",   20,  48.0f, 6, 92, 0.45f,1, 144, true,  "sniper",   34, 4, 4, 5),
            w("sg550",   "556",   30,  44.0f, 5, 60, 0.4f, 1, 144, true,  "sniper",   34, 2, 4, 5),
            w("m249",    "556",   100, 19.0f, 2, 94, 2.0f, 1, 112, true,  "machinegun", 48, 3, 8, 5)
    );

    public float damageAt(double distance) {
        return damage;
    }
}
