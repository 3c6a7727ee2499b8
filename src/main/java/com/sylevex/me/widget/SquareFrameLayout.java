/*
 * FrameLayout measured with its width spec used for both dimensions. An exact width of 300
 * therefore gives a 300x300 view, and children are measured against the same square constraint.
 */
package com.sylevex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure the height with the width spec so the layout stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
