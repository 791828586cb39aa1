/*
 * Test harness shared by the sound and network tests. The static block marks the mods loaded and
 * registers the mod and its event handlers on MOD_BUS once per JVM; each instance restores the
 * full mod list and starts a fresh server, with the client from Minecraft.getInstance(). Its
 * helpers place the advanced player at the origin and fill its slots, click visible screen widgets
 * by label, list the songs the client plays, and build music CDs backed by silent WAV files.
 */
package com.milevel.netmusicadvancedplayer.sound;

import com.github.tartaricacid.netmusic.init.InitItems;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netmusicadvancedplayer.NetMusicAdvancedPlayer;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;
import com.milevel.netmusicadvancedplayer.client.EventHandler;
import com.milevel.netmusicadvancedplayer.network.RegistryPacks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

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

public class Game {
    public static final BlockPos POS = BlockPos.ZERO;
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final String[] MODS = {"netmusicadvancedplayer", "netmusic", "create", "net_music_list"};

    static {
        ModList.get().setLoaded(MODS);
        new NetMusicAdvancedPlayer(MOD_BUS);
        ModLoader.load(MOD_BUS, NetMusicAdvancedPlayer.EventHandler.class, RegistryPacks.class, EventHandler.class);
    }

    public final MinecraftServer server;
    public final Minecraft mc = Minecraft.getInstance();

    public Game() {
        // Tests narrow the mod list with setLoaded, so each new Game puts all four back.
        ModList.get().setLoaded(MODS);
        server = MinecraftServer.start();
    }

    public AdvancedPlayerBlockEntity place(ItemStack... items) {
        server.placeBlock(POS, new ItemStack(NetMusicAdvancedPlayer.ADVANCED_PLAYER_BLOCK_ITEM.get()));
        AdvancedPlayerBlockEntity player = (AdvancedPlayerBlockEntity) server.level.getBlockEntity(POS);
        // Items go into slots 0, 1, 2 in the order given; with none the player stays empty.
        for (int i = 0; i < items.length; i++) player.setItem(i, items[i]);
        return player;
    }

    public AdvancedPlayerBlockEntity client() {
        return (AdvancedPlayerBlockEntity) mc.level.getBlockEntity(POS);
    }

    public void click(String label) {
        // Only visible widgets count, and orElseThrow fails the test when none has the label; the
        // click lands one pixel inside the widget's corner.
        var widget = mc.screen.children().stream().filter(w -> w.visible && w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        mc.click(widget.getX() + 1, widget.getY() + 1);
    }

    public List<String> visible() {
        return mc.screen.children().stream().filter(w -> w.visible).map(w -> w.getMessage().getString()).toList();
    }

    public List<AdvancedPlayerSound> sounds() {
        // Every playing sound is cast, so a sound of another class would throw ClassCastException.
        return mc.getSoundManager().getPlaying().keySet().stream().map(AdvancedPlayerSound.class::cast).toList();
    }

    public List<String> heard() {
        return sounds().stream().map(sound -> sound.songInfo.songName).toList();
    }

    public static ItemStack cd(String name, int seconds) {
        return cd(song(name, seconds, false));
    }

    public static ItemStack cd(ItemMusicCD.SongInfo song) {
        ItemStack stack = new ItemStack(InitItems.MUSIC_CD.get());
        stack.set(ItemMusicCD.SONG_INFO, song);
        return stack;
    }

    public static ItemMusicCD.SongInfo song(String name, int seconds, boolean vip) {
        try {
            File file = File.createTempFile("song-" + name, ".wav");
            file.deleteOnExit();
            // 800 Hz, 8-bit mono PCM is one byte per frame, so 5 seconds is 4000 zero bytes, which
            // is silence for signed samples.
            byte[] silence = new byte[800 * seconds];
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), new AudioFormat(800, 8, 1, true, false), silence.length), AudioFileFormat.Type.WAVE, file);
            // The file: URL carries no ?id=<digits>.mp3, so it has no NetEase id unless a test
            // appends one.
            return new ItemMusicCD.SongInfo(file.toURI().toString(), name, seconds, null, List.of(), vip);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
