// Stand-in for Minecraft's AbstractContainerScreen: draws a menu's background, title and slot items.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    /**
     * Both stay 0 here, because nothing centres them the way Minecraft's init does from the screen
     * size.
     */
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        guiGraphics.drawString(title, leftPos + 8, topPos + 6);
        for (Slot slot : menu.slots) {
            if (slot.hasItem()) {
                guiGraphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
            }
        }
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);
}
