/*
 * Binds the fragment's list and back-button fields from the inflated view, and routes clicks on
 * the back and next buttons to onPrevious and onNext. The next button is looked up only to attach
 * its listener, so unbind nulls just the two fields.
 */
package com.sylevex.me.activity.upload.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class UploadFragment$$ViewBinder<T extends com.sylevex.me.activity.upload.fragment.UploadFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uploadRecycleView, "field 'uploadRecycleView'");
    target.uploadRecycleView = finder.castView(view, R.id.uploadRecycleView, "field 'uploadRecycleView'");
    view = finder.findRequiredView(source, R.id.previousButton, "field 'previousButton' and method 'onPrevious'");
    target.previousButton = finder.castView(view, R.id.previousButton, "field 'previousButton'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPrevious();
      }
    });
    view = finder.findRequiredView(source, R.id.nextButton, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNext();
      }
    });
  }

  @Override public void unbind(T target) {
    target.uploadRecycleView = null;
    target.previousButton = null;
  }
}
