// Stand-in for Minecraft's NBT tags; Value holds a string or a number.
package net.minecraft.nbt;

public interface Tag {
    record Value(Object value) implements Tag {
    }
}
