// Stand-in for Minecraft's block state Property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class Property<T> {
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values) {
        this.values = List.of(values);
    }

    public T first() { return values.get(0); }
}
