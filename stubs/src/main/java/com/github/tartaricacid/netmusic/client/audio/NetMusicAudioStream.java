// Stand-in for NetMusic's audio stream, decoded by javax.sound (WAV only).
package com.github.tartaricacid.netmusic.client.audio;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.sounds.AudioStream;

public class NetMusicAudioStream implements AudioStream {
    private final AudioInputStream stream;

    public NetMusicAudioStream(URL url) throws IOException, UnsupportedAudioFileException {
        this.stream = AudioSystem.getAudioInputStream(url);
    }

    @Override
    public AudioFormat getFormat() { return stream.getFormat(); }

    @Override
    public void close() throws IOException { stream.close(); }
}
