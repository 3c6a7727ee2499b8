package com.sylevex.me.activity.receive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Each required view throws, naming the quoted field, if it is absent from the layout.
 */
public class ReceiveActivity$$ViewBinder<T extends ReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558547, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131558547, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131558558, "field 'keyEditText'");
    target.keyEditText = finder.castView(view, 2131558558, "field 'keyEditText'");
    view = finder.findRequiredView(source, 2131558589, "field 'pwdEditText'");
    target.pwdEditText = finder.castView(view, 2131558589, "field 'pwdEditText'");
    view = finder.findRequiredView(source, 2131558590, "method 'onSubmit'");
    // The debouncing listener ignores repeat clicks that arrive in the same frame, so a double tap
    // validates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  /**
   * Only field references are dropped here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.keyEditText = null;
    target.pwdEditText = null;
  }
}
