// Stand-in for Minecraft's ItemStack: an item, a count and data components; a count of 0 makes it empty.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    /**
     * The stack size comes only from the item, and any component on this stack is ignored;
     * Minecraft's stack reads its max-stack-size component first.
     */
    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /** Takes up to the amount off this stack into a new one. */
    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, getCount());
        shrink(part.count);
        return part;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(getItem(), getCount());
        copy.components.putAll(components);
        return copy;
    }

    public Map<DataComponentType<?>, Object> getComponents() {
        return components;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        return components.containsKey(type) ? (T) components.get(type) : defaultValue;
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    /** The count and item id, then each component as its persistent codec saves it. */
    @Override
    public String toString() {
        // Minecraft's stack text is only the count and the item; this stub also adds the component
        // map.
        Map<String, Object> saved = new LinkedHashMap<>();
        components.forEach((type, value) -> saved.put(type.toString(), save(type, value)));
        return getCount() + " " + getItem() + (saved.isEmpty() ? "" : " " + saved);
    }

    @SuppressWarnings("unchecked")
    private static <T> Object save(DataComponentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }
}
