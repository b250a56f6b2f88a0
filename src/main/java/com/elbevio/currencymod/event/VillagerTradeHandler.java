/*
 * Adds coin trades to villagers by profession and level as their trade lists are built. Each
 * MerchantOffer is built through constructors found by reflection, so the same code works whether
 * MerchantOffer takes an ItemCost or plain ItemStacks. A static initializer probes once and stores
 * the chosen constructors in static finals. onVillagerTrades picks a trade table by profession and
 * hands listings to addTrades, which appends them to the event's per-level lists. Each listing is
 * a lambda that calls buildOffer only when an offer is requested, and buildOffer tries the
 * ItemCost shape before the ItemStack shape.
 */
package com.elbevio.currencymod.event;

import com.elbevio.currencymod.CurrencyMod;
import com.elbevio.currencymod.item.ModItems;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Adds coin-based villager trades across professions.
 *
 * All MerchantOffer construction goes through runtime reflection. The probe order:
 *
 *   1. Look for {@code net.minecraft.world.item.trading.ItemCost} (modern).
 *   2. Prefer a public constructor with signature {@code (ItemLike, int)} — those
 *      accept raw Item objects directly (no Holder wrapping needed).
 *   3. Fall back to any {@code (?, int)} constructor; its first param is treated
 *      as a {@code Holder<Item>} and the item is wrapped via {@code BuiltInRegistries.ITEM.wrapAsHolder(...)}.
 *   4. If the ItemCost path is unavailable or fails, fall back to the legacy
 *      MerchantOffer(ItemStack, ItemStack, ItemStack, int, int, float) constructor.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
@EventBusSubscriber(modid = "currencymod", bus = EventBusSubscriber.Bus.GAME)
public class VillagerTradeHandler {

    // --- Reflection state, populated once in the static block ---
    private static final Class<?> ITEM_COST_CLASS;
    private static final Constructor<?> ITEM_COST_CTOR;       // (?, int)
    // A true value means a plain Item can be passed as the first argument; only the first pass,
    // over public constructors, sets it.
    private static final boolean ITEM_COST_USES_ITEM_LIKE;     // true if first param is ItemLike
    private static final Constructor<?> OFFER_CTOR_NEW;         // (ItemCost, Optional, ItemStack, int, int, float)
    private static final Constructor<?> OFFER_CTOR_LEGACY;      // (ItemStack x3, int, int, float)

    static {
        // Locals collect the probe results so each static final below is assigned exactly once at
        // the end, whatever branch or catch ran; assigning the finals inside the try/catch would
        // not compile.
        Class<?> itemCostClass = null;
        Constructor<?> itemCostCtor = null;
        boolean itemCostItemLike = false;
        Constructor<?> offerNew = null;
        Constructor<?> offerLegacy = null;

        // Probe ItemCost
        try {
            // If this lookup throws, itemCostClass stays null, and the new-style MerchantOffer
            // match below then fails too, because that test requires a non-null ItemCost class.
            itemCostClass = Class.forName("net.minecraft.world.item.trading.ItemCost");
            CurrencyMod.LOGGER.info("[CurrencyMod] Found ItemCost class at net.minecraft.world.item.trading.ItemCost");
            for (Constructor<?> c : itemCostClass.getConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                // Only two-argument constructors whose second parameter is the primitive int count
                // qualify; a boxed Integer parameter would not match.
                if (p.length == 2 && p[1] == int.class) {
                    // Prefer (ItemLike, int) — that's the convenient raw-Item overload.
                    if (p[0].isAssignableFrom(Item.class)) {
                        // isAssignableFrom holds when Item is the parameter type or a subtype of
                        // it, so an ItemLike or Object parameter matches; the break keeps the
                        // first match in getConstructors order.
                        itemCostCtor = c;
                        itemCostItemLike = true;
                        CurrencyMod.LOGGER.info("[CurrencyMod] Using ItemCost(ItemLike, int) constructor");
                        break;
                    }
                }
            }
            // Second pass — looser match if nothing public had ItemLike
            if (itemCostCtor == null) {
                // This pass also sees non-public constructors and takes the first two-argument one
                // with an int second parameter, whatever its first type; buildOffer then passes a
                // registry holder to it. If newInstance throws for that constructor, buildOffer
                // logs the error and falls back to the legacy path.
                for (Constructor<?> c : itemCostClass.getDeclaredConstructors()) {
                    if (c.getParameterCount() == 2 && c.getParameterTypes()[1] == int.class) {
                        itemCostCtor = c;
                        itemCostItemLike = false;
                        CurrencyMod.LOGGER.info("[CurrencyMod] Using ItemCost(Holder<Item>, int) constructor");
                        break;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException is caught here; itemCostCtor then stays null, and Path A
            // in buildOffer is skipped entirely.
            CurrencyMod.LOGGER.warn("[CurrencyMod] ItemCost class NOT found — will try legacy ItemStack constructor.");
        }

        // Probe MerchantOffer constructors
        for (Constructor<?> c : MerchantOffer.class.getDeclaredConstructors()) {
            // There is no break, so when several constructors match a pattern, the last one in
            // getDeclaredConstructors order is kept. Both patterns are tested on every
            // constructor, so both fields can end up set.
            Class<?>[] p = c.getParameterTypes();
            // New-style: (ItemCost, Optional, ItemStack, int, int, float)
            if (itemCostClass != null && p.length == 6 && p[0] == itemCostClass && p[1] == Optional.class && p[2] == ItemStack.class) {
                offerNew = c;
                // setAccessible lets buildOffer invoke a non-public constructor. Only the first
                // three parameter types are checked; buildOffer passes an int, an int and a float
                // for the last three.
                offerNew.setAccessible(true);
                CurrencyMod.LOGGER.info("[CurrencyMod] Found new-style MerchantOffer constructor.");
            }
            // Legacy: (ItemStack, ItemStack, ItemStack, int, int, float)
            if (p.length == 6 && p[0] == ItemStack.class && p[1] == ItemStack.class && p[2] == ItemStack.class) {
                offerLegacy = c;
                // With both shapes present, buildOffer uses this constructor only after the
                // ItemCost path has thrown or is missing.
                offerLegacy.setAccessible(true);
                CurrencyMod.LOGGER.info("[CurrencyMod] Found legacy MerchantOffer constructor.");
            }
        }

        // If neither shape matched, every buildOffer call returns null. Logging each declared
        // constructor shows which signatures this game build offers.
        if (offerNew == null && offerLegacy == null) {
            CurrencyMod.LOGGER.error("[CurrencyMod] Could not find any usable MerchantOffer constructor! Villager coin trades will be DISABLED. Available constructors:");
            for (Constructor<?> c : MerchantOffer.class.getDeclaredConstructors()) {
                CurrencyMod.LOGGER.error("  {}", c);
            }
        }

        ITEM_COST_CLASS = itemCostClass;
        ITEM_COST_CTOR = itemCostCtor;
        ITEM_COST_USES_ITEM_LIKE = itemCostItemLike;
        OFFER_CTOR_NEW = offerNew;
        OFFER_CTOR_LEGACY = offerLegacy;
    }

    // Together with the class-level EventBusSubscriber, this annotation registers the static
    // method on the game bus. Each call appends listings to the existing per-level lists rather
    // than replacing them.
    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        // Professions are compared by identity against the vanilla constants, so any other
        // profession value falls through to the generic table at the end.
        VillagerProfession prof = event.getType();

        // === FARMER ===
        if (prof == VillagerProfession.FARMER) {
            // Novice: farm produce ↔ coins
            addTrades(event, 1,
                    sellForCoins(Items.WHEAT, 20, ModItems.COPPER_COIN, 2),
                    sellForCoins(Items.POTATO, 26, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 5, Items.WHEAT, 10));

            // Apprentice: coins for food
            addTrades(event, 2,
                    sellForCoins(Items.PUMPKIN, 6, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 2, Items.BREAD, 5));

            // Journeyman: silver coins for pies
            addTrades(event, 3,
                    sellForCoins(Items.MELON, 4, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 3, Items.PUMPKIN_PIE, 2));

            // Expert: gold for golden food
            addTrades(event, 4,
                    trade(ModItems.GOLD_COIN, 1, Items.GOLDEN_CARROT, 5),
                    trade(ModItems.GOLD_COIN, 1, Items.GLISTERING_MELON_SLICE, 3));

            // Master: premium
            addTrades(event, 5,
                    trade(ModItems.GOLD_COIN, 3, Items.GOLDEN_APPLE, 1));

        // === CLERIC ===
        } else if (prof == VillagerProfession.CLERIC) {
            // In each level, sellForCoins entries buy goods from the player and trade entries sell
            // goods for coins. For example, the first cleric entry takes 32 rotten flesh and pays
            // 2 copper coins.
            addTrades(event, 1,
                    sellForCoins(Items.ROTTEN_FLESH, 32, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 4, Items.REDSTONE, 4));

            addTrades(event, 2,
                    sellForCoins(Items.GOLD_INGOT, 3, ModItems.SILVER_COIN, 1),
                    trade(ModItems.SILVER_COIN, 3, Items.GLOWSTONE_DUST, 4));

            addTrades(event, 3,
                    sellForCoins(Items.RABBIT_FOOT, 2, ModItems.SILVER_COIN, 1),
                    trade(ModItems.SILVER_COIN, 5, Items.PHANTOM_MEMBRANE, 1));

            addTrades(event, 4,
                    sellForCoins(Items.TURTLE_SCUTE, 1, ModItems.SILVER_COIN, 2),
                    trade(ModItems.GOLD_COIN, 1, Items.ENDER_PEARL, 1));

            addTrades(event, 5,
                    sellForCoins(Items.NETHER_WART, 22, ModItems.SILVER_COIN, 1),
                    trade(ModItems.GOLD_COIN, 2, Items.EXPERIENCE_BOTTLE, 1));

        // === WEAPONSMITH ===
        } else if (prof == VillagerProfession.WEAPONSMITH) {
            addTrades(event, 1,
                    sellForCoins(Items.COAL, 15, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 5, Items.IRON_SWORD, 1));

            addTrades(event, 2,
                    sellForCoins(Items.IRON_INGOT, 4, ModItems.SILVER_COIN, 1),
                    trade(ModItems.SILVER_COIN, 5, Items.IRON_AXE, 1));

            // This level gets a single listing; addTrades accepts any count and appends to
            // whatever the level already holds.
            addTrades(event, 3,
                    sellForCoins(Items.FLINT, 24, ModItems.COPPER_COIN, 2));

            addTrades(event, 4,
                    sellForCoins(Items.DIAMOND, 1, ModItems.SILVER_COIN, 4),
                    trade(ModItems.GOLD_COIN, 2, Items.DIAMOND_SWORD, 1));

            addTrades(event, 5,
                    trade(ModItems.GOLD_COIN, 2, Items.DIAMOND_AXE, 1));

        // === ARMORER ===
        } else if (prof == VillagerProfession.ARMORER) {
            addTrades(event, 1,
                    sellForCoins(Items.COAL, 15, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 5, Items.IRON_HELMET, 1));

            addTrades(event, 2,
                    sellForCoins(Items.IRON_INGOT, 4, ModItems.SILVER_COIN, 1),
                    trade(ModItems.SILVER_COIN, 3, Items.IRON_CHESTPLATE, 1));

            addTrades(event, 3,
                    sellForCoins(Items.LAVA_BUCKET, 1, ModItems.SILVER_COIN, 1),
                    trade(ModItems.SILVER_COIN, 3, Items.IRON_LEGGINGS, 1));

            addTrades(event, 4,
                    sellForCoins(Items.DIAMOND, 1, ModItems.SILVER_COIN, 4),
                    trade(ModItems.GOLD_COIN, 2, Items.DIAMOND_LEGGINGS, 1));

            addTrades(event, 5,
                    trade(ModItems.GOLD_COIN, 3, Items.DIAMOND_CHESTPLATE, 1));

        // === TOOLSMITH ===
        } else if (prof == VillagerProfession.TOOLSMITH) {
            addTrades(event, 1,
                    sellForCoins(Items.COAL, 15, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 5, Items.IRON_SHOVEL, 1));

            addTrades(event, 2,
                    sellForCoins(Items.IRON_INGOT, 4, ModItems.SILVER_COIN, 1),
                    trade(ModItems.SILVER_COIN, 5, Items.IRON_PICKAXE, 1));

            addTrades(event, 3,
                    sellForCoins(Items.FLINT, 24, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 4, Items.IRON_HOE, 1));

            addTrades(event, 4,
                    sellForCoins(Items.DIAMOND, 1, ModItems.SILVER_COIN, 4),
                    trade(ModItems.GOLD_COIN, 2, Items.DIAMOND_PICKAXE, 1));

            addTrades(event, 5,
                    trade(ModItems.GOLD_COIN, 2, Items.DIAMOND_HOE, 1));

        // === FLETCHER ===
        } else if (prof == VillagerProfession.FLETCHER) {
            addTrades(event, 1,
                    sellForCoins(Items.STICK, 32, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 4, Items.ARROW, 16));

            addTrades(event, 2,
                    sellForCoins(Items.FLINT, 26, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 3, Items.BOW, 1));

            // Fletchers get coin trades only up to level 3, so their level 4 and 5 lists receive
            // nothing from this handler.
            addTrades(event, 3,
                    sellForCoins(Items.STRING, 14, ModItems.COPPER_COIN, 2),
                    trade(ModItems.GOLD_COIN, 1, Items.CROSSBOW, 1));

        // === LIBRARIAN ===
        } else if (prof == VillagerProfession.LIBRARIAN) {
            addTrades(event, 1,
                    sellForCoins(Items.PAPER, 24, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 3, Items.PAPER, 5));

            addTrades(event, 2,
                    sellForCoins(Items.BOOK, 4, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 2, Items.BOOK, 3));

            addTrades(event, 3,
                    sellForCoins(Items.INK_SAC, 5, ModItems.COPPER_COIN, 2),
                    trade(ModItems.GOLD_COIN, 1, Items.BOOKSHELF, 1));

            // Librarians stop at level 4; no level-5 coin trade is added.
            addTrades(event, 4,
                    trade(ModItems.GOLD_COIN, 2, Items.NAME_TAG, 1));

        // === CARTOGRAPHER ===
        } else if (prof == VillagerProfession.CARTOGRAPHER) {
            addTrades(event, 1,
                    sellForCoins(Items.PAPER, 24, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 5, Items.PAPER, 10));

            addTrades(event, 2,
                    sellForCoins(Items.GLASS_PANE, 11, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 3, Items.MAP, 1));

            // The cartographer buys a compass for 1 silver coin and sells one for 1 gold coin, so
            // the villager pays less than it charges.
            addTrades(event, 3,
                    sellForCoins(Items.COMPASS, 1, ModItems.SILVER_COIN, 1),
                    trade(ModItems.GOLD_COIN, 1, Items.COMPASS, 1));

        // === BUTCHER ===
        } else if (prof == VillagerProfession.BUTCHER) {
            addTrades(event, 1,
                    sellForCoins(Items.PORKCHOP, 14, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 4, Items.PORKCHOP, 5));

            addTrades(event, 2,
                    sellForCoins(Items.BEEF, 14, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 3, Items.COOKED_PORKCHOP, 5));

            addTrades(event, 3,
                    sellForCoins(Items.MUTTON, 14, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 4, Items.COOKED_BEEF, 5));

            addTrades(event, 4,
                    trade(ModItems.GOLD_COIN, 1, Items.RABBIT_STEW, 1));

        // === MASON ===
        } else if (prof == VillagerProfession.MASON) {
            addTrades(event, 1,
                    sellForCoins(Items.CLAY_BALL, 10, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 3, Items.BRICK, 10));

            addTrades(event, 2,
                    sellForCoins(Items.STONE, 20, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 2, Items.STONE_BRICKS, 8));

            addTrades(event, 3,
                    sellForCoins(Items.ANDESITE, 16, ModItems.COPPER_COIN, 2),
                    trade(ModItems.GOLD_COIN, 1, Items.CHISELED_STONE_BRICKS, 4));

        // === GENERIC — any profession without specific trades ===
        } else {
            // The fallback table covers levels 1 to 3 only.
            addTrades(event, 1,
                    sellForCoins(Items.STRING, 20, ModItems.COPPER_COIN, 2),
                    trade(ModItems.COPPER_COIN, 5, Items.APPLE, 5));

            addTrades(event, 2,
                    sellForCoins(Items.WHITE_WOOL, 18, ModItems.COPPER_COIN, 2),
                    trade(ModItems.SILVER_COIN, 2, Items.LEATHER, 3));

            addTrades(event, 3,
                    trade(ModItems.GOLD_COIN, 1, Items.IRON_INGOT, 1));
        }
    }

    // ============================================================
    // Helpers
    // ============================================================

    /** Adds trades to a specific level of the villager's trade list. */
    @SafeVarargs
    private static void addTrades(VillagerTradesEvent event, int level,
            VillagerTrades.ItemListing... listings) {
        // getTrades maps level numbers to listing lists, and the list is changed in place, so new
        // listings join those already present. A level with no list yields null, which is logged,
        // and that level's whole batch is dropped.
        List<VillagerTrades.ItemListing> list = event.getTrades().get(level);
        if (list == null) {
            CurrencyMod.LOGGER.warn("[CurrencyMod] No trade list for level {}!", level);
            return;
        }
        for (VillagerTrades.ItemListing l : listings) {
            // Null listings are skipped. trade and sellForCoins always return lambdas, but the
            // offer such a lambda builds can still be null, and this check does not see that.
            if (l != null) list.add(l);
        }
    }

    /** Buy-side trade: player gives coins, villager gives item. */
    private static VillagerTrades.ItemListing trade(DeferredItem<?> coinItem, int coinCost,
            Item resultItem, int resultCount) {
        // The lambda ignores the trader and the random source and calls coinItem.get() only when
        // an offer is requested, so the deferred coin resolves then, not at registration. For
        // example, trade(SILVER_COIN, 2, BREAD, 5) gives an offer where the player pays 2 silver
        // coins for 5 bread.
        return (trader, random) -> buildOffer(coinItem.get(), coinCost, resultItem, resultCount);
    }

    /** Sell-side trade: player gives item, villager gives coins. */
    private static VillagerTrades.ItemListing sellForCoins(Item costItem, int costCount,
            DeferredItem<?> coinItem, int coinCount) {
        // This mirrors trade with the roles swapped: sellForCoins(WHEAT, 20, COPPER_COIN, 2)
        // becomes buildOffer(WHEAT, 20, copper coin, 2), so the player hands over 20 wheat for 2
        // copper coins.
        return (trader, random) -> buildOffer(costItem, costCount, coinItem.get(), coinCount);
    }

    /**
     * Constructs a MerchantOffer using the best available reflected constructor.
     * Returns null on failure.
     */
    private static MerchantOffer buildOffer(Item costItem, int costCount,
            Item resultItem, int resultCount) {
        // The result stack is built once and shared, so after a Path A failure the legacy fallback
        // reuses the same stack.
        ItemStack result = new ItemStack(resultItem, resultCount);

        // --- Path A: modern ItemCost-based constructor ---
        if (OFFER_CTOR_NEW != null && ITEM_COST_CTOR != null) {
            try {
                Object cost;
                // The flag picks the argument shape the probed constructor expects; it is true
                // only for the public overload that accepts an Item directly.
                if (ITEM_COST_USES_ITEM_LIKE) {
                    cost = ITEM_COST_CTOR.newInstance(costItem, costCount);
                } else {
                    // Some builds take a Holder<Item> as first arg; wrap the Item.
                    Object holder = BuiltInRegistries.ITEM.wrapAsHolder(costItem);
                    // wrapAsHolder turns the Item into a registry Holder. The second-pass
                    // constructor receives it whatever its declared first type, so a type mismatch
                    // surfaces as an exception caught below.
                    cost = ITEM_COST_CTOR.newInstance(holder, costCount);
                }
                // Optional.empty() means there is no second cost item. The values 12, 5 and 0.05f
                // fill the max-uses, villager-XP and price-multiplier slots, matching the legacy
                // call so both paths give equal offers.
                return (MerchantOffer) OFFER_CTOR_NEW.newInstance(cost, Optional.empty(), result,
                        12, 5, 0.05f);
            } catch (Exception e) {
                // Any reflective failure, including an exception thrown inside the constructor, is
                // logged by its toString only. Control then continues to Path B instead of
                // returning.
                CurrencyMod.LOGGER.error("[CurrencyMod] ItemCost path failed: {}", e.toString());
                // fall through to legacy
            }
        }

        // --- Path B: legacy ItemStack-based constructor ---
        if (OFFER_CTOR_LEGACY != null) {
            try {
                // The legacy constructor takes full stacks, so the cost becomes a stack of
                // costCount items, and ItemStack.EMPTY fills the unused second cost slot.
                return (MerchantOffer) OFFER_CTOR_LEGACY.newInstance(new ItemStack(costItem, costCount),
                        ItemStack.EMPTY, result, 12, 5, 0.05f);
            } catch (Exception e) {
                CurrencyMod.LOGGER.error("[CurrencyMod] Legacy path failed: {}", e.toString());
            }
        }

        CurrencyMod.LOGGER.error("[CurrencyMod] All MerchantOffer construction paths failed!");
        // This null goes back through the listing lambda, so whatever asked that listing for an
        // offer receives null instead.
        return null;
    }
}
