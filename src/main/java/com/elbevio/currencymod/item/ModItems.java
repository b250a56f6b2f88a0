package com.elbevio.currencymod.item;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers all items for the currency mod.
 * Coins use stacksTo(99); breaking/upgrading is handled in {@link CoinItem#use}.
 * Copper: shift+right-click → 10 copper → 1 silver, stack 99.
 * Silver: shift+right-click → 10 silver → 1 gold; right-click → 1 silver → 10 copper, stack 99.
 * Gold: right-click → 1 gold → 10 silver, stack 99.
 */
public class ModItems {
    /**
     * Items register under the currencymod namespace, the same one used in the translation keys.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("currencymod");

    /** Lowest tier coin. Shift+right-click: 10 copper → 1 silver. */
    public static final DeferredItem<Item> COPPER_COIN = ITEMS.register("copper_coin",
            () -> new CoinItem(new Item.Properties().stacksTo(99),
                    ModItems::getSilver,   // 10 copper → 1 silver on shift+use
                    null));                // cannot break copper

    /** Middle tier coin. Shift+right-click: 10 silver → 1 gold. Right-click: 1 silver → 10 copper. */
    public static final DeferredItem<Item> SILVER_COIN = ITEMS.register("silver_coin",
            () -> new CoinItem(new Item.Properties().stacksTo(99),
                    ModItems::getGold,
                    ModItems::getCopper));

    /** Highest tier coin. Right-click: 1 gold → 10 silver. */
    public static final DeferredItem<Item> GOLD_COIN = ITEMS.register("gold_coin",
            () -> new CoinItem(new Item.Properties().stacksTo(99),
                    null,
                    ModItems::getSilver));

    /**
     * Passed as method references, so each coin looks up its neighbours at use time rather than
     * during construction.
     */
    private static Item getCopper() {
        return COPPER_COIN.get();
    }

    private static Item getSilver() {
        return SILVER_COIN.get();
    }

    private static Item getGold() {
        return GOLD_COIN.get();
    }

    /** Coin pouch: stores each coin type; contents in DataComponent. Right-click to open pouch GUI. */
    public static final DeferredItem<CoinPouchItem> COIN_POUCH = ITEMS.register("coin_pouch",
            () -> new CoinPouchItem(new Item.Properties().stacksTo(1)));
}
