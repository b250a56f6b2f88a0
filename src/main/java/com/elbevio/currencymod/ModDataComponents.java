/*
 * Registers the item data component type that holds a coin pouch's contents, under the currencymod
 * namespace, through a deferred register that the mod event bus must receive before
 * COIN_POUCH_CONTENTS can resolve.
 */
package com.elbevio.currencymod;

import com.elbevio.currencymod.item.CoinPouchContents;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "currencymod");

    /**
     * The component is saved with the item stack through CODEC and sent to clients through
     * STREAM_CODEC, so pouch contents survive saving and are visible client-side.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CoinPouchContents>>
            COIN_POUCH_CONTENTS = DATA_COMPONENT_TYPES.register("coin_pouch_contents",
            () -> DataComponentType.<CoinPouchContents>builder()
                    .persistent(CoinPouchContents.CODEC)
                    .networkSynchronized(CoinPouchContents.STREAM_CODEC)
                    .build());

}
