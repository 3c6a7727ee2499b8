// Stand-in for ScalableVideoView: how the video is scaled into the view.
package com.d.a;

/**
 * Scale type of a video view.
 */
public enum d {
    /**
     * Fills the view keeping the video's aspect ratio, cutting off what overflows.
     */
    CENTER_CROP
}
