/*
 * Tests the coin pouch menu through console lines. Menu slots 0 to 2 are the pouch's copper,
 * silver and gold slots, 3 to 29 are the player's main inventory and 30 to 38 are the hotbar. The
 * pouch keeps what it holds in its coin_pouch_contents data component.
 */
package com.elbevio.currencymod;

import static com.elbevio.currencymod.Console.assertPrints;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class CoinPouchTest {

    @Test
    void storesCoinsBetweenOpenings() {
        Console console = new Console();
        assertPrints(console.run("join Steve", "Steve select 3", "Steve use"), "Screen CoinPouchScreen:",
                "texture currencymod:textures/gui/coin_pouch.png (found)", "title Coin Pouch", "item at 8,142: 5 currencymod:copper_coin");
        assertPrints(console.run("Steve shift-click 30", "Steve shift-click 31", "Steve close", "Steve tooltip"),
                "slot 0: 5 currencymod:copper_coin", "slot 1: 5 currencymod:silver_coin", "Steve closed the menu",
                "Coin Pouch\n  Copper: 5\n  Silver: 5\n  Gold: 0\n  Right-click to open\n");
        // Reopening shows the stored coins. Shift-clicking pouch slot 0 moves the copper back to
        // hotbar slot 8, and the swap below shows that copper=0 was written back into the pouch
        // item.
        assertPrints(console.run("Steve use", "Steve shift-click 0"), "item at 44,26: 5 currencymod:copper_coin",
                "item at 80,26: 5 currencymod:silver_coin",
                "item at 62,142: 1 currencymod:coin_pouch {currencymod:coin_pouch_contents={copper=5, silver=5, gold=0}}",
                "slot 38: 5 currencymod:copper_coin");
        assertPrints(console.run("Steve swap", "Steve inventory"),
                "offhand: 1 currencymod:coin_pouch {currencymod:coin_pouch_contents={copper=0, silver=5, gold=0}}");
    }

    @Test
    void shiftClickSortsCoinsAndOtherItems() {
        Console console = new Console();
        console.run("join Steve", "Steve select 3");
        // Puts 3 wheat straight into hotbar index 8, which is menu slot 38.
        console.server.getPlayerByName("Steve").getInventory().items.set(8, new ItemStack(Items.WHEAT, 3));
        // Gold goes to pouch slot 2, while the wheat, which no pouch slot takes, moves to the
        // first main inventory slot.
        assertPrints(console.run("Steve use", "Steve shift-click 32", "Steve shift-click 38"),
                "slot 2: 1 currencymod:gold_coin", "slot 3: 3 minecraft:wheat");
        assertPrints(console.run("Steve shift-click 3"), "slot 32: 3 minecraft:wheat");
    }

    @Test
    void offhandPouchKeepsItsContents() {
        assertPrints(new Console().run("join Steve", "Steve select 3", "Steve swap", "Steve use offhand", "Steve shift-click 31",
                        "Steve close", "Steve inventory"),
                "offhand: 1 currencymod:coin_pouch {currencymod:coin_pouch_contents={copper=0, silver=5, gold=0}}");
    }
}
