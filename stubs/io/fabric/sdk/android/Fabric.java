// Stand-in for Fabric (crash reporting set-up): takes the kits and does nothing.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Start-up entry of the reporting stand-in. No report is ever sent.
 */
public final class Fabric {

    private Fabric() {
    }

    /**
     * Does nothing.
     */
    public static void with(Context context, Object... kits) {
    }
}
