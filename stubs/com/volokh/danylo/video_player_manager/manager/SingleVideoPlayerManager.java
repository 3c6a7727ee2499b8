// Stand-in for VideoPlayerManager: a manager that lets one video play at a time.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * Plays one video at a time: starting a video stops the one that played before.
 */
public class SingleVideoPlayerManager implements VideoPlayerManager<MetaData> {

    private final PlayerItemChangeListener listener;
    private VideoPlayerView currentView;

    public SingleVideoPlayerManager(PlayerItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void playNewVideo(MetaData metaData, VideoPlayerView view, String path) {
        if (currentView != null) {
            currentView.stop();
        }
        currentView = view;
        listener.onPlayerItemChanged(metaData);
        view.play(path);
    }
}
