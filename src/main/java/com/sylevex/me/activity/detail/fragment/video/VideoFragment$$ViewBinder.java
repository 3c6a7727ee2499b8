/*
 * Binds the six views of the video fragment's layout into its fields and clears them again. bind
 * looks up each id in the source with findRequiredView and then casts it to the field's type. The
 * quoted text names the field in the error that is raised when an id is missing. unbind nulls the
 * same six fields.
 */
package com.sylevex.me.activity.detail.fragment.video;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevex.me.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.song_cover_imageview, "field 'coverImageView'");
    target.coverImageView = finder.castView(view, R.id.song_cover_imageview, "field 'coverImageView'");
    view = finder.findRequiredView(source, R.id.play, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.play, "field 'playButton'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.media_controller_current, "field 'currentTextView'");
    target.currentTextView = finder.castView(view, R.id.media_controller_current, "field 'currentTextView'");
    view = finder.findRequiredView(source, R.id.media_controller_progress, "field 'playerSeekBar'");
    target.playerSeekBar = finder.castView(view, R.id.media_controller_progress, "field 'playerSeekBar'");
    view = finder.findRequiredView(source, R.id.media_controller_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.media_controller_time, "field 'timeTextView'");
  }

  @Override
  public void unbind(T target) {
    target.coverImageView = null;
    target.playButton = null;
    target.videoView = null;
    target.currentTextView = null;
    target.playerSeekBar = null;
    target.timeTextView = null;
  }
}
