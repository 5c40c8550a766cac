/*
 * Wires up the client side. It registers muzzle particles and the reload and scope keys, and draws
 * the gun HUD in the crosshair's place while a gun is held. On each client tick it opens the
 * workshop screen when needed, handles queued key presses and then ticks GunPresentation.
 * register() only attaches listeners, so nothing runs until their events fire.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;
import br.com.cs16.ForgeNetwork;
import br.com.cs16.ReloadPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.PacketDistributor;

public final class ArsenalClient {
    private static KeyMapping reload, scope;
    public static void register() {
        MuzzleParticle.register();
        RegisterKeyMappingsEvent.BUS.addListener(event -> {
            KeyMapping.Category category = KeyMapping.Category.register(Arsenal.id("controls"));
            // These start unset until the key mapping event fires, hence the null checks in the
            // tick listener.
            // GLFW key codes: R reloads, Z scopes.
            reload = new KeyMapping("key.cs16.reload", 82, category);
            scope = new KeyMapping("key.cs16.scope", 90, category);
            event.register(reload); event.register(scope);
        });
        // While a gun is held, the gun HUD is drawn in place of the vanilla crosshair.
        AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw().wrap(ForgeLayeredDraw.CROSSHAIR,
                vanilla -> (g, delta) -> { if (GunPresentation.holding()) GunHud.extract(g); else vanilla.render(g, delta); }));
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> {
            // Replaces an open workshop chest menu with WorkshopScreen; the instanceof guard stops
            // a new screen being created every tick.
            Minecraft mc = Minecraft.getInstance(); if (mc.player != null && mc.player.containerMenu instanceof ChestMenu menu && !(mc.gui.screen() instanceof WorkshopScreen) && WorkshopScreen.isWorkshop(menu)) mc.gui.setScreen(new WorkshopScreen(menu));
            // The while loop drains every queued click. Clicks made while a screen is open or with
            // no player are consumed and dropped. A reload only sends a request to the server.
            if (reload != null) { while (reload.consumeClick()) if (mc.player != null && mc.gui.screen() == null) ForgeNetwork.CHANNEL.send(ReloadPayload.INSTANCE, PacketDistributor.SERVER.noArg()); }
            // Scoping is toggled on the client only; no packet is sent.
            if (scope != null) { while (scope.consumeClick()) if (mc.player != null && mc.gui.screen() == null) GunPresentation.toggleScope(); }
            GunPresentation.tick();
        });
    }
}
