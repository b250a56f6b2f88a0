// Stand-in for Minecraft's MenuScreens: the screen registered for each menu type, built when a menu opens.
package net.minecraft.client.gui.screens;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(MenuType<? extends M> type,
            ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** Builds the screen registered for the menu's type and renders it once. */
    @SuppressWarnings("unchecked")
    public static void create(AbstractContainerMenu menu, Inventory inventory, Component title, PrintStream out) {
        ScreenConstructor<AbstractContainerMenu, ?> factory = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(menu.getType());
        // An unregistered type prints a line here; Minecraft's version logs a warning instead.
        if (factory == null) {
            out.println("No screen is registered for " + menu.getType());
            return;
        }
        AbstractContainerScreen<?> screen = factory.create(menu, inventory, title);
        out.println("Screen " + screen.getClass().getSimpleName() + ":");
        screen.render(new GuiGraphics(out), 0, 0, 0f);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> {
        U create(M menu, Inventory inventory, Component title);
    }
}
