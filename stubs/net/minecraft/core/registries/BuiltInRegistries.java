// Stand-in for Minecraft's BuiltInRegistries: the item, data component and menu registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /**
     * Only these three of Minecraft's many built-in registries exist here.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
}
