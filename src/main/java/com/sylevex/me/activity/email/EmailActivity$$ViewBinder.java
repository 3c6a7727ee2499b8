/*
 * Binds EmailActivity's toolbar and its two email fields and wires their callbacks. Each email
 * field gets a TextWatcher whose onTextChanged passes the field's full current text to emailFrom
 * or emailTo. A click on the done view reaches onSendEmail through a DebouncingOnClickListener.
 * unbind clears only the three fields.
 */
package com.sylevex.me.activity.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class EmailActivity$$ViewBinder<T extends EmailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.email_call_email_text_view, "field 'emailFromEditText' and method 'emailFrom'");
    target.emailFromEditText = finder.castView(view, R.id.email_call_email_text_view, "field 'emailFromEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.emailFrom(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    // Each change to the recipient field reaches emailTo with the whole field text, not only the
    // changed characters.
    view = finder.findRequiredView(source, R.id.email_to_email_text_view, "field 'emailToEditText' and method 'emailTo'");
    target.emailToEditText = finder.castView(view, R.id.email_to_email_text_view, "field 'emailToEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.emailTo(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    view = finder.findRequiredView(source, R.id.done, "method 'onSendEmail'");
    // The debouncing listener drops a second click that arrives before the main thread has moved
    // on, so a quick double tap calls onSendEmail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendEmail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.emailFromEditText = null;
    target.emailToEditText = null;
  }
}
