/*
 * Lets a page ask its holder to move to the previous or next item.
 */
package com.sylevex.me.activity.detail.fragment;

public interface DetailListener {
    void onPrev();

    void onNext();
}
