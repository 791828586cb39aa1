// Stand-in for Minecraft's NbtOps (booleans are stored as bytes).
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag create(Object value) {
        if (value instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.put(k.toString(), create(v)));
            return tag;
        }
        if (value instanceof List<?> list) {
            ListTag tag = new ListTag();
            list.forEach(v -> tag.add(create(v)));
            return tag;
        }
        if (value instanceof Boolean b) return new Tag.Value((byte) (b ? 1 : 0));
        if (value instanceof String || value instanceof Number) return new Tag.Value(value);
        throw new IllegalArgumentException("Not an NBT value: " + value);
    }

    @Override
    public Object read(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Object> map = new LinkedHashMap<>();
            compound.keySet().forEach(k -> map.put(k, read(compound.get(k))));
            return map;
        }
        if (input instanceof ListTag list) return list.stream().map(this::read).toList();
        return ((Tag.Value) input).value();
    }
}
