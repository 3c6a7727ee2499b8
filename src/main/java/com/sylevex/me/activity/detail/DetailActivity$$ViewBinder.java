/*
 * Attaches DetailActivity's seven view fields to the views with matching resource ids inside the
 * given source, and clears them again on unbind. Each field is first looked up and then cast to
 * the field's declared type.
 */
package com.sylevex.me.activity.detail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class DetailActivity$$ViewBinder<T extends com.sylevex.me.activity.detail.DetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the source has no view with the id, and the quoted field name goes
   * into that error message. castView then fails the same way if the view is not of the field's
   * type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.detail_view_pager, "field 'detailViewPager'");
    target.detailViewPager = finder.castView(view, R.id.detail_view_pager, "field 'detailViewPager'");
    view = finder.findRequiredView(source, R.id.detail_tab_layout, "field 'detailTabLayout'");
    target.detailTabLayout = finder.castView(view, R.id.detail_tab_layout, "field 'detailTabLayout'");
    view = finder.findRequiredView(source, R.id.message_image_view, "field 'messageImageView'");
    target.messageImageView = finder.castView(view, R.id.message_image_view, "field 'messageImageView'");
    view = finder.findRequiredView(source, R.id.subject_text_view, "field 'subjectTextView'");
    target.subjectTextView = finder.castView(view, R.id.subject_text_view, "field 'subjectTextView'");
    view = finder.findRequiredView(source, R.id.message_text_view, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.message_text_view, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'messageLayout'");
    target.messageLayout = finder.castView(view, R.id.message_layout, "field 'messageLayout'");
  }

  /**
   * Only the same seven fields are set back to null, so the target stops holding views from a
   * discarded layout. No listeners were attached in bind, so nothing else needs undoing.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.detailViewPager = null;
    target.detailTabLayout = null;
    target.messageImageView = null;
    target.subjectTextView = null;
    target.messageTextView = null;
    target.messageLayout = null;
  }
}
