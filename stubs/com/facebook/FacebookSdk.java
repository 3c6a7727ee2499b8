// Stand-in for the Facebook Android SDK: start-up call; the offline stand-in needs no set-up.
package com.facebook;

import android.content.Context;

/**
 * Start-up entry of the sign-in stand-in.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Does nothing; the stand-in opens no connection and needs no context.
     */
    public static void sdkInitialize(Context context) {
    }
}
