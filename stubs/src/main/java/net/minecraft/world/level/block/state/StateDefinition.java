// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition {
    public static class Builder<O, S> {
        final Map<Property<?>, Object> defaults = new LinkedHashMap<>();

        public Builder<O, S> add(Property<?>... properties) {
            // A repeated property overwrites the earlier entry here; Minecraft throws on a
            // duplicate property name.
            for (Property<?> property : properties) defaults.put(property, property.first());
            return this;
        }
    }
}
