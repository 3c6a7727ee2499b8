// Stand-in for VideoPlayerManager: events of a VideoPlayerView, delivered on the main thread.
package com.volokh.danylo.video_player_manager.ui;

/**
 * Holds the interface of a VideoPlayerView's playback listeners.
 */
public abstract class MediaPlayerWrapper {

    /**
     * Told about a VideoPlayerView's playback, always on the main thread.
     */
    public interface MainThreadMediaPlayerListener {

        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoPreparedMainThread();

        void onVideoCompletionMainThread();

        void onErrorMainThread(int what, int extra);

        void onBufferingUpdateMainThread(int percent);

        void onVideoStoppedMainThread();
    }
}
