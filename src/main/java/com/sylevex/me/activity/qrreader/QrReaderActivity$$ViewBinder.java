/*
 * Binds the toolbar and QR reader view of a QrReaderActivity to its fields by view id, failing
 * with the quoted field name when a view is absent, and clears both fields again on unbind.
 */
package com.sylevex.me.activity.qrreader;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevex.me.R;

public class QrReaderActivity$$ViewBinder<T extends QrReaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.qrcodereaderview, "field 'qrCodeReaderView'");
    target.qrCodeReaderView = finder.castView(view, R.id.qrcodereaderview, "field 'qrCodeReaderView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.qrCodeReaderView = null;
  }
}
