/*
 * Forwards a click on the second Next view to WriteFragment.onNext, the same method as the first;
 * WriteFragment$$ViewBinder attaches it, and DebouncingOnClickListener filters rapid repeat clicks
 * before doClick.
 */
package com.sylevex.me.activity.carddesign.fragment.write;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondNextClickListener extends DebouncingOnClickListener {
    
    final WriteFragment$$ViewBinder binder;

    final WriteFragment target;

    SecondNextClickListener(WriteFragment$$ViewBinder binder, WriteFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        this.target.onNext();
    }
}
