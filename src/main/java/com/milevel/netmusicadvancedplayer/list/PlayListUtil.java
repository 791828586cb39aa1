/*
 * Treats a player block entity's item slots as one flat play list. Each music list item adds all
 * of its songs, and every other stack that has song info adds one song. getCount and getInfo walk
 * the slots in order to size and index that list. next moves the block entity's stored playing
 * index according to its playback mode and uses canPlay to reject songs that can't be played.
 * Lyrics come either from a local cache, keyed by the song id parsed from the URL, or from the
 * NetEase web API.
 */
package com.milevel.netmusicadvancedplayer.list;

import com.github.tartaricacid.netmusic.NetMusic;
import com.github.tartaricacid.netmusic.api.lyric.LyricRecord;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.milevel.netMusicListNeoforge.NetMusicList;
import com.milevel.netMusicListNeoforge.item.NetMusicListItem;
import com.milevel.netMusicListNeoforge.util.CacheManager;
import com.milevel.netMusicListNeoforge.util.NetMusicListClientUtil;
import com.milevel.netMusicListNeoforge.util.NetMusicListUtil;
import com.milevel.netmusicadvancedplayer.block.AdvancedPlayerBlockEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

public class PlayListUtil {
    private static final Random RANDOM = new Random();

    @Nullable
    public static LyricRecord getCacheLyric(String url) {
        long id;
        try {
            // If no id can be read from the URL, the method returns null instead of throwing.
            id = NetMusicListClientUtil.getIdFromUrl(url);
        } catch (IllegalAccessException e) {
            return null;
        }
        // 从缓存获取歌词
        NetMusicListUtil.Lyric lyric = CacheManager.getLycCache(id);
        // Null means no lyric is cached for this id.
        return lyric == null ? null : lyric.toLyricRecord();
    }

    public static ItemMusicCD.SongInfo getInfo(AdvancedPlayerBlockEntity blockEntity) {
        // Resolves the song at the block entity's stored playing index.
        return getInfo(blockEntity, blockEntity.getAdvancedPlayerPlayingData().index);
    }

    public static ItemMusicCD.SongInfo getInfo(AdvancedPlayerBlockEntity blockEntity, int index) {
        // count holds the number of songs in earlier slots, so index - count is the position
        // inside the current stack.
        int count = 0;
        for (ItemStack stack : blockEntity.getItems()) {
            if (stack.is(NetMusicList.MUSIC_LIST_ITEM)) {
                List<ItemMusicCD.SongInfo> list = NetMusicListItem.getSongInfoList(stack);
                // Example: with slots [CD, list of 3, CD] and index 2, the first CD makes count 1,
                // then 1 + 3 >= 3 holds, so the list's element 1 is returned. With index 4, count
                // grows to 4 after the list, and the last CD makes count 5, which equals 4 + 1.
                if (count + list.size() >= (index + 1)) {
                    if (index - count >= 0 && index - count < list.size()) {
                        return list.get(index - count);
                    } else {
                        // 索引落在该播放列表范围内但无效
                        return null;
                    }
                } else {
                    count += list.size();
                }
            } else {
                // Empty slots and stacks without song info are skipped and take no position.
                if (ItemMusicCD.getSongInfo(stack) != null) {
                    count++;
                    if (count == index + 1) {
                        return ItemMusicCD.getSongInfo(stack);
                    }
                }
            }
        }
        // The index is negative or not below the total song count.
        return null;
    }

    public static int getCount(AdvancedPlayerBlockEntity blockEntity) {
        // Counts songs the same way getInfo indexes them, so every index from 0 to this count
        // minus one resolves to a slot's song.
        int count = 0;
        for (ItemStack stack : blockEntity.getItems()) {
            if (stack.is(NetMusicList.MUSIC_LIST_ITEM)) {
                count += NetMusicListItem.getSongInfoList(stack).size();
            } else {
                if (ItemMusicCD.getSongInfo(stack) != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns true when playback should continue at the index now stored, and false when it should
     * stop.
     */
    public static boolean next(AdvancedPlayerBlockEntity blockEntity) {
        switch (blockEntity.getAdvancedPlayerData().getPlaybackMode()) {
            case SINGLE_REPEAT -> { // 单曲循环不用动
                return true;
            }
            case RANDOM -> { // 随机播放随机
                // The guard avoids Random.nextInt(0), which throws IllegalArgumentException.
                if (blockEntity.getCount() == 0) {
                    return false;
                }
                int index = -1;
                // Makes up to ten random picks. If every pick fails, the last index is rejected
                // below and the stored index stays as it was.
                for (int retry = 0; retry < 10; retry++) {
                    index = RANDOM.nextInt(blockEntity.getCount());
                    if (canPlay(blockEntity.getInfo(index))) {
                        break;
                    }
                }
                // 依旧不行放弃播放
                if (!canPlay(blockEntity.getInfo(index))) {
                    return false;
                }
                blockEntity.getAdvancedPlayerPlayingData().index = index;
                return true;
            }
            case SEQUENTIAL -> { // 顺序播放+1，若超过则置零，并返回false（手动播放）
                int index = blockEntity.getAdvancedPlayerPlayingData().index;
                index++;
                // Example: with count 3 and index 2, the new index 3 is past the end, so it wraps
                // to 0 and the method returns false. Playback then waits at the first song.
                if (index > blockEntity.getCount() - 1) {
                    index = 0;
                    blockEntity.getAdvancedPlayerPlayingData().index = index;
                    return false;
                } else {
                    blockEntity.getAdvancedPlayerPlayingData().index = index;
                    return true;
                }
            }
            case LIST_REPEAT -> { // 列表循环+1，若超过则回到开头
                int index = blockEntity.getAdvancedPlayerPlayingData().index;
                index++;
                // Wraps the same way as sequential mode but still returns true, so playback goes
                // on from the first song.
                if (index > blockEntity.getCount() - 1) {
                    index = 0;
                    blockEntity.getAdvancedPlayerPlayingData().index = index;
                }
                blockEntity.getAdvancedPlayerPlayingData().index = index;
                return true;
            }
        }
        return false;
    }

    /**
     * Read once when the class loads: whether a mod with this id is loaded.
     */
    public static final boolean LOGIN_NEED = ModList.get().isLoaded("net_music_login_need");

    public static boolean canPlay(ItemMusicCD.SongInfo info) {
        // With that mod loaded, any non-null song can be played; without it, only songs whose vip
        // flag is false can.
        if (info != null && LOGIN_NEED) {
            return true;
        }
        return info != null && !info.vip;
    }

    public static LyricRecord getLyric(String url) {
        try {
            // Any exception from parsing the id, calling the web API or converting the result
            // makes this method return null.
            return NetMusicListUtil.getLyric(NetMusic.NET_EASE_WEB_API.lyric(NetMusicListClientUtil.getIdFromUrl(url))).toLyricRecord();
        } catch (Exception e) {
            return null;
        }
    }
}
