/*
 * Attaches HomeActivity's five click handlers to the views with the profile, setting, logout,
 * privacy and term ids. No view is stored on the target, so unbind has nothing to clear.
 */
package com.sylevex.me.activity.home;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class HomeActivity$$ViewBinder<T extends com.sylevex.me.activity.home.HomeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile, "method 'onProfile'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // profile opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'onSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetting();
      }
    });
    // Debouncing matters most for logout, because each onLogout call sends a network request and
    // shows a progress dialog.
    view = finder.findRequiredView(source, R.id.logout, "method 'onLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = finder.findRequiredView(source, R.id.privacy, "method 'onPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = finder.findRequiredView(source, R.id.term, "method 'onTerm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTerm();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
