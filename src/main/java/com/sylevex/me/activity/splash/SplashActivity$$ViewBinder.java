/*
 * Binds SplashActivity's root layout into its rootView field, which anchors the permission
 * Snackbar, and clears that field again on unbind.
 */
package com.sylevex.me.activity.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevex.me.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
  }
}
