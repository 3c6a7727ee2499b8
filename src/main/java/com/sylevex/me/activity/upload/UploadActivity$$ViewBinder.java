/*
 * Looks up the five views that the activity's layout must contain, casts each to the type of the
 * matching field on the target, and stores it there. unbind clears those same fields to null so
 * the activity stops holding the views. findRequiredView fails when an id is absent from the
 * layout, and its message names the quoted field.
 */
package com.sylevex.me.activity.upload;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class UploadActivity$$ViewBinder<T extends com.sylevex.me.activity.upload.UploadActivity> implements ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids; the target's field types decide what
   * castView casts each view to.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.uploadViewPager, "field 'uploadViewPager'");
    target.uploadViewPager = finder.castView(view, R.id.uploadViewPager, "field 'uploadViewPager'");
    view = finder.findRequiredView(source, R.id.uploadTabLayout, "field 'uploadTabLayout'");
    target.uploadTabLayout = finder.castView(view, R.id.uploadTabLayout, "field 'uploadTabLayout'");
    view = finder.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatarImageView, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
  }

  /**
   * Must mirror bind: every field assigned there is set back to null here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.uploadViewPager = null;
    target.uploadTabLayout = null;
    target.avatarImageView = null;
    target.nameTextView = null;
  }
}
