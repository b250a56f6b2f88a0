// Stand-in for Minecraft's Level: its side, and the sounds played in it.
package net.minecraft.world.level;

import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final boolean isClientSide;
    private final PrintStream out;

    public Level(boolean isClientSide, PrintStream out) {
        this.isClientSide = isClientSide;
        this.out = out;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    /**
     * This only prints the sound id and position; Minecraft plays the sound instead.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        out.println("(sound " + sound.location() + " at " + pos.x() + " " + pos.y() + " " + pos.z() + ")");
    }
}
