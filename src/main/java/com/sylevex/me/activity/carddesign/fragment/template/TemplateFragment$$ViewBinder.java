/*
 * Binds the template fragment's pager and page indicator fields, and wires two buttons to its
 * onNext handler. On unbind, only the two fields are cleared.
 */
package com.sylevex.me.activity.carddesign.fragment.template;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TemplateFragment$$ViewBinder<T extends TemplateFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.templateViewPager, "field 'templateViewPager'");
        target.templateViewPager = finder.castView(view, R.id.templateViewPager, "field 'templateViewPager'");
        view = finder.findRequiredView(source, R.id.circlePageIndicator, "field 'circlePageIndicator'");
        target.circlePageIndicator = finder.castView(view, R.id.circlePageIndicator, "field 'circlePageIndicator'");
                                // The back button and the next button both call onNext. The quoted
                                // text names that method if either view is missing.
                                view = finder.findRequiredView(source, R.id.mBack, "method 'onNext'");
                                // DebouncingOnClickListener ignores further clicks until the main
                                // thread has handled the first one, so a quick double tap runs
                                // onNext once.
                                view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                        android.view.View p0
                                    ) {
                                        target.onNext();
                                    }
                                });
                                view = finder.findRequiredView(source, R.id.mNext, "method 'onNext'");
                                view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                        android.view.View p0
                                    ) {
                                        target.onNext();
                                    }
                                });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to the views themselves; only the field references are
        // dropped here.
        target.templateViewPager = null;
        target.circlePageIndicator = null;
    }
}
