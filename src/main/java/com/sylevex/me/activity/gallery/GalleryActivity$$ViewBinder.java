/*
 * Connects GalleryActivity's toolbar and galleryRecycleView fields to the views with matching ids
 * in the inflated layout, and sets both fields back to null on unbind.
 */
package com.sylevex.me.activity.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class GalleryActivity$$ViewBinder<T extends com.sylevex.me.activity.gallery.GalleryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, so a layout
    // without the toolbar id cannot bind silently.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gallery_recycle_view, "field 'galleryRecycleView'");
    target.galleryRecycleView = finder.castView(view, R.id.gallery_recycle_view, "field 'galleryRecycleView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.galleryRecycleView = null;
  }
}
