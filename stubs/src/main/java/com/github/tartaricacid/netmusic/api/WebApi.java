// Stand-in for NetMusic's NetEase API: HTTP GETs to the base in system property netmusic.api.
package com.github.tartaricacid.netmusic.api;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class WebApi {
    private final HttpClient client = HttpClient.newHttpClient();

    public String lyric(long musicId) throws IOException {
        String base = System.getProperty("netmusic.api", "https://music.163.com");
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + "/api/song/lyric?os=pc&id=" + musicId + "&lv=-1&kv=-1&tv=-1")).build();
        try {
            HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) throw new IOException("HTTP " + response.statusCode() + " for lyric " + musicId);
            return response.body();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
