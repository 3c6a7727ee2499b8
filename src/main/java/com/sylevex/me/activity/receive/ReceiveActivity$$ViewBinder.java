/*
 * Binds the toolbar and the key and password fields of a ReceiveActivity by view id, and routes
 * clicks on the password button to its onSubmit method.
 */
package com.sylevex.me.activity.receive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class ReceiveActivity$$ViewBinder<T extends ReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.key_edittext, "field 'keyEditText'");
    target.keyEditText = finder.castView(view, R.id.key_edittext, "field 'keyEditText'");
    view = finder.findRequiredView(source, R.id.pwd_edittext, "field 'pwdEditText'");
    target.pwdEditText = finder.castView(view, R.id.pwd_edittext, "field 'pwdEditText'");
    view = finder.findRequiredView(source, R.id.passwordButton, "method 'onSubmit'");
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays set on the button.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.keyEditText = null;
    target.pwdEditText = null;
  }
}
