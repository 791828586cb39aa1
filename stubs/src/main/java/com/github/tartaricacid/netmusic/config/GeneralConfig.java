// Stand-in for NetMusic's config, read from system properties.
package com.github.tartaricacid.netmusic.config;

import java.util.function.Supplier;

public final class GeneralConfig {
    public static final Supplier<Boolean> ENABLE_PLAYER_LYRICS = () -> Boolean.getBoolean("netmusic.enablePlayerLyrics");
}
