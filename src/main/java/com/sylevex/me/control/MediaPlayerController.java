package com.sylevex.me.control;

import android.content.Context;

/**
 * Knows the music that is playing, so a screen can stop it when playback must end.
 */
public class MediaPlayerController {

    private static MediaPlayerController instance;
    private MediaPlayerListener playingListener;

    public static MediaPlayerController getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerController();
        }
        return instance;
    }

    /**
     * Marks the listener as the music that is playing now.
     */
    public void setPlayingListener(MediaPlayerListener listener) {
        playingListener = listener;
    }

    public void stopMediaPlayer() {
        if (playingListener != null) {
            playingListener.onStopPlayback();
            playingListener = null;
        }
    }

    /**
     * Implemented by a screen that plays music, so MediaPlayerController can stop it.
     */
    public interface MediaPlayerListener {
        void onStopPlayback();
    }
}
