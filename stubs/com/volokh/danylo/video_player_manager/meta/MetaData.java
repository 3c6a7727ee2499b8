// Stand-in for VideoPlayerManager: the metadata of a list item that plays a video.
package com.volokh.danylo.video_player_manager.meta;

/**
 * Marks what a player manager is told about the item it plays. It has no members.
 */
public interface MetaData {
}
