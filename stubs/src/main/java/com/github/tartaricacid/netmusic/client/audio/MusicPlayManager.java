// Stand-in for NetMusic's MusicPlayManager.
package com.github.tartaricacid.netmusic.client.audio;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;

public final class MusicPlayManager {
    public static void play(String url, String songName, Function<URL, SoundInstance> sound) {
        try {
            Minecraft.getInstance().getSoundManager().play(sound.apply(URI.create(url).toURL()));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Bad song URL for " + songName + ": " + url, e);
        }
    }
}
