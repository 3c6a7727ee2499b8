// Stand-in for Fabric (crash reporting set-up): takes the kits and does nothing.
package io.a.a.a;

import android.content.Context;

/**
 * Start-up entry of the reporting stand-in. No report is ever sent.
 */
public final class KitManager {

    private KitManager() {
    }

    /**
     * Does nothing.
     */
    public static void with(Context context, Object... kits) {
    }
}
