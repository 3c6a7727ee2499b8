/*
 * Finds the toolbar, title and content views by ID in the given source, casts each to its field's
 * type and stores it in PageActivity; unbind clears the same three fields.
 */
package com.sylevex.me.activity.page;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevex.me.R;

public class PageActivity$$ViewBinder<T extends PageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when an ID is absent, so the layout must hold all three.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTextView'");
		target.titleTextView = finder.castView(view, R.id.tv_title, "field 'titleTextView'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTextView'");
		target.contentTextView = finder.castView(view, R.id.tv_content, "field 'contentTextView'");
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.titleTextView = null;
		target.contentTextView = null;
	}
}
