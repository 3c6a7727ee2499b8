/*
 * Attaches CardFragment's image view from its inflated layout and clears it again; bind must run
 * before onViewCreated loads the card image into that view.
 */
package com.sylevex.me.activity.carddesign.fragment.template.childfragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sylevex.me.R;

public class CardFragment$$ViewBinder<T extends CardFragment> implements ViewBinder<T> {

    @Override public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout has no card_image_view.
        view = finder.findRequiredView(source, R.id.card_image_view, "field 'cardImageView'");
        target.cardImageView = finder.castView(view, R.id.card_image_view, "field 'cardImageView'");
    }

    @Override public void unbind(T target) {
        target.cardImageView = null;
    }
}
