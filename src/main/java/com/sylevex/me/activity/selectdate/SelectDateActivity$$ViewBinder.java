/*
 * Connects SelectDateActivity to its layout: bind finds the toolbar, date picker and time picker
 * by id in the source and stores each, cast to its field's type, in the target's fields, and
 * unbind sets those same three fields back to null.
 */
package com.sylevex.me.activity.selectdate;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevex.me.R;

public class SelectDateActivity$$ViewBinder<T extends SelectDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.date_picker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.date_picker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.time_picker, "field 'timePicker'");
    target.timePicker = finder.castView(view, R.id.time_picker, "field 'timePicker'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.datePicker = null;
    target.timePicker = null;
  }
}
