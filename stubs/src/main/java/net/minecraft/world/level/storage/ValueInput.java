// Stand-in for Minecraft's ValueInput, reading from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return tag.contains(key) ? codec.parse(NbtOps.INSTANCE, tag.get(key)).result() : Optional.empty();
    }

    public int getIntOr(String key, int fallback) { return read(key, Codec.INT).orElse(fallback); }
}
