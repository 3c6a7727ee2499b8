package com.sylevex.me.control;

/**
 * Implemented by a screen that plays music, so MediaPlayerController can stop it.
 */
public interface MediaPlayerController$MediaPlayerListener {
    void onStopPlayback();
}
