// Stand-in for VideoPlayerManager: the player manager interface.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * Plays videos in list item views.
 */
public interface VideoPlayerManager<T extends MetaData> {

    /**
     * Plays path in view, stopping the video that played before.
     */
    void playNewVideo(T metaData, VideoPlayerView view, String path);
}
