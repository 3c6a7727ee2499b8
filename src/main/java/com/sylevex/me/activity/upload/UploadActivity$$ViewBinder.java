package com.sylevex.me.activity.upload;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UploadActivity$$ViewBinder<T extends com.sylevex.me.activity.upload.UploadActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558547, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131558547, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131558605, "field 'uploadViewPager'");
    target.uploadViewPager = finder.castView(view, 2131558605, "field 'uploadViewPager'");
    view = finder.findRequiredView(source, 2131558604, "field 'uploadTabLayout'");
    target.uploadTabLayout = finder.castView(view, 2131558604, "field 'uploadTabLayout'");
    view = finder.findRequiredView(source, 2131558582, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, 2131558582, "field 'avatarImageView'");
    view = finder.findRequiredView(source, 2131558678, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, 2131558678, "field 'nameTextView'");
  }

  /**
   * Clears the view fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.uploadViewPager = null;
    target.uploadTabLayout = null;
    target.avatarImageView = null;
    target.nameTextView = null;
  }
}
