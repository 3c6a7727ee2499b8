/*
 * Binds ProfileHeaderViewGroup's annotated fields. bind looks up each view by id in source, casts
 * it to the field's type and assigns it. findRequiredView fails when a view is absent. unbind sets
 * both fields back to null.
 */
package com.sylevex.me.widget;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class ProfileHeaderViewGroup$$ViewBinder<T extends ProfileHeaderViewGroup> implements ViewBinder<T> {
    public void bind(Finder finder, final T target, Object source) {
        target.avatarImageView = finder.castView(finder.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView'"), R.id.avatarImageView, "field 'avatarImageView'");
        target.nameTextView = finder.castView(finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'"), R.id.nameTextView, "field 'nameTextView'");
    }

    public void unbind(T target) {
        target.avatarImageView = null;
        target.nameTextView = null;
    }
}
