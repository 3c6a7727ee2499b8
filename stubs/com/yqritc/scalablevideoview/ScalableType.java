// Stand-in for ScalableVideoView: how the video is scaled into the view.
package com.yqritc.scalablevideoview;

/**
 * Scale type of a video view.
 */
public enum ScalableType {
    /**
     * Fills the view keeping the video's aspect ratio, cutting off what overflows.
     */
    CENTER_CROP
}
