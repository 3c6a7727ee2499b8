/*
 * Binds ThankActivity's toolbar and thank text view into its fields, and unbind nulls both so the
 * activity no longer holds those views.
 */
package com.sylevex.me.activity.thank;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevex.me.R;

public class ThankActivity$$ViewBinder<T extends ThankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.thank_text_view, "field 'thankTextView'");
    target.thankTextView = finder.castView(view, R.id.thank_text_view, "field 'thankTextView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.thankTextView = null;
  }
}
