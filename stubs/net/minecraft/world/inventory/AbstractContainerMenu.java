// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots and moving stacks between them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    public void removed(Player player) {
    }

    public void slotsChanged(Container container) {
    }

    /**
     * Moves the stack into the slots from startIndex to endIndex (exclusive), last first when reversed:
     * first onto stacks of the same item, then into empty slots that accept it. True when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack there = slot.getItem();
                boolean fits = pass == 0 ? !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)
                        : there.isEmpty() && slot.mayPlace(stack);
                int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount());
                if (!fits || amount <= 0) {
                    continue;
                }
                if (pass == 0) {
                    there.grow(amount);
                    stack.shrink(amount);
                } else {
                    // Unlike Minecraft, which stops after the first empty slot, this stub keeps
                    // filling empty slots.
                    slot.set(stack.split(amount));
                }
                slot.setChanged();
                moved = true;
            }
        }
        return moved;
    }
}
