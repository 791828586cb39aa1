/*
 * Runs the client data generation on the mod bus into a temporary directory. It then checks that
 * exactly seven files are written and that each one equals, as text, the classpath resource at the
 * same relative path.
 */
package com.milevel.netmusicadvancedplayer.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.milevel.netmusicadvancedplayer.sound.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    @Test
    void dataRunWritesTheShippedBlockModelAxeTagAndBothRecipes(@TempDir Path out) throws Exception {
        Game.MOD_BUS.post(new GatherDataEvent.Client(out)).run();
        try (Stream<Path> files = Files.walk(out)) {
            List<Path> written = files.filter(Files::isRegularFile).toList();
            assertEquals(7, written.size());
            for (Path file : written) {
                // The relative output path is looked up under the classpath root; a file with no
                // matching resource makes getResourceAsStream return null, and the test fails.
                assertEquals(new String(getClass().getResourceAsStream("/" + out.relativize(file)).readAllBytes()), Files.readString(file), file.toString());
            }
        }
    }
}
