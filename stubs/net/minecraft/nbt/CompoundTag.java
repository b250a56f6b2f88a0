// Stand-in for Minecraft's CompoundTag: named values, here booleans and compounds.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    /** The compound under the key, or a new empty one that is not stored. */
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void put(String key, CompoundTag value) {
        tags.put(key, value);
    }
}
