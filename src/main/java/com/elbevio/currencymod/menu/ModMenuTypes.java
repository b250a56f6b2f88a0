/*
 * Registers the coin pouch menu type under the currencymod namespace.
 */
package com.elbevio.currencymod.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers menu types for the currency mod.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "currencymod");

    /**
     * The extension's factory hands the menu constructor the buffer that openMenu wrote, so the
     * client builds the menu from the slot index alone.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<CoinPouchMenu>> COIN_POUCH_MENU = MENUS.register(
            "coin_pouch_menu",
            () -> IMenuTypeExtension.create(CoinPouchMenu::new)
    );
}
