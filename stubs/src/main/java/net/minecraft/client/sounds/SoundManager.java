// Stand-in for Minecraft's SoundManager: opens and ticks sounds. No audio output.
package net.minecraft.client.sounds;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final Map<SoundInstance, CompletableFuture<AudioStream>> playing = new LinkedHashMap<>();

    public void play(SoundInstance sound) { playing.put(sound, sound.getStream(new SoundBufferLibrary(), null, false)); }
    public Map<SoundInstance, CompletableFuture<AudioStream>> getPlaying() { return playing; }

    /**
     * Non-tickable sounds stay in the map forever here; Minecraft's sound engine drops them once
     * they finish playing.
     */
    public void tick() {
        playing.entrySet().removeIf(entry -> {
            if (!(entry.getKey() instanceof AbstractTickableSoundInstance sound)) return false;
            if (!sound.isStopped()) sound.tick();
            if (sound.isStopped()) entry.getValue().thenAccept(SoundManager::close);
            return sound.isStopped();
        });
    }

    private static void close(AudioStream stream) {
        try {
            if (stream != null) stream.close();
        } catch (Exception ignored) {
        }
    }
}
