/*
 * Attaches four of DetailFragment's view fields to the views found by id in the given source. It
 * also makes a click on the download image call the fragment's onDownload.
 */
package com.sylevex.me.activity.detail.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class DetailFragment$$ViewBinder<T extends com.sylevex.me.activity.detail.fragment.DetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_item_view_pager, "field 'detailItemViewPager'");
    target.detailItemViewPager = finder.castView(view, R.id.detail_item_view_pager, "field 'detailItemViewPager'");
    view = finder.findRequiredView(source, R.id.retrieve_layout, "field 'retrieveLayout'");
    target.retrieveLayout = finder.castView(view, R.id.retrieve_layout, "field 'retrieveLayout'");
    view = finder.findRequiredView(source, R.id.preview_layout, "field 'previewLayout'");
    target.previewLayout = finder.castView(view, R.id.preview_layout, "field 'previewLayout'");
    view = finder.findRequiredView(source, R.id.title_preview_text_view, "field 'titlePreviewTextView'");
    target.titlePreviewTextView = finder.castView(view, R.id.title_preview_text_view, "field 'titlePreviewTextView'");
    view = finder.findRequiredView(source, R.id.download_image_view, "method 'onDownload'");
    // A debouncing listener ignores further clicks until the current click has been handled, so a
    // fast double tap starts only one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  /**
   * Only the four fields are nulled. The download view was never stored in a field, so nothing
   * needs clearing for it.
   */
  @Override public void unbind(T target) {
    target.detailItemViewPager = null;
    target.retrieveLayout = null;
    target.previewLayout = null;
    target.titlePreviewTextView = null;
  }
}
