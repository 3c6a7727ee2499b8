/*
 * Wires the landing layout into a LandingActivity. bind stores the Facebook button in the
 * activity's field and attaches click handlers to two other views. unbind clears that field so the
 * activity stops holding the view.
 */
package com.sylevex.me.activity.landing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class LandingActivity$$ViewBinder<T extends LandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so an absent view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.activity_landing_facebook, "field 'loginFacebookButton'");
    target.loginFacebookButton = finder.castView(view, R.id.activity_landing_facebook, "field 'loginFacebookButton'");
    view = finder.findRequiredView(source, R.id.activity_landing_sender, "method 'onReceive'");
    // The sender view's tap calls onReceive. The debouncing listener drops a repeat tap that
    // arrives before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_landing_login, "method 'onSender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSender();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginFacebookButton = null;
  }
}
