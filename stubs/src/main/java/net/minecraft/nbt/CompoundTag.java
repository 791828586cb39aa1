// Stand-in for Minecraft's CompoundTag: named tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(NbtOps.INSTANCE::read, in -> (CompoundTag) NbtOps.INSTANCE.create(in));
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public CompoundTag copy() { return CODEC.decode(CODEC.encode(this)); }
}
