// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent(ResourceLocation.withDefaultNamespace("block.amethyst_block.chime"));
    public static final SoundEvent AMETHYST_BLOCK_HIT = new SoundEvent(ResourceLocation.withDefaultNamespace("block.amethyst_block.hit"));
}
