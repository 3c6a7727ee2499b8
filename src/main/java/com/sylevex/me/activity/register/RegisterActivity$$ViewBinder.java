/*
 * Binds the toolbar and the four form fields of a RegisterActivity (user name, email, password,
 * repeated password) by view id, and routes clicks on the register button to onRegister.
 */
package com.sylevex.me.activity.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.f_username, "field 'usernameEditText'");
    target.usernameEditText = finder.castView(view, R.id.f_username, "field 'usernameEditText'");
    view = finder.findRequiredView(source, R.id.f_email, "field 'userEmailEditText'");
    target.userEmailEditText = finder.castView(view, R.id.f_email, "field 'userEmailEditText'");
    view = finder.findRequiredView(source, R.id.f_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.f_password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.f_repeat_password, "field 'rePasswordEditText'");
    target.rePasswordEditText = finder.castView(view, R.id.f_repeat_password, "field 'rePasswordEditText'");
    // The description names the method rather than a field, because this view is used only for its
    // listener.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onRegister'");
    // A debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap calls onRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  /**
   * unbind clears the four form fields and the toolbar but leaves the click listener on the
   * button.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.usernameEditText = null;
    target.userEmailEditText = null;
    target.passwordEditText = null;
    target.rePasswordEditText = null;
  }
}
