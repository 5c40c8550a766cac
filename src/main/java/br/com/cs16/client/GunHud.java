/*
 * Draws the gun HUD. While GunPresentation reports scoping it draws a black scope mask; otherwise
 * it draws a small cross around the screen centre.
 */
package br.com.cs16.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class GunHud {
    public static void extract(GuiGraphicsExtractor g) {
        if (GunPresentation.scoped()) { scope(g); return; }
        // Each arm is six pixels long and one pixel thick; the centre pixel is filled separately.
        int x=g.guiWidth()/2,y=g.guiHeight()/2,gap=4,color=0xFF64D778;
        g.fill(x-gap-6,y,x-gap,y+1,color); g.fill(x+gap+1,y,x+gap+7,y+1,color);
        g.fill(x,y-gap-6,x+1,y-gap,color); g.fill(x,y+gap+1,x+1,y+gap+7,color);
        g.fill(x,y,x+1,y+1,color);
    }

    private static void scope(GuiGraphicsExtractor g) {
        if (!GunPresentation.scoped()) return;
        int width=g.guiWidth(),height=g.guiHeight(),x=width/2,y=height/2,radius=Math.min(width,height)/2;
        for (int row=0;row<height;row++) {
            int distance=Math.abs(row-y);
            // half is the circle's half-width on this row. For example, radius 100 at distance 60
            // gives 80 clear pixels each side of the centre. Rows at or beyond the radius are
            // filled black completely.
            int half=distance>=radius ? 0 : (int) Math.sqrt(radius * radius - distance * distance);
            g.fill(0,row,x-half,row+1,0xFF000000); g.fill(x+half,row,width,row+1,0xFF000000);
        }
        g.fill(x-radius,y,x+radius,y+1,0xFF000000); g.fill(x,y-radius,x+1,y+radius,0xFF000000);
        g.fill(x-radius,y-1,x-radius/2,y+2,0xFF000000); g.fill(x+radius/2,y-1,x+radius,y+2,0xFF000000);
        g.fill(x-1,y+radius/2,x+2,y+radius,0xFF000000);
    }
}
