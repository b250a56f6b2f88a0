/*
 * Immutable record holding the per-tier coin counts stored on a pouch stack. It carries two
 * codecs: one for saved data and one for network sync. Changes are made by building a new record
 * through the with methods.
 */
package com.elbevio.currencymod.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Data component storing how many of each coin the pouch holds.
 * Used in the coin pouch item's DataComponentType.
 */
public record CoinPouchContents(int copperCount, int silverCount, int goldCount) {

    /**
     * Default for a pouch that has no stored component; all three counts are zero.
     */
    public static final CoinPouchContents EMPTY = new CoinPouchContents(0, 0, 0);
    public static final int MAX_PER_SLOT = 64;

    /**
     * Saved form with the keys copper, silver and gold. Each key is read with fieldOf and not an
     * optional field, so data lacking one of them fails to decode.
     */
    public static final Codec<CoinPouchContents> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("copper").forGetter(CoinPouchContents::copperCount),
            Codec.INT.fieldOf("silver").forGetter(CoinPouchContents::silverCount),
            Codec.INT.fieldOf("gold").forGetter(CoinPouchContents::goldCount)
    ).apply(inst, CoinPouchContents::new));

    /**
     * Network form: three ints written and read in the order copper, silver, gold. Reordering the
     * pairs would swap tiers between the two sides.
     */
    public static final StreamCodec<ByteBuf, CoinPouchContents> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, CoinPouchContents::copperCount,
            ByteBufCodecs.INT, CoinPouchContents::silverCount,
            ByteBufCodecs.INT, CoinPouchContents::goldCount,
            CoinPouchContents::new
    );

    /**
     * Records cannot be mutated, so each with method returns a copy with one count replaced and
     * the other two kept.
     */
    public CoinPouchContents withCopper(int copper) {
        return new CoinPouchContents(copper, silverCount, goldCount);
    }

    public CoinPouchContents withSilver(int silver) {
        return new CoinPouchContents(copperCount, silver, goldCount);
    }

    public CoinPouchContents withGold(int gold) {
        return new CoinPouchContents(copperCount, silverCount, gold);
    }
}
