/*
 * Adds an operator-only /currency command that gives, takes, counts and exchanges copper, silver
 * and gold coins held as plain item stacks. Every branch works on the coin stacks in a player's
 * main inventory and offhand through shared helpers: countCoins sums them, takeCoins shrinks them
 * in place, and giveCoins adds new stacks and drops what does not fit. The exchange branches first
 * check the count, then take, then give, at a fixed rate of ten lower coins per higher coin. Each
 * branch returns a number as the command result: coins moved, coins removed, or total value in
 * copper.
 */
package com.elbevio.currencymod.command;

import com.elbevio.currencymod.item.ModItems;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "currencymod", bus = EventBusSubscriber.Bus.GAME)
public class CurrencyCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal("currency")
                .requires(src -> src.hasPermission(2))

                // /currency give <player> <coin_type> <amount>
                .then(Commands.literal("give")
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(coinTypeArg("coin_type_give")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1, 2304))
                                .executes(ctx -> {
                                    var target = EntityArgument.getPlayer(ctx, "player");
                                    String type = StringArgumentType.getString(ctx, "coin_type_give");
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    Item coin = resolveCoin(type);
                                    giveCoins(target, coin, amount);
                                    // The true flag also broadcasts the message to other
                                    // operators, unlike the balance and exchange replies.
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                        "Gave " + amount + " " + type + " coin(s) to " + target.getName().getString()), true);
                                    return amount;
                                })))))

                // /currency take <player> <coin_type> <amount>
                .then(Commands.literal("take")
                    .then(Commands.argument("player", EntityArgument.player())
                        .then(coinTypeArg("coin_type_take")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1, 2304))
                                .executes(ctx -> {
                                    var target = EntityArgument.getPlayer(ctx, "player");
                                    String type = StringArgumentType.getString(ctx, "coin_type_take");
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    Item coin = resolveCoin(type);
                                    // Removal goes ahead even when the player holds fewer than
                                    // amount, so this takes whatever is there.
                                    int removed = takeCoins(target, coin, amount);
                                    // A shortfall is reported as a failure even though the coins
                                    // found have already been removed; the return value still
                                    // counts them.
                                    if (removed < amount) {
                                        ctx.getSource().sendFailure(Component.literal(
                                            target.getName().getString() + " only had " + removed + " " + type + " coin(s); removed all."));
                                    } else {
                                        ctx.getSource().sendSuccess(() -> Component.literal(
                                            "Removed " + amount + " " + type + " coin(s) from " + target.getName().getString()), true);
                                    }
                                    return removed;
                                })))))

                // /currency balance <player>
                .then(Commands.literal("balance")
                    .then(Commands.argument("player", EntityArgument.player())
                        .executes(ctx -> {
                            var target = EntityArgument.getPlayer(ctx, "player");
                            // Coin types are counted separately across the same slots, so coins
                            // inside a pouch or in armor slots are not included.
                            int copper  = countCoins(target, ModItems.COPPER_COIN.get());
                            int silver  = countCoins(target, ModItems.SILVER_COIN.get());
                            int gold    = countCoins(target, ModItems.GOLD_COIN.get());
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                target.getName().getString() + "'s balance — Copper: " + copper
                                + "  Silver: " + silver + "  Gold: " + gold), false);
                            // The result is the total value in copper units: for example 3 copper,
                            // 2 silver and 1 gold give 3 + 20 + 100 = 123.
                            return copper + silver * 10 + gold * 100;
                        })))

                // /currency exchange <from> to_<to> <amount>
                .then(Commands.literal("exchange")

                    .then(Commands.literal("copper")
                        .then(Commands.literal("to_silver")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {
                                    // Exchange acts on the command's own sender, so a non-player
                                    // source makes getPlayerOrException throw and the command
                                    // fails before any coins move.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    // Ten copper make one silver: amount 3 needs 30 copper.
                                    int copperNeeded = amount * 10;
                                    // Counting before taking means takeCoins below always finds
                                    // enough, so the exchange never removes coins without giving
                                    // any.
                                    if (countCoins(p, ModItems.COPPER_COIN.get()) < copperNeeded) {
                                        ctx.getSource().sendFailure(Component.literal("You need " + copperNeeded + " copper coins."));
                                        return 0;
                                    }
                                    takeCoins(p, ModItems.COPPER_COIN.get(), copperNeeded);
                                    giveCoins(p, ModItems.SILVER_COIN.get(), amount);
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                        "Exchanged " + copperNeeded + " copper → " + amount + " silver."), false);
                                    return amount;
                                }))))

                    .then(Commands.literal("silver")
                        .then(Commands.literal("to_copper")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    if (countCoins(p, ModItems.SILVER_COIN.get()) < amount) {
                                        ctx.getSource().sendFailure(Component.literal("You need " + amount + " silver coin(s)."));
                                        return 0;
                                    }
                                    takeCoins(p, ModItems.SILVER_COIN.get(), amount);
                                    // One silver splits into ten copper, and giveCoins spreads the
                                    // result over stacks of at most 64.
                                    giveCoins(p, ModItems.COPPER_COIN.get(), amount * 10);
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                        "Exchanged " + amount + " silver → " + (amount * 10) + " copper."), false);
                                    // The result counts the coins received here, while the
                                    // copper-to-silver and silver-to-gold branches return the
                                    // number of higher coins made.
                                    return amount * 10;
                                })))
                        .then(Commands.literal("to_gold")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    // Ten silver make one gold, mirroring the copper-to-silver
                                    // rate.
                                    int silverNeeded = amount * 10;
                                    if (countCoins(p, ModItems.SILVER_COIN.get()) < silverNeeded) {
                                        ctx.getSource().sendFailure(Component.literal("You need " + silverNeeded + " silver coins."));
                                        return 0;
                                    }
                                    takeCoins(p, ModItems.SILVER_COIN.get(), silverNeeded);
                                    giveCoins(p, ModItems.GOLD_COIN.get(), amount);
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                        "Exchanged " + silverNeeded + " silver → " + amount + " gold."), false);
                                    return amount;
                                }))))

                    .then(Commands.literal("gold")
                        .then(Commands.literal("to_silver")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                .executes(ctx -> {
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    if (countCoins(p, ModItems.GOLD_COIN.get()) < amount) {
                                        ctx.getSource().sendFailure(Component.literal("You need " + amount + " gold coin(s)."));
                                        return 0;
                                    }
                                    takeCoins(p, ModItems.GOLD_COIN.get(), amount);
                                    giveCoins(p, ModItems.SILVER_COIN.get(), amount * 10);
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                        "Exchanged " + amount + " gold → " + (amount * 10) + " silver."), false);
                                    return amount * 10;
                                })))))
        );
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static RequiredArgumentBuilder<CommandSourceStack, String> coinTypeArg(String name) {
        // A single word argument, so a type name cannot contain spaces.
        return Commands.argument(name, StringArgumentType.word())
                .suggests((ctx, builder) -> {
                    builder.suggest("copper");
                    builder.suggest("silver");
                    builder.suggest("gold");
                    return builder.buildFuture();
                });
    }

    /**
     * Sums the counts of every stack of this coin in the main inventory and offhand; with none it
     * returns 0.
     */
    private static int countCoins(ServerPlayer player, Item coin) {
        int total = 0;
        for (ItemStack s : allSlots(player))
            if (s.is(coin)) total += s.getCount();
        return total;
    }

    private static void giveCoins(ServerPlayer player, Item coin, int amount) {
        while (amount > 0) {
            // Stacks are created at most 64 coins at a time: amount 130 becomes 64, 64 and 2.
            int batch = Math.min(amount, 64);
            ItemStack stack = new ItemStack(coin, batch);
            // When addItem cannot place the whole stack, what is left is dropped at the player's
            // feet, so no coins are lost.
            if (!player.addItem(stack)) player.drop(stack, false);
            amount -= batch;
        }
    }

    /** Returns the number actually removed. */
    private static int takeCoins(ServerPlayer player, Item coin, int amount) {
        // Stacks are drained in slot order, main inventory first, then offhand.
        int remaining = amount;
        for (ItemStack s : allSlots(player)) {
            // Once the amount is met, the remaining slots are skipped rather than leaving the
            // loop.
            if (!s.is(coin) || remaining <= 0) continue;
            int take = Math.min(remaining, s.getCount());
            // The list from allSlots holds the inventory's own ItemStack objects, so shrinking
            // here removes coins from the player.
            s.shrink(take);
            remaining -= take;
        }
        // Example: stacks of 5 and 20 and an amount of 12 take 5 then 7, so 12 is returned; if
        // only 5 were held, 5 is returned.
        return amount - remaining;
    }

    private static List<ItemStack> allSlots(ServerPlayer player) {
        // The ArrayList copies references to the stacks, not the stacks themselves, so edits
        // through it reach the real inventory; armor slots are left out.
        List<ItemStack> slots = new ArrayList<>(player.getInventory().items);
        slots.addAll(player.getInventory().offhand);
        return slots;
    }

    private static Item resolveCoin(String type) {
        // Matching ignores case, so "GOLD" and "gold" give the same coin.
        return switch (type.toLowerCase()) {
            case "silver" -> ModItems.SILVER_COIN.get();
            case "gold"   -> ModItems.GOLD_COIN.get();
            // Any word other than silver or gold, including a misspelled one, resolves to copper.
            default       -> ModItems.COPPER_COIN.get();
        };
    }
}
