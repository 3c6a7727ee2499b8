/*
 * ScalableVideoView with one addition: a setter that puts a completion listener directly on the
 * inherited media player.
 */
package com.sylevex.me.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.yqritc.scalablevideoview.ScalableVideoView;

public class VideoView extends ScalableVideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener mOnCompletionListener) {
        // Acts on whichever player the inherited mMediaPlayer field holds when this is called.
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
    }
}
