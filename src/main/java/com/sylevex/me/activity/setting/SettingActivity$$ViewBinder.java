/*
 * Wires SettingActivity to its layout: bind stores the toolbar and the current-language text view
 * in the target's fields and makes a click on the language row call onLanguage, while unbind nulls
 * the two fields.
 */
package com.sylevex.me.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.current_language_text_view, "field 'currentLanguageTextView'");
    target.currentLanguageTextView = finder.castView(view, R.id.current_language_text_view, "field 'currentLanguageTextView'");
    view = finder.findRequiredView(source, R.id.language, "method 'onLanguage'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of taps
    // calls onLanguage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.currentLanguageTextView = null;
  }
}
