package com.elbevio.currencymod.menu;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A slot that only accepts a specific coin type and allows up to 99 of that coin.
 */
public class CoinSlot extends Slot {

    private final java.util.function.Supplier<? extends net.minecraft.world.item.Item> allowedItem;

    public CoinSlot(Container container, int slot, int x, int y, java.util.function.Supplier<? extends net.minecraft.world.item.Item> allowedItem) {
        super(container, slot, x, y);
        this.allowedItem = allowedItem;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // The supplier is resolved on each check, so the slot can be built from a registry holder.
        return stack.is(allowedItem.get());
    }

    @Override
    public int getMaxStackSize() {
        // Caps the slot at 99, equal to the coins' stacksTo(99).
        return 99;
    }
}
