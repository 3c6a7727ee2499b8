/*
 * Connects a PictureFragment to its layout by finding the required iv_picture view and storing it
 * in pictureImageView, and clears that field again on unbind.
 */
package com.sylevex.me.activity.detail.fragment.picture;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_picture, "field 'pictureImageView'");
        target.pictureImageView = finder.castView(view, R.id.iv_picture, "field 'pictureImageView'");
    }

    @Override
    public void unbind(T target) {
        target.pictureImageView = null;
    }
}
