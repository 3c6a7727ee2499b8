// Stand-in for VideoPlayerManager: told which item a player manager now plays.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

/**
 * Told each time a player manager starts playing an item.
 */
public interface PlayerItemChangeListener {

    /**
     * item is the metadata given to the manager, and may be null.
     */
    void onPlayerItemChanged(MetaData item);
}
