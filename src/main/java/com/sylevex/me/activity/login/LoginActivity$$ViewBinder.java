/*
 * Binds the login layout into a LoginActivity. The toolbar and the two text fields are looked up
 * and stored in the activity's fields. Login button taps go to onLogin through a debouncing
 * listener that ignores repeats until the current tap is handled. unbind clears the three stored
 * fields but leaves the button's listener in place.
 */
package com.sylevex.me.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time, with the quoted field name, if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_login_username, "field 'usernameEditText'");
    target.usernameEditText = finder.castView(view, R.id.activity_login_username, "field 'usernameEditText'");
    view = finder.findRequiredView(source, R.id.activity_login_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.activity_login_password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.activity_login_btn, "method 'onLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
  }
}
