// Stand-in for Minecraft's SoundBufferLibrary.
package net.minecraft.client.sounds;

public final class SoundBufferLibrary {
}
