/*
 * Tests breaking coins with use and upgrading them with sneak-use, starting from the join kit of 5
 * copper, 5 silver and 1 gold.
 */
package com.elbevio.currencymod;

import static com.elbevio.currencymod.Console.assertPrints;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class CoinItemTest {

    @Test
    void breaksAndUpgrades() {
        Console console = new Console();
        // Breaking the selected silver coin gives copper 5 + 10 = 15 and silver 5 - 1 = 4.
        assertPrints(console.run("join Steve", "Steve select 1", "Steve use", "Steve inventory"),
                "[Steve] Broken 1 coin into 10 lower tier.", "0: 15 currencymod:copper_coin", "1: 4 currencymod:silver_coin");
        // Upgrading from the copper slot gives copper 15 - 10 = 5 and silver 4 + 1 = 5.
        assertPrints(console.run("Steve select 0", "Steve sneak-use", "Steve inventory", "Steve tooltip"),
                "[Steve] Converted 10 coins to 1 higher tier.", "0: 5 currencymod:copper_coin", "1: 5 currencymod:silver_coin",
                "Copper Coin\n  Shift+Right-Click: Upgrade 10 to higher tier\n");
    }

    @Test
    void keepsCoinsItCannotConvert() {
        Console console = new Console();
        // Neither the short copper stack nor the top-tier gold changes.
        assertPrints(console.run("join Steve", "Steve sneak-use", "Steve use", "Steve select 2", "Steve sneak-use",
                        "Steve inventory"),
                "[Steve] You need 10 coins to upgrade!", "0: 5 currencymod:copper_coin", "2: 1 currencymod:gold_coin");
        assertFalse(console.run("Steve select 0", "Steve use").contains("Broken"));
    }

    @Test
    void dropsTheRewardWhenTheInventoryIsFull() {
        // 2304 = 36 × 64, so two gives fill the inventory and the 10 copper from the broken silver
        // are dropped.
        assertPrints(new Console().run("join Steve", "/currency give Steve copper 2304", "/currency give Steve copper 2304",
                "Steve select 1", "Steve use"), "Steve dropped 10 currencymod:copper_coin");
    }
}
