// Stand-in for Minecraft's RandomSource: the random source a trade listing is given.
package net.minecraft.util;

public interface RandomSource {
}
