// Stand-in for AndroidVideoCache (the caching proxy server): hands back the URL to play as it is.
package com.danikula.videocache;

import android.content.Context;

/**
 * Caching proxy stand-in. Nothing is cached; players read the original URL.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * Returns the URL to play, which is url itself.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
