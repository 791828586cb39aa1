package com.milevel.netmusicadvancedplayer.data;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevel.netmusicadvancedplayer.sound.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    @Test
    void dataRunWritesBlockModelAxeTagAndBothRecipes(@TempDir Path out) throws Exception {
        Game.MOD_BUS.post(new GatherDataEvent.Client(out)).run();
        Map<String, String> expected = Map.of(
                "assets/netmusicadvancedplayer/blockstates/advanced_player.json", "\"model\": \"netmusicadvancedplayer:block/advanced_player\"",
                "assets/netmusicadvancedplayer/models/block/advanced_player.json", "\"particle\": \"minecraft:block/oak_planks\"",
                "data/minecraft/tags/block/mineable/axe.json", "\"netmusicadvancedplayer:advanced_player\"",
                "data/minecraft/recipe/normal_to_advanced.json", "\"ingredients\": [\n    \"netmusic:music_player\"",
                "data/minecraft/recipe/advanced_to_normal.json", "\"id\": \"netmusic:music_player\"");
        for (var file : expected.entrySet()) {
            assertTrue(Files.readString(out.resolve(file.getKey())).contains(file.getValue()), file.getKey());
        }
    }
}
