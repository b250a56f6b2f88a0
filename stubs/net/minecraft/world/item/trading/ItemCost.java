// Stand-in for Minecraft's ItemCost: what a trade asks for.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class ItemCost {
    private final ItemStack itemStack;

    public ItemCost(Holder<Item> item, int count) {
        this(item.value(), count);
    }

    public ItemCost(ItemLike item, int count) {
        this.itemStack = new ItemStack(item, count);
    }

    public ItemStack itemStack() {
        return itemStack;
    }
}
