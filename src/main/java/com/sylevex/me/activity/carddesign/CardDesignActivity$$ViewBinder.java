/*
 * Connects the card design screen's five view fields to the views in its layout, and clears them
 * again on unbind.
 */
package com.sylevex.me.activity.carddesign;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevex.me.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardDesignActivity$$ViewBinder<T extends CardDesignActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // Each findRequiredView call fails, naming the quoted field, if the id is missing from the
        // source hierarchy. castView then converts the found view to the field's declared type,
        // such as Toolbar or TabLayout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.cardDesignTabLayout, "field 'cardDesignTabLayout'");
        target.cardDesignTabLayout = finder.castView(view, R.id.cardDesignTabLayout, "field 'cardDesignTabLayout'");
        view = finder.findRequiredView(source, R.id.cardDesignViewPager, "field 'cardDesignViewPager'");
        target.cardDesignViewPager = finder.castView(view, R.id.cardDesignViewPager, "field 'cardDesignViewPager'");
        view = finder.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView'");
        target.avatarImageView = finder.castView(view, R.id.avatarImageView, "field 'avatarImageView'");
        view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
        target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    }

    @Override
    public void unbind(T target) {
        // After the views are torn down, nulling the fields lets them be released. Any later use
        // of these fields by the activity would hit null.
        target.toolbar = null;
        target.cardDesignTabLayout = null;
        target.cardDesignViewPager = null;
        target.avatarImageView = null;
        target.nameTextView = null;
    }
}
