/*
 * Menu that exposes a pouch's stored coin counts as three slots, one per tier, above the player's
 * inventory and hotbar. The server copy loads the counts from the pouch stack into a private
 * three-slot container. It writes them back to that stack whenever the container changes, and
 * again to the stack found in the recorded slot when the menu closes. The client copy gets only
 * the slot index, so its pouch slots are filled by the usual menu sync. Validity and the final
 * write both look up the pouch through the recorded slot index.
 */
package com.elbevio.currencymod.menu;

import com.elbevio.currencymod.ModDataComponents;
import com.elbevio.currencymod.item.CoinPouchContents;
import com.elbevio.currencymod.item.CoinPouchItem;
import com.elbevio.currencymod.item.ModItems;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Container menu for the coin pouch: 3 coin slots (copper, silver, gold) plus player inventory.
 * Contents are stored in the pouch ItemStack's COIN_POUCH_CONTENTS DataComponent.
 */
public class CoinPouchMenu extends AbstractContainerMenu {

    /**
     * Menu slots 0 to 2 are the pouch tiers, so player slots begin at this index.
     */
    public static final int POUCH_SLOT_COUNT = 3;

    /**
     * Pixel positions of the three tier slots, 36 apart on one row.
     */
    private static final int SLOT_COPPER_X = 44;
    private static final int SLOT_COPPER_Y = 26;
    private static final int SLOT_SILVER_X = 80;
    private static final int SLOT_SILVER_Y = 26;
    private static final int SLOT_GOLD_X = 116;
    private static final int SLOT_GOLD_Y = 26;

    /**
     * Top-left of the 3-by-9 main inventory grid; the hotbar row starts at the y below.
     */
    private static final int INV_START_X = 8;
    private static final int INV_START_Y = 84;
    private static final int HOT_START_Y = 142;

    /**
     * Holds the live coin stacks; the stored component is rebuilt from it and is not read again
     * while the menu is open.
     */
    private final SimpleContainer container;
    /**
     * Player inventory index of the pouch: 0 to 35 for the main list, or the offhand index.
     */
    private final int slotIndex;

    /**
     * Client constructor used by the menu type: with an empty pouch stack, it loads nothing and
     * never writes a component.
     */
    public CoinPouchMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        this(containerId, playerInv, ItemStack.EMPTY, buf.readInt());
    }

    /**
     * Creates the menu with the pouch stack so we can read contents and write them on each change and on close.
     * The pouch must be open (player holding it in the given slot).
     */
    public CoinPouchMenu(int containerId, Inventory playerInv, ItemStack pouchStack, int slotIndex) {
        super(ModMenuTypes.COIN_POUCH_MENU.get(), containerId);
        this.slotIndex = slotIndex;

        // Each change rewrites the whole component from the three slot counts. Example: 12 copper,
        // 0 silver and 3 gold stores (12, 0, 3).
        this.container = new SimpleContainer(POUCH_SLOT_COUNT) {
            @Override
            public void setChanged() {
                super.setChanged();
                CoinPouchMenu.this.slotsChanged(this);
                if (!pouchStack.isEmpty()) {
                    pouchStack.set(ModDataComponents.COIN_POUCH_CONTENTS.get(), new CoinPouchContents(slotCount(0), slotCount(1), slotCount(2)));
                }
            }
        };

        // Each setItem below triggers setChanged, which writes the counts loaded so far. After the
        // last tier is loaded, the component again matches the stored record.
        if (!pouchStack.isEmpty()) {
            CoinPouchContents stored = pouchStack.getOrDefault(ModDataComponents.COIN_POUCH_CONTENTS.get(), CoinPouchContents.EMPTY);
            if (stored.copperCount() > 0) {
                container.setItem(0, new ItemStack(ModItems.COPPER_COIN.get(), stored.copperCount()));
            }
            if (stored.silverCount() > 0) {
                container.setItem(1, new ItemStack(ModItems.SILVER_COIN.get(), stored.silverCount()));
            }
            if (stored.goldCount() > 0) {
                container.setItem(2, new ItemStack(ModItems.GOLD_COIN.get(), stored.goldCount()));
            }
        }

        // Each coin slot accepts only its own tier, and its container index matches the order of
        // the counts in the record.
        addSlot(new CoinSlot(container, 0, SLOT_COPPER_X, SLOT_COPPER_Y, ModItems.COPPER_COIN));
        addSlot(new CoinSlot(container, 1, SLOT_SILVER_X, SLOT_SILVER_Y, ModItems.SILVER_COIN));
        addSlot(new CoinSlot(container, 2, SLOT_GOLD_X, SLOT_GOLD_Y, ModItems.GOLD_COIN));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indexes start at 9 after the hotbar. Example: row 1, col 2 gives
                // inventory slot 20 at x 44, y 102; these become menu slots 3 to 29.
                int slot = col + row * 9 + 9;
                addSlot(new Slot(playerInv, slot, INV_START_X + col * 18, INV_START_Y + row * 18));
            }
        }
        // Hotbar inventory slots 0 to 8 become menu slots 30 to 38, the last nine.
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInv, col, INV_START_X + col * 18, HOT_START_Y));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // Keeps the menu open only while the recorded slot still holds a coin pouch. Moving it
        // elsewhere returns false, and the menu closes.
        ItemStack pouch = getPouchStack(player);
        return !pouch.isEmpty() && pouch.getItem() instanceof CoinPouchItem;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only the server has a real pouch stack to write to, so the client returns early.
        if (player.level().isClientSide) {
            return;
        }
        // The stack is looked up again through the slot index, so the final counts go to whatever
        // pouch now sits there.
        ItemStack pouch = getPouchStack(player);
        if (!pouch.isEmpty() && pouch.getItem() instanceof CoinPouchItem) {
            int copper = slotCount(0);
            int silver = slotCount(1);
            int gold = slotCount(2);
            pouch.set(ModDataComponents.COIN_POUCH_CONTENTS.get(), new CoinPouchContents(copper, silver, gold));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return result;
        }
        ItemStack slotStack = slot.getItem();
        result = slotStack.copy();

        // Shift-clicking a pouch slot moves its coins into the player slots, trying from the end
        // of the menu (the hotbar) first.
        if (index < POUCH_SLOT_COUNT) {
            if (!this.moveItemStackTo(slotStack, POUCH_SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else {
            // A coin shift-clicked from the player goes only to its own tier's pouch slot; if that
            // slot is full, nothing moves.
            if (slotStack.is(ModItems.COPPER_COIN.get())) {
                if (!this.moveItemStackTo(slotStack, 0, 1, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (slotStack.is(ModItems.SILVER_COIN.get())) {
                if (!this.moveItemStackTo(slotStack, 1, 2, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (slotStack.is(ModItems.GOLD_COIN.get())) {
                if (!this.moveItemStackTo(slotStack, 2, 3, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Any other item moves between the two player areas. With 39 slots, the hotbar
                // starts at 30: the hotbar sends items to 3 to 29, and the main grid sends them to
                // 30 to 38.
                int hotbarStart = this.slots.size() - 9;
                if (index >= hotbarStart) {
                    if (!this.moveItemStackTo(slotStack, POUCH_SLOT_COUNT, hotbarStart, false)) {
                        return ItemStack.EMPTY;
                    }
                } else {
                    if (!this.moveItemStackTo(slotStack, hotbarStart, this.slots.size(), false)) {
                        return ItemStack.EMPTY;
                    }
                }
            }
        }

        // For a pouch slot this reaches the container's setChanged, which rewrites the stored
        // counts.
        slot.setChanged();
        // Returning empty when the count is unchanged ends the caller's repeated shift-click loop.
        if (slotStack.getCount() == result.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, slotStack);
        return result;
    }

    /**
     * Count of one pouch slot, with an empty stack counting as 0.
     */
    private int slotCount(int i) {
        ItemStack s = container.getItem(i);
        return s.isEmpty() ? 0 : s.getCount();
    }

    /**
     * Maps the stored index back to a stack: the offhand index reads the offhand list, and any
     * other valid index reads the main items list. An index out of range gives EMPTY, which makes
     * stillValid false.
     */
    private ItemStack getPouchStack(Player player) {
        if (slotIndex == CoinPouchItem.OFFHAND_SLOT) {
            return player.getInventory().offhand.get(0);
        }
        if (slotIndex >= 0 && slotIndex < player.getInventory().items.size()) {
            return player.getInventory().items.get(slotIndex);
        }
        return ItemStack.EMPTY;
    }
}
