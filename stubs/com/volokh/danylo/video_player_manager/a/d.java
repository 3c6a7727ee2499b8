// Stand-in for VideoPlayerManager: the player manager interface.
package com.volokh.danylo.video_player_manager.a;

import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * Plays videos in list item views.
 */
public interface d<T> {

    /**
     * Plays path in view, stopping the video that played before.
     */
    void a(T metaData, VideoPlayerView view, String path);
}
