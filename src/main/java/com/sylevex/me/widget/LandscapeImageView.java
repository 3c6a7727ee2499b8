/*
 * ImageView whose height is forced to 9/16 of its measured width, so it keeps a 16:9 box whatever
 * the image's shape.
 */
package com.sylevex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LandscapeImageView extends ImageView {
    public LandscapeImageView(Context context) {
        super(context);
    }

    public LandscapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandscapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        // For example, a width of 720 gives a height of 405.
        setMeasuredDimension(width, Math.round((float) width * 9 / 16));
    }
}
