// Stand-in for VideoPlayerManager: a manager that lets one video play at a time.
package com.volokh.danylo.video_player_manager.a;

import com.volokh.danylo.video_player_manager.b.a_2;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * Plays one video at a time: starting a video stops the one that played before.
 */
public class b_2 implements d<a_2> {

    private final PlayerItemChangeListener listener;
    private VideoPlayerView currentView;

    public b_2(PlayerItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(a_2 metaData, VideoPlayerView view, String path) {
        if (currentView != null) {
            currentView.stop();
        }
        currentView = view;
        listener.onPlayerItemChanged(metaData);
        view.play(path);
    }
}
