// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 the hotbar), the offhand and the selected slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    /** Tops up stacks of the same item, then fills empty slots; false when some of the stack is left over. */
    public boolean add(ItemStack stack) {
        // Stacks in the offhand or selected slot get no priority here, unlike Minecraft.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack there = items.get(i);
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                    int amount = Math.max(0, Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount()));
                    there.grow(amount);
                    stack.shrink(amount);
                } else if (pass == 1 && there.isEmpty()) {
                    items.set(i, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.isEmpty();
    }
}
