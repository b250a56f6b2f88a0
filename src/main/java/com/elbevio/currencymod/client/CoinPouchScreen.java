/*
 * Client screen for the coin pouch menu. Its only drawing of its own is the pouch background
 * texture; the base screen draws the title and slot items over it.
 */
package com.elbevio.currencymod.client;

import com.elbevio.currencymod.menu.CoinPouchMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for the coin pouch menu: the pouch background with the three coin slots and the player inventory.
 */
public class CoinPouchScreen extends AbstractContainerScreen<CoinPouchMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("currencymod", "textures/gui/coin_pouch.png");

    public CoinPouchScreen(CoinPouchMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Copies the texture region starting at its top-left corner (u 0, v 0), sized imageWidth
        // by imageHeight, to the panel corner at leftPos, topPos.
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
