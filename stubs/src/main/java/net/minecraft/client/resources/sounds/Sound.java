// Stand-in for Minecraft's Sound (a sound definition entry).
package net.minecraft.client.resources.sounds;

public final class Sound {
}
