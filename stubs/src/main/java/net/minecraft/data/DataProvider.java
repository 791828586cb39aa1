// Stand-in for Minecraft's DataProvider: a generator that writes JSON files.
package net.minecraft.data;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface DataProvider {
    void run() throws IOException;

    String getName();

    static void saveStable(Object json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(json));
    }
}
