/*
 * Tests the /currency give, take, balance and exchange commands through console lines, starting
 * from the join kit of 5 copper, 5 silver and 1 gold.
 */
package com.elbevio.currencymod;

import static com.elbevio.currencymod.Console.assertPrints;

import org.junit.jupiter.api.Test;

class CurrencyCommandsTest {

    @Test
    void giveAddsCoins() {
        Console console = new Console();
        // Gold goes from 1 + 3 = 4.
        assertPrints(console.run("join Steve", "/currency give Steve gold 3", "Steve inventory"),
                "Gave 3 gold coin(s) to Steve", "2: 4 currencymod:gold_coin");
        // Two gives of 2304, which is 36 stacks of 64, overflow the inventory, so the leftover
        // copper is dropped.
        assertPrints(console.run("/currency give Steve copper 2304", "/currency give Steve copper 2304"),
                "Steve dropped 64 currencymod:copper_coin");
    }

    @Test
    void takeRemovesCoins() {
        // Silver goes from 5 - 2 = 3.
        assertPrints(new Console().run("join Steve", "/currency take Steve silver 2", "Steve inventory"),
                "Removed 2 silver coin(s) from Steve", "1: 3 currencymod:silver_coin");
    }

    @Test
    void balanceCountsEachCoin() {
        // Copper goes from 5 + 130 = 135.
        assertPrints(new Console().run("join Steve", "/currency give Steve copper 130", "/currency balance Steve"),
                "Steve's balance — Copper: 135  Silver: 5  Gold: 1");
    }

    @Test
    void exchangeConvertsInEachDirection() {
        Console console = new Console();
        // After op, Steve can run /currency himself: copper 5 + 10 = 15, silver 5 - 1 + 10 = 14,
        // gold 1 - 1 = 0.
        assertPrints(console.run("join Steve", "op Steve", "Steve /currency exchange silver to_copper 1",
                        "Steve /currency exchange gold to_silver 1", "Steve /currency balance Steve"),
                "[Steve] Exchanged 1 silver → 10 copper.", "[Steve] Exchanged 1 gold → 10 silver.",
                "Copper: 15  Silver: 14  Gold: 0");
        // Going upward, the count is of coins made: copper 15 - 10 = 5, silver 14 + 1 - 10 = 5,
        // gold 0 + 1 = 1.
        assertPrints(console.run("Steve /currency exchange copper to_silver 1", "Steve /currency exchange silver to_gold 1",
                        "Steve /currency balance Steve"),
                "[Steve] Exchanged 10 copper → 1 silver.", "[Steve] Exchanged 10 silver → 1 gold.",
                "Copper: 5  Silver: 5  Gold: 1");
    }

    @Test
    void refusesWhatItCannotDo() {
        // Before op, Steve can't see /currency. A take of 9 gold from 1 takes all, the console
        // can't exchange, and Steve's 5 copper stay after a refused exchange.
        assertPrints(new Console().run("join Steve", "Steve /currency balance Steve", "/currency give Steve gold 0",
                        "/currency give Nobody gold 1", "/currency give Steve", "/currency take Steve gold 9",
                        "/currency exchange silver to_copper 1", "op Steve", "Steve /currency exchange copper to_silver 1",
                        "Steve inventory"),
                "[Steve] Unknown or incomplete command at 'currency'", "Integer must not be less than 1, found 0",
                "No player was found", "Incomplete command, expected: copper, silver, gold",
                "Steve only had 1 gold coin(s); removed all.", "A player is required to run this command here",
                "[Steve] You need 10 copper coins.", "0: 5 currencymod:copper_coin");
    }
}
