// Stand-in for AndroidVideoCache (the caching proxy server): hands back the URL to play as it is.
package com.b.a;

import android.content.Context;

/**
 * Caching proxy stand-in. Nothing is cached; players read the original URL.
 */
public class f {

    public f(Context context) {
    }

    /**
     * Returns the URL to play, which is url itself.
     */
    public String a(String url) {
        return url;
    }
}
