package com.sylevex.me.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.m;
import com.afollestad.materialdialogs.n;

/**
 * Static helpers only. Every overload passes the same resource id 2131099745, so changing it
 * changes every dialog here. Each helper returns void, so callers keep no reference to what is
 * built.
 */
public class CommonAlertDialog {

    public static void simpleAlert (Context context, int titleId, int contentTextId) {
        new m(context)
                .a(titleId)
                .b(contentTextId)
                .c(2131099745)
                .c();
    }

    public static void simpleAlert (Context context, int titleId, String contentText) {
        new m(context)
            .a(titleId)
            .b(contentText)
            .c(2131099745)
            .c();
    }

    public static void simpleAlert (Context context, String title, String content) {
      new m(context)
        .a(title)
        .b(content)
        .c(2131099745)
        .c();
    }

    public static void simpleAlert (Context context, int titleId, int contentTextId, n handler) {
        new m(context)
                .a(titleId)
                .b(contentTextId)
                .c(2131099745)
                .a(handler)
                .c();
    }

  public static void simpleAlert (Context context, String title, String content, n handler) {
    new m(context)
            .a(title)
            .b(content)
            .c(2131099745)
            .a(handler)
            .c();
  }

    /**
     * Differs from the simple alerts only by also passing resource id 2131099687. Both
     * confirmation forms require a handler.
     */
    public static void confirmationAlert (Context context, int titleId, int contentTextId, n handler) {
        new m(context)
                .a(titleId)
                .b(contentTextId)
                .c(2131099745)
                .d(2131099687)
                .a(handler)
                .c();
    }

    public static void confirmationAlert (Context context, int titleId, String contentText, n handler) {
        new m(context)
            .a(titleId)
            .b(contentText)
            .c(2131099745)
            .d(2131099687)
            .a(handler)
            .c();
    }
}
