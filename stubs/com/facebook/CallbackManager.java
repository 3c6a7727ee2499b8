// Stand-in for the Facebook Android SDK: activity-result hook, unused since sign-in opens no screen.
package com.facebook;

import android.content.Intent;

/**
 * Receives the activity results of the sign-in flow. The stand-in signs in without any screen, so
 * there is never a result to handle.
 */
public interface CallbackManager {

    /**
     * Always returns false and does nothing.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Makes CallbackManager instances.
     */
    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
