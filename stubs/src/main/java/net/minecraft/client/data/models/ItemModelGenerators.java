// Stand-in for Minecraft's ItemModelGenerators (no item models are generated here).
package net.minecraft.client.data.models;

public final class ItemModelGenerators {
}
