/*
 * Binds UploadedItemViewGroup's views and clicks. bind looks up each required view by id, casts it
 * into the target's field and wires the preview and delete buttons to onPreview and onDelete.
 * unbind sets the four fields back to null.
 */
package com.sylevex.me.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

public class UploadedItemViewGroup$$ViewBinder<T extends UploadedItemViewGroup> implements ViewBinder<T> {
    public void bind(Finder finder, final T target, Object source) {
        target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'titleTextView'"), R.id.text_title, "field 'titleTextView'");
        target.descriptionTextView = finder.castView(finder.findRequiredView(source, R.id.text_description, "field 'descriptionTextView'"), R.id.text_description, "field 'descriptionTextView'");
        // One lookup serves both the field and the click listener, so the error text names both.
        View view = finder.findRequiredView(source, R.id.button_preview, "field 'previewButton' and method 'onPreview'");
        target.previewButton = finder.castView(view, R.id.button_preview, "field 'previewButton'");
        // The debouncing listener ignores clicks until it re-enables itself, so a quick double tap
        // calls onPreview only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onPreview();
            }
        });
        view = finder.findRequiredView(source, R.id.button_delete, "field 'deleteButton' and method 'onDelete'");
        target.deleteButton = finder.castView(view, R.id.button_delete, "field 'deleteButton'");
        // Same debouncing as the preview button, routed to onDelete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onDelete();
            }
        });
    }

    public void unbind(T target) {
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.previewButton = null;
        target.deleteButton = null;
    }
}
