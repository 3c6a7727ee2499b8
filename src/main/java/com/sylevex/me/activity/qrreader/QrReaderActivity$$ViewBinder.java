package com.sylevex.me.activity.qrreader;

import android.view.View;

import butterknife.ButterKnife;

/**
 * findRequiredView throws if a view is missing, and the quoted string names the field in that
 * error. unbind drops both references.
 */
public class QrReaderActivity$$ViewBinder<T extends QrReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558547, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131558547, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131558587, "field 'qrCodeReaderView'");
    target.qrCodeReaderView = finder.castView(view, 2131558587, "field 'qrCodeReaderView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.qrCodeReaderView = null;
  }
}
