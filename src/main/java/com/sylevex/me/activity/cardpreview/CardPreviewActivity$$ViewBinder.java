/*
 * Copies the card preview layout's views into CardPreviewActivity's fields and wires three click
 * handlers to them; unbind clears the fields again. Each id goes through findRequiredView, so a
 * layout missing one fails during bind with the quoted field or method text in the error, rather
 * than leaving a null field for later. The two date views are both a field and a click target,
 * while the send button is only a click target, which is why unbind has no field to clear for it.
 */
package com.sylevex.me.activity.cardpreview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class CardPreviewActivity$$ViewBinder<T extends CardPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.card_image_view, "field 'cardImageView'");
    target.cardImageView = finder.castView(view, R.id.card_image_view, "field 'cardImageView'");
    view = finder.findRequiredView(source, R.id.subject_text_view, "field 'subjectTextView'");
    target.subjectTextView = finder.castView(view, R.id.subject_text_view, "field 'subjectTextView'");
    view = finder.findRequiredView(source, R.id.message_text_view, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.message_text_view, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.valid_from_text_view, "field 'validFromTextView' and method 'onValidFrom'");
    target.validFromTextView = finder.castView(view, R.id.valid_from_text_view, "field 'validFromTextView'");
    // DebouncingOnClickListener lets through only one click at a time, so a quick double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onValidFrom();
      }
    });
    view = finder.findRequiredView(source, R.id.valid_to_text_view, "field 'validToTextView' and method 'onValidTo'");
    target.validToTextView = finder.castView(view, R.id.valid_to_text_view, "field 'validToTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onValidTo();
      }
    });
    view = finder.findRequiredView(source, R.id.send_button, "method 'onSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  /**
   * Only the six fields are reset; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.cardImageView = null;
    target.subjectTextView = null;
    target.messageTextView = null;
    target.validFromTextView = null;
    target.validToTextView = null;
  }
}
