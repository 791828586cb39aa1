// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
    public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent", texture); }
}
