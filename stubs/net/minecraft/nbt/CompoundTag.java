// Stand-in for Minecraft's CompoundTag: named values, here the booleans the mod keeps.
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
}
