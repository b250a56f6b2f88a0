/*
 * Gives each coin tier two in-hand conversions between neighbouring tiers: with shift held, ten
 * coins become one of the tier above, and without shift, one coin becomes ten of the tier below.
 * The neighbouring tiers come from two suppliers fixed at construction, and a null supplier means
 * there is no tier in that direction. Only the server changes stacks, gives rewards, plays the
 * sound and shows the action-bar message, while both sides return the same kind of result. The
 * tooltip reads the same two suppliers, so it lists only the conversions this coin supports.
 */
package com.elbevio.currencymod.item;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Base class for coin tiers. Shift+right-click upgrades: consumes 10 coins and gives 1 of the next tier.
 * Right-click breaks: consumes 1 coin and gives 10 of the lower tier.
 */
public class CoinItem extends Item {

    /**
     * Tier given when upgrading, or null for the top tier. It is resolved with get() only at use
     * time, so the target item need not exist yet when this coin is built.
     */
    private final Supplier<Item> upgradeItem;
    /**
     * Tier given when breaking a coin, or null for the bottom tier. Like the upgrade supplier, it
     * is read only when a coin is used.
     */
    private final Supplier<Item> downgradeItem;

    public CoinItem(Properties properties, Supplier<Item> upgradeItem, Supplier<Item> downgradeItem) {
        super(properties);
        this.upgradeItem = upgradeItem;
        this.downgradeItem = downgradeItem;
    }

    /**
     * Shift held with a null upgrade supplier falls through to pass, so shift-using the top tier
     * never breaks it. Likewise, plain use with a null downgrade supplier passes.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Example: shift-using a stack of 23 leaves 13 and gives 1 coin of the next tier. A stack
        // of 9 only shows the red message and fails.
        if (player.isShiftKeyDown()) {
            // Shift+right-click: upgrade 10 to 1 (higher tier)
            if (upgradeItem != null && stack.getCount() >= 10) {
                // The client skips the mutation and only predicts success, so the coins are
                // removed once, by the server.
                if (!level.isClientSide()) {
                    stack.shrink(10);
                    ItemStack reward = new ItemStack(upgradeItem.get(), 1);
                    // If the inventory cannot take the reward, it is dropped into the world
                    // instead, so the converted value is kept.
                    if (!player.getInventory().add(reward)) {
                        player.drop(reward, false);
                    }
                    // A null player argument makes the sound reach every nearby player, including
                    // the user.
                    level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1f, 1f);
                    player.displayClientMessage(Component.literal("Converted 10 coins to 1 higher tier.").withStyle(ChatFormatting.GREEN), true);
                }
                // On the client this counts as success, which swings the arm; on the server the
                // use is consumed.
                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
            } else if (upgradeItem != null && stack.getCount() < 10) {
                if (!level.isClientSide()) {
                    player.displayClientMessage(Component.literal("You need 10 coins to upgrade!").withStyle(ChatFormatting.RED), true);
                }
                // Failing here, rather than passing, stops the use from going any further.
                return InteractionResultHolder.fail(stack);
            }
        } else {
            // Right-click: break 1 into 10 (lower tier)
            if (downgradeItem != null) {
                if (!level.isClientSide()) {
                    // The stack is shrunk before the reward is built, so a single held coin
                    // becomes an empty stack and then ten lower-tier coins.
                    stack.shrink(1);
                    ItemStack reward = new ItemStack(downgradeItem.get(), 10);
                    if (!player.getInventory().add(reward)) {
                        player.drop(reward, false);
                    }
                    level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_HIT, SoundSource.PLAYERS, 1f, 1.2f);
                    player.displayClientMessage(Component.literal("Broken 1 coin into 10 lower tier.").withStyle(ChatFormatting.YELLOW), true);
                }
                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
            }
        }
        // Reached when no branch applies, letting the game treat the use as unhandled.
        return InteractionResultHolder.pass(stack);
    }

    /**
     * Each hint line appears only if the matching supplier exists, so the bottom tier shows just
     * the upgrade line and the top tier just the break line.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, java.util.List<Component> tooltip, net.minecraft.world.item.TooltipFlag flag) {
        if (upgradeItem != null) {
            tooltip.add(Component.literal("Shift+Right-Click: Upgrade 10 to higher tier").withStyle(ChatFormatting.GOLD));
        }
        if (downgradeItem != null) {
            tooltip.add(Component.literal("Right-Click: Break into 10 lower tier").withStyle(ChatFormatting.GRAY));
        }
    }
}
