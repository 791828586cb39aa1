// Stand-in for Minecraft's AudioStream.
package net.minecraft.client.sounds;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;

public interface AudioStream extends AutoCloseable {
    AudioFormat getFormat();

    @Override
    void close() throws IOException;
}
