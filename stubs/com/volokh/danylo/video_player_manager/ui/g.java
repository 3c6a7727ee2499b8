// Stand-in for VideoPlayerManager: events of a VideoPlayerView, delivered on the main thread.
package com.volokh.danylo.video_player_manager.ui;

/**
 * Told about a VideoPlayerView's playback, always on the main thread.
 */
public interface g {

    void onVideoSizeChangedMainThread(int width, int height);

    void onVideoPreparedMainThread();

    void onVideoCompletionMainThread();

    void onErrorMainThread(int what, int extra);

    void onBufferingUpdateMainThread(int percent);

    void onVideoStoppedMainThread();
}
