/*
 * Tests that the starter kit is given only on a player's first join.
 */
package com.elbevio.currencymod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlayerEventHandlerTest {

    @Test
    void onlyTheFirstLoginGivesTheStarterKit() {
        Console console = new Console();
        String kit = "Steve's inventory:\n  0: 5 currencymod:copper_coin\n  1: 5 currencymod:silver_coin\n"
                + "  2: 1 currencymod:gold_coin\n  3: 1 currencymod:coin_pouch\n";
        assertEquals("Steve joined the game\n" + kit, console.run("join Steve", "Steve inventory"));
        // A second join keeps the same counts rather than doubling them.
        assertEquals("Steve joined the game\n" + kit, console.run("join Steve", "Steve inventory"));
        // After a respawn empties the inventory, joining again gives nothing.
        assertEquals("Steve joined the game\nSteve's inventory:\n", console.run("Steve respawn", "join Steve", "Steve inventory"));
    }
}
