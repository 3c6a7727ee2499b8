/*
 * Wires a MusicFragment to its inflated layout. bind looks up each required view by id and casts
 * it into the matching field, and attaches click listeners that forward the play, previous and
 * next buttons to onPlay, onPrev and onNext. unbind clears the same eight fields.
 */
package com.sylevex.me.activity.detail.fragment.music;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class MusicFragment$$ViewBinder<T extends MusicFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error. A layout missing any of these views therefore fails at bind time
        // rather than later.
        view = finder.findRequiredView(source, R.id.iv_background_art, "field 'backgroundImageView'");
        target.backgroundImageView = finder.castView(view, R.id.iv_background_art, "field 'backgroundImageView'");
        view = finder.findRequiredView(source, R.id.iv_cover_art, "field 'frontCoverImageView'");
        target.frontCoverImageView = finder.castView(view, R.id.iv_cover_art, "field 'frontCoverImageView'");
        view = finder.findRequiredView(source, R.id.iv_play, "field 'playButton' and method 'onPlay'");
        target.playButton = finder.castView(view, R.id.iv_play, "field 'playButton'");
        // The debouncing listener drops further clicks that arrive before it is re-enabled on the
        // main thread, so taps landing together do not call onPlay several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlay();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_current, "field 'currentTextView'");
        target.currentTextView = finder.castView(view, R.id.tv_current, "field 'currentTextView'");
        view = finder.findRequiredView(source, R.id.sb_player, "field 'playerSeekBar'");
        target.playerSeekBar = finder.castView(view, R.id.sb_player, "field 'playerSeekBar'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTextView'");
        target.timeTextView = finder.castView(view, R.id.tv_time, "field 'timeTextView'");
        view = finder.findRequiredView(source, R.id.iv_prev, "field 'prevButton' and method 'onPrev'");
        target.prevButton = finder.castView(view, R.id.iv_prev, "field 'prevButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPrev();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_next, "field 'nextButton' and method 'onNext'");
        target.nextButton = finder.castView(view, R.id.iv_next, "field 'nextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // MusicFragment's null checks on playButton and playerSeekBar rely on these fields being
        // cleared to tell that its view is gone; this runs from ButterKnife.unbind in its
        // onDestroyView.
        target.backgroundImageView = null;
        target.frontCoverImageView = null;
        target.playButton = null;
        target.currentTextView = null;
        target.playerSeekBar = null;
        target.timeTextView = null;
        target.prevButton = null;
        target.nextButton = null;
    }
}
