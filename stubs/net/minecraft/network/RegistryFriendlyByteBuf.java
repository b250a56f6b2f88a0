// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer a menu's extra data and synced stacks travel in.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
