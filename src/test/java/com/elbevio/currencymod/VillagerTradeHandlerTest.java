/*
 * Tests the coin trades added to villager professions by level, as printed by the trades console
 * line.
 */
package com.elbevio.currencymod;

import static com.elbevio.currencymod.Console.assertPrints;

import org.junit.jupiter.api.Test;

class VillagerTradeHandlerTest {

    @Test
    void farmerNoviceTradesCoins() {
        assertPrints(new Console().run("trades farmer"), "level 1: 20 minecraft:wheat -> 2 currencymod:copper_coin, "
                + "26 minecraft:potato -> 2 currencymod:copper_coin, 5 currencymod:copper_coin -> 10 minecraft:wheat\n");
    }

    @Test
    void otherProfessionsGetGenericTradesAndUnlistedLevelsStayEmpty() {
        Console console = new Console();
        // Levels 4 and 5 print empty because no trades were listed for them.
        assertPrints(console.run("trades shepherd"), "level 3: 1 currencymod:gold_coin -> 1 minecraft:iron_ingot\nlevel 4: \nlevel 5: \n");
        // For the librarian, only level 5 is empty.
        assertPrints(console.run("trades librarian"), "level 4: 2 currencymod:gold_coin -> 1 minecraft:name_tag\nlevel 5: \n");
    }
}
