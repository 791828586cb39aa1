// Stand-in for Minecraft's PackOutput: where generated files go.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.Identifier;

public record PackOutput(Path outputFolder) {
    public Path json(String packType, String kind, Identifier id) {
        return outputFolder.resolve(packType).resolve(id.namespace()).resolve(kind).resolve(id.path() + ".json");
    }
}
