// Stand-in for Minecraft's ServerPlayer: opens menus, sending the client its menu and screen, and closes them.
package net.minecraft.server.level;

import java.io.PrintStream;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level, String name, PrintStream out) {
        super(level, name, out);
    }

    public void openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        closeContainer();
        int id = ++containerCounter;
        AbstractContainerMenu menu = menuProvider.createMenu(id, getInventory(), this);
        RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(extraData);
        Inventory clientInventory = new Inventory();
        // The client menu is built in the same process from the extra data, rather than from a
        // network packet as in Minecraft.
        AbstractContainerMenu clientMenu = menu.getType().create(id, clientInventory, extraData);
        for (int i = 0; i < menu.slots.size(); i++) {
            clientMenu.slots.get(i).set(sync(menu.slots.get(i).getItem()));
        }
        containerMenu = menu;
        MenuScreens.create(clientMenu, clientInventory, menuProvider.getDisplayName(), out);
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            // Minecraft sets the open menu back to the player's inventory menu instead of null.
            containerMenu = null;
            out.println(getName().getString() + " closed the menu");
        }
    }

    /** The stack as the client receives it: its components go through their stream codecs. */
    private static ItemStack sync(ItemStack stack) {
        ItemStack copy = new ItemStack(stack.getItem(), stack.getCount());
        stack.getComponents().forEach((type, value) -> syncComponent(type, value, copy));
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <T> void syncComponent(DataComponentType<T> type, Object value, ItemStack into) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        type.streamCodec().encode(buffer, (T) value);
        into.set(type, type.streamCodec().decode(buffer));
    }
}
