/*
 * Loaded by NeoForge under the id currencymod. The constructor hooks the item, data component and
 * menu registers onto the mod event bus, and a nested client-only subscriber binds the coin pouch
 * menu type to CoinPouchScreen, so opening that menu shows the pouch screen.
 */
package com.elbevio.currencymod;

import com.elbevio.currencymod.client.CoinPouchScreen;
import com.elbevio.currencymod.item.ModItems;
import com.elbevio.currencymod.menu.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Currency Mod: copper, silver and gold coins, the coin pouch, /currency commands and villager coin trades.
 */
@Mod("currencymod")
public class CurrencyMod {

    public static final Logger LOGGER = LoggerFactory.getLogger(CurrencyMod.class);

    public CurrencyMod(IEventBus modEventBus) {
        // The three registers are attached here in the constructor, before the bus fires its
        // registration events, so that their entries get created.
        ModItems.ITEMS.register(modEventBus);
        ModDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
    }

    /** Client-only: gives the coin pouch menu its screen. */
    @EventBusSubscriber(modid = "currencymod", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
            // Without this binding the client has no screen to show for the coin pouch menu.
            event.register(ModMenuTypes.COIN_POUCH_MENU.get(), CoinPouchScreen::new);
        }
    }
}
