/*
 * Gives a starter kit of coins and a coin pouch to a player the first time they log in on the
 * server, using a flag kept in the player's persisted data so it is handed out only once.
 */
package com.elbevio.currencymod.event;

import com.elbevio.currencymod.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "currencymod", bus = EventBusSubscriber.Bus.GAME)
public class PlayerEventHandler {

    private static final String RECEIVED_STARTER = "currencymod:received_starter";

    @SubscribeEvent
    public static void onPlayerFirstJoin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // Only the server side grants items; the client-side copy of the player is skipped.
        if (player.level().isClientSide()) return;

        // getCompound gives an empty tag when none exists yet, so a new player reads false here.
        CompoundTag persistent = player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG);
        if (persistent.getBoolean(RECEIVED_STARTER)) return;

        // Mark as received so we never give it twice (the persisted part survives respawns)
        persistent.putBoolean(RECEIVED_STARTER, true);
        // The tag is written back because a newly created empty tag is not yet attached to the
        // player's data.
        player.getPersistentData().put(Player.PERSISTED_NBT_TAG, persistent);

        // The flag is set before the items are added, and addItem's result is not checked.
        player.addItem(new ItemStack(ModItems.COPPER_COIN.get(), 5));
        player.addItem(new ItemStack(ModItems.SILVER_COIN.get(), 5));
        player.addItem(new ItemStack(ModItems.GOLD_COIN.get(), 1));
        player.addItem(new ItemStack(ModItems.COIN_POUCH.get(), 1));
    }
}
