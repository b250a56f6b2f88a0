// Stand-in for Minecraft's integrated server and its console: players, commands and villager trades, one console line at a time.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class MinecraftServer {
    private final PrintStream out;
    private final Level level;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> players = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<VillagerProfession, Map<Integer, List<VillagerTrades.ItemListing>>> trades = new HashMap<>();

    /** Starts a server with the mods loaded: commands are registered and every profession's trades are collected. */
    public MinecraftServer(PrintStream out) {
        ModLoader.load();
        this.out = out;
        this.level = new Level(false, out);
        // Commands are registered once, at construction; Minecraft fires this event again when
        // data packs reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        for (VillagerProfession profession : VillagerProfession.values()) {
            Map<Integer, List<VillagerTrades.ItemListing>> levels = new HashMap<>();
            for (int i = 1; i <= 5; i++) {
                levels.put(i, new ArrayList<>());
            }
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(levels, profession));
            trades.put(profession, levels);
        }
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.get(name);
    }

    public void sendSystemMessage(Component message) {
        out.println(message.getString());
    }

    /** Runs one console line (see the README for the lines). */
    public void handle(String line) {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            command(new CommandSourceStack(this, null, 4), line.substring(1));
        } else if (words[0].equals("join")) {
            ServerPlayer player = players.computeIfAbsent(words[1], name -> new ServerPlayer(level, name, out));
            out.println(words[1] + " joined the game");
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        } else if (words[0].equals("op")) {
            ops.add(words[1]);
        } else if (words[0].equals("trades")) {
            Map<Integer, List<VillagerTrades.ItemListing>> levels = trades.get(VillagerProfession.valueOf(words[1].toUpperCase(Locale.ROOT)));
            for (int i = 1; i <= 5; i++) {
                // Each listing gets a null trader and a null random source, unlike Minecraft,
                // which passes the villager and its random source.
                out.println("level " + i + ": " + levels.get(i).stream().map(listing -> listing.getOffer(null, null))
                        .filter(Objects::nonNull).map(offer -> offer.getCostA() + " -> " + offer.getResult())
                        .collect(Collectors.joining(", ")));
            }
        } else if (players.containsKey(words[0]) && words.length > 1) {
            ServerPlayer player = players.get(words[0]);
            act(player, words, line);
            // Menu validity is checked only after each player line here, while Minecraft checks it
            // every tick.
            if (player.containerMenu != null && !player.containerMenu.stillValid(player)) {
                player.closeContainer();
            }
        } else if (!line.isEmpty()) {
            out.println("Unknown line: " + line);
        }
    }

    private void act(ServerPlayer player, String[] words, String line) {
        Inventory inventory = player.getInventory();
        InteractionHand hand = line.endsWith(" offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack held = player.getItemInHand(hand);
        AbstractContainerMenu menu = player.containerMenu;
        if (words[1].startsWith("/")) {
            // Ops get level 4 and everyone else 0; Minecraft takes an op's level from the ops list
            // and the server settings.
            int permission = ops.contains(player.getName().getString()) ? 4 : 0;
            command(new CommandSourceStack(this, player, permission), line.substring(line.indexOf('/') + 1));
        } else if (words[1].equals("select")) {
            inventory.selected = Integer.parseInt(words[2]);
        } else if (words[1].equals("swap")) {
            inventory.items.set(inventory.selected, inventory.offhand.get(0));
            inventory.offhand.set(0, held);
        } else if (words[1].equals("use") || words[1].equals("sneak-use")) {
            player.setShiftKeyDown(words[1].equals("sneak-use"));
            held.getItem().use(level, player, hand);
            player.setShiftKeyDown(false);
        } else if (words[1].equals("tooltip")) {
            List<Component> tooltip = new ArrayList<>();
            held.getItem().appendHoverText(held, null, tooltip, null);
            out.println(Component.translatable(held.getItem().getDescriptionId()).getString());
            tooltip.forEach(text -> out.println("  " + text.getString()));
        } else if (words[1].equals("inventory")) {
            out.println(player.getName().getString() + "'s inventory:");
            for (int i = 0; i < inventory.items.size(); i++) {
                if (!inventory.items.get(i).isEmpty()) {
                    out.println("  " + i + ": " + inventory.items.get(i));
                }
            }
            if (!inventory.offhand.get(0).isEmpty()) {
                out.println("  offhand: " + inventory.offhand.get(0));
            }
        } else if (words[1].equals("shift-click") && menu != null) {
            menu.quickMoveStack(player, Integer.parseInt(words[2]));
            for (int i = 0; i < menu.slots.size(); i++) {
                if (menu.slots.get(i).hasItem()) {
                    out.println("  slot " + i + ": " + menu.slots.get(i).getItem());
                }
            }
        } else if (words[1].equals("respawn")) {
            // No PlayerEvent.Clone is posted here, unlike NeoForge, which fires it on respawn;
            // only the persisted compound is carried over to the new player.
            ServerPlayer respawned = new ServerPlayer(level, words[0], out);
            respawned.getPersistentData().put(Player.PERSISTED_NBT_TAG, player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG));
            players.put(words[0], respawned);
        } else if (words[1].equals("close")) {
            player.closeContainer();
        } else {
            out.println("Unknown line: " + line);
        }
    }

    private void command(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
