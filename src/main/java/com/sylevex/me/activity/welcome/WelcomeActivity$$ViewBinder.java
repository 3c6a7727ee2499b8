/*
 * Connects WelcomeActivity to its layout: it looks up the toolbar and assigns it to the activity's
 * field, then gives the login and register buttons click listeners that call onLoginClick and
 * onRegisterClick. Unbinding clears only the toolbar field; the click listeners stay on the
 * buttons.
 */
package com.sylevex.me.activity.welcome;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A required view fails the bind when the id is missing, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.button_login, "method 'onLoginClick'");
    // A debouncing listener drops clicks that arrive too soon after one already handled, so a
    // double tap starts one login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_register, "method 'onRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared here.
    target.toolbar = null;
  }
}
