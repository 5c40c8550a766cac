// Stand-in for the host (Minecraft / Forge).
package net.minecraft.world.entity.npc.villager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    public VillagerData villagerData;
    private final List<MerchantOffer> offers = new ArrayList<>();
    public Player tradingPlayer;

    public Villager(Level level, VillagerData data) {
        super(level);
        this.villagerData = data;
    }

    public VillagerData getVillagerData() { return villagerData; }
    public List<MerchantOffer> getOffers() { return offers; }

    /** Opens trading with the player. */
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only records the player; vanilla checks conditions and opens the trading screen.
        tradingPlayer = player;
        return InteractionResult.SUCCESS;
    }
}
