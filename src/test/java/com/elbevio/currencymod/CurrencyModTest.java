/*
 * Checks that a started server has the mod's command, its four items, its data component type and
 * its menu type registered under the currencymod namespace.
 */
package com.elbevio.currencymod;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class CurrencyModTest {

    @Test
    void startedServerHasTheModLoaded() {
        // The bare /currency lists its four subcommands, which shows the command tree was
        // registered.
        Console.assertPrints(new Console().run("/currency"), "Incomplete command, expected: give, take, balance, exchange");
        for (String item : List.of("copper_coin", "silver_coin", "gold_coin", "coin_pouch")) {
            assertNotNull(BuiltInRegistries.ITEM.get(id(item)), item);
        }
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("coin_pouch_contents")));
        assertNotNull(BuiltInRegistries.MENU.get(id("coin_pouch_menu")));
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("currencymod", path);
    }
}
