/*
 * Coin pouch item that opens a three-slot coin menu bound to the inventory slot holding the pouch.
 * On the server, using it records which slot that is (the offhand index or the selected hotbar
 * index). It sends that index to the client for its copy of the menu and hands the real stack to
 * the server menu. The tooltip reads the stored counts from the pouch's data component.
 */
package com.elbevio.currencymod.item;

import com.elbevio.currencymod.ModDataComponents;
import com.elbevio.currencymod.menu.CoinPouchMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Coin pouch that stores copper, silver and gold coins.
 * Right-click opens the pouch GUI. Contents are stored in DataComponent (COIN_POUCH_CONTENTS).
 */
public class CoinPouchItem extends Item {

    /** Inventory slot index for offhand in the player inventory. */
    public static final int OFFHAND_SLOT = 40;

    public CoinPouchItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // Main-hand use maps to the selected hotbar index, 0 to 8; offhand use maps to 40,
            // which the menu reads as a request for the offhand stack.
            int slotIndex = hand == InteractionHand.OFF_HAND ? OFFHAND_SLOT : player.getInventory().selected;
            // The buffer writer sends the slot index to the client, where the menu type's buffer
            // constructor reads it back with readInt.
            serverPlayer.openMenu(
                    new net.minecraft.world.MenuProvider() {
                        @Override
                        public Component getDisplayName() {
                            return Component.translatable("container.currencymod.coin_pouch");
                        }

                        @Override
                        public net.minecraft.world.inventory.AbstractContainerMenu createMenu(int containerId, net.minecraft.world.entity.player.Inventory inv, Player p) {
                            // Only the server menu receives the live pouch stack, so only it loads
                            // and stores coin counts.
                            return new CoinPouchMenu(containerId, inv, stack, slotIndex);
                        }
                    },
                    buf -> buf.writeInt(slotIndex)
            );
        }
        // Returned on both sides, so the client swings the arm even though only the server opens
        // the menu.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, java.util.List<Component> tooltip, TooltipFlag flag) {
        // A pouch that has never stored coins has no component, so the tooltip falls back to EMPTY
        // and shows three zeros.
        CoinPouchContents contents = stack.getOrDefault(ModDataComponents.COIN_POUCH_CONTENTS.get(), CoinPouchContents.EMPTY);
        tooltip.add(Component.translatable("item.currencymod.coin_pouch.tooltip.copper", contents.copperCount()).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("item.currencymod.coin_pouch.tooltip.silver", contents.silverCount()).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.currencymod.coin_pouch.tooltip.gold", contents.goldCount()).withStyle(ChatFormatting.YELLOW));
        tooltip.add(Component.translatable("item.currencymod.coin_pouch.tooltip.hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
