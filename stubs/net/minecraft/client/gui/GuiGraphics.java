// Stand-in for Minecraft's GuiGraphics: prints what a screen draws.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        boolean found = Thread.currentThread().getContextClassLoader().getResource(path) != null;
        out.println("  texture " + texture + (found ? " (found)" : " (MISSING)") + " " + width + "x" + height + " at " + x + "," + y);
    }

    /**
     * Minecraft's drawString also takes a Font and colour; this stub ignores the position too.
     */
    public void drawString(Component text, int x, int y) {
        out.println("  title " + text.getString());
    }

    public void renderItem(ItemStack stack, int x, int y) {
        out.println("  item at " + x + "," + y + ": " + stack);
    }
}
