// Stand-in for the NetMusic mod's main class: its NetEase web API.
package com.github.tartaricacid.netmusic;

import com.github.tartaricacid.netmusic.api.WebApi;

public final class NetMusic {
    public static final WebApi NET_EASE_WEB_API = new WebApi();
}
