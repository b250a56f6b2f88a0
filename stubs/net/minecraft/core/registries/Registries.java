// Stand-in for Minecraft's Registries: the keys of the registries the mod adds to.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(ResourceLocation.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<DataComponentType<?>>> DATA_COMPONENT_TYPE =
            new ResourceKey<>(ResourceLocation.withDefaultNamespace("data_component_type"));
    public static final ResourceKey<Registry<MenuType<?>>> MENU = new ResourceKey<>(ResourceLocation.withDefaultNamespace("menu"));
}
