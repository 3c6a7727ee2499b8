package com.sylevex.me.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylevex.me.R;

/**
 * Static helpers only. Every overload passes the same positive text R.string.ok, so changing it
 * changes every dialog here. Each helper returns void, so callers keep no reference to what is
 * built.
 */
public class CommonAlertDialog {

    public static void simpleAlert (Context context, int titleId, int contentTextId) {
        new MaterialDialog.Builder(context)
                .title(titleId)
                .content(contentTextId)
                .positiveText(R.string.ok)
                .show();
    }

    public static void simpleAlert (Context context, int titleId, String contentText) {
        new MaterialDialog.Builder(context)
            .title(titleId)
            .content(contentText)
            .positiveText(R.string.ok)
            .show();
    }

    public static void simpleAlert (Context context, String title, String content) {
      new MaterialDialog.Builder(context)
        .title(title)
        .content(content)
        .positiveText(R.string.ok)
        .show();
    }

    public static void simpleAlert (Context context, int titleId, int contentTextId, MaterialDialog.ButtonCallback handler) {
        new MaterialDialog.Builder(context)
                .title(titleId)
                .content(contentTextId)
                .positiveText(R.string.ok)
                .callback(handler)
                .show();
    }

  public static void simpleAlert (Context context, String title, String content, MaterialDialog.ButtonCallback handler) {
    new MaterialDialog.Builder(context)
            .title(title)
            .content(content)
            .positiveText(R.string.ok)
            .callback(handler)
            .show();
  }

    /**
     * Differs from the simple alerts only by also passing the negative text R.string.cancel. Both
     * confirmation forms require a handler.
     */
    public static void confirmationAlert (Context context, int titleId, int contentTextId, MaterialDialog.ButtonCallback handler) {
        new MaterialDialog.Builder(context)
                .title(titleId)
                .content(contentTextId)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(handler)
                .show();
    }

    public static void confirmationAlert (Context context, int titleId, String contentText, MaterialDialog.ButtonCallback handler) {
        new MaterialDialog.Builder(context)
            .title(titleId)
            .content(contentText)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .callback(handler)
            .show();
    }
}
