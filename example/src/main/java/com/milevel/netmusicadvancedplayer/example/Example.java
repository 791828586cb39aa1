/*
 * Drives the advanced player once from start to finish. It marks the needed mod ids as loaded,
 * builds a mod event bus, constructs the mod and loads its handler classes, then starts a server
 * and a client. It places a player block, opens its menu, shift-moves two generated two-second CDs
 * into it and clicks Play on the screen. The loop then ticks the server until two distinct sounds
 * have played, printing for each the client block entity's current song and the audio stream
 * format, and finally prints what the screen drew.
 */
package com.milevel.netmusicadvancedplayer.example;

import com.github.tartaricacid.netmusic.init.InitItems;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.client.EventHandler;
import com.milevel.netmusicadvancedplayer.network.RegistryPacks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;

public class Example {
    public static void main(String[] args) throws Exception {
        // Marked before the mod is constructed, so any ModList check made during construction or
        // handler loading already sees all four ids.
        ModList.get().setLoaded("netmusicadvancedplayer", "netmusic", "create", "net_music_list");
        IEventBus modBus = BusBuilder.builder().build();
        new NetMusicAdvancedPlayer(modBus);
        ModLoader.load(modBus, NetMusicAdvancedPlayer.EventHandler.class, RegistryPacks.class, EventHandler.class);
        MinecraftServer server = MinecraftServer.start();
        Minecraft minecraft = Minecraft.getInstance();

        BlockPos pos = BlockPos.ZERO;
        // Using the placed block opens its menu and screen, which the shift-moves and the Play
        // lookup below need.
        server.placeBlock(pos, new ItemStack(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get()));
        server.useBlock(pos);
        server.player.getInventory().setItem(0, cd("First Song", 2));
        server.player.getInventory().setItem(1, cd("Second Song", 2));
        // Menu slot 45 is hotbar slot 0, the same slot the screen test moves from, so these two
        // calls push the CDs in hotbar slots 0 and 1 into the player.
        server.player.containerMenu.quickMoveStack(server.player, 45);
        server.player.containerMenu.quickMoveStack(server.player, 46);
        // Takes the first screen child labelled exactly Play; orElseThrow ends the run if no such
        // widget exists.
        var play = minecraft.screen.children().stream().filter(w -> w.getMessage().getString().equals("Play")).findFirst().orElseThrow();
        minecraft.click(play.getX() + 1, play.getY() + 1);
        Set<Object> heard = new HashSet<>();
        // There is no tick limit: the loop ends only once two distinct playing-sound keys have
        // been seen.
        for (int tick = 0; heard.size() < 2; tick++) {
            for (var sound : minecraft.getSoundManager().getPlaying().entrySet()) {
                if (heard.add(sound.getKey())) {
                    // Read from the client level when a sound is first seen, so the printed song
                    // is whichever one the synced block entity points at on that tick.
                    var song = ((AdvancedPlayerBlockEntity) minecraft.level.getBlockEntity(pos)).getInfo();
                    System.out.printf("tick %d: heard %s: %s, stream %s%n", tick, song, sound.getKey(), sound.getValue().get().getFormat());
                }
            }
            server.tick();
        }
        System.out.println("The screen showed:\n" + minecraft.gui + "\nand its player model: " + minecraft.guiFrame);
    }

    private static ItemStack cd(String name, int seconds) throws Exception {
        File file = File.createTempFile(name.replace(' ', '_'), ".wav");
        // At 8000 frames per second, with one signed 8-bit mono byte per frame, two seconds is
        // 16000 zero bytes, and zero is silence for signed samples.
        byte[] silence = new byte[8000 * seconds];
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), new AudioFormat(8000, 8, 1, true, false), silence.length), AudioFileFormat.Type.WAVE, file);
        ItemStack stack = new ItemStack(InitItems.MUSIC_CD.get());
        // The seconds value becomes the song length, which the block entity turns into a countdown
        // of seconds × 20 ticks, 40 for these CDs.
        stack.set(ItemMusicCD.SONG_INFO, new ItemMusicCD.SongInfo(file.toURI().toString(), name, seconds, null, List.of("Example Artist"), false));
        return stack;
    }
}
