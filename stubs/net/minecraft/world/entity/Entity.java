// Stand-in for Minecraft's Entity: the base of players and the trader a trade listing is given.
package net.minecraft.world.entity;

public abstract class Entity {
}
