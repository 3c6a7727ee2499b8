/*
 * Toolbar with no added behavior; its constructors pass straight to the support Toolbar so it can
 * be created in code or from XML.
 */
package com.sylevex.me.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class MeToolbar extends Toolbar {
    public MeToolbar(Context context) {
        super(context);
    }

    public MeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
