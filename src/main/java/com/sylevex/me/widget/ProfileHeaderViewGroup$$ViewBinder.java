package com.sylevex.me.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ProfileHeaderViewGroup$$ViewBinder<T extends ProfileHeaderViewGroup> implements ViewBinder<T> {
    /**
     * Looks up each view by id in source. A missing view fails with the quoted field name.
     */
    public void bind(Finder finder, final T target, Object source) {
        target.avatarImageView = finder.castView((View) finder.findRequiredView(source, 2131558582, "field 'avatarImageView'"), 2131558582, "field 'avatarImageView'");
        target.nameTextView = finder.castView((View) finder.findRequiredView(source, 2131558678, "field 'nameTextView'"), 2131558678, "field 'nameTextView'");
    }

    /**
     * Clears the references so the target no longer holds the views.
     */
    public void unbind(T target) {
        target.avatarImageView = null;
        target.nameTextView = null;
    }
}
