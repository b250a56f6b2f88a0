// Stand-in for Minecraft's Player: inventory, held items, sneaking, messages and persistent data.
package net.minecraft.world.entity.player;

import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    /** The part of the persistent data that a respawn keeps. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public AbstractContainerMenu containerMenu;
    protected final PrintStream out;
    private final Level level;
    private final String name;
    private final Inventory inventory = new Inventory();
    private final CompoundTag persistentData = new CompoundTag();
    /**
     * The position here is fixed and never changes.
     */
    private final BlockPos position = new BlockPos(0, 64, 0);
    private boolean shiftKeyDown;

    public Player(Level level, String name, PrintStream out) {
        this.level = level;
        this.name = name;
        this.out = out;
    }

    public Level level() {
        return level;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? inventory.offhand.get(0) : inventory.getSelected();
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /**
     * Prints a line instead of spawning an item entity in the world, as Minecraft does.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        out.println(name + " dropped " + stack);
    }

    /**
     * The actionBar flag is ignored; every message is printed as a chat line.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        out.println("[" + name + "] " + message.getString());
    }
}
