/*
 * Binds ProfileActivity to its layout by ID. The toolbar, avatar and four text fields go into the
 * activity's fields, a tap on the avatar calls onUploadImage and a tap on the update button calls
 * onUpdate. unbind nulls the six view fields; the button has no field, and the listeners stay
 * attached.
 */
package com.sylevex.me.activity.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevex.me.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		// One lookup of the avatar feeds both the field cast and the click listener below.
		view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatarImageView' and method 'onUploadImage'");
		target.avatarImageView = finder.castView(view, R.id.iv_avatar, "field 'avatarImageView'");
		// ButterKnife's debouncing listeners share one enabled flag that a later main-thread post
		// resets, so a quick second tap on either view is ignored.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onUploadImage();
			}
		});
		view = finder.findRequiredView(source, R.id.et_username, "field 'usernameEditText'");
		target.usernameEditText = finder.castView(view, R.id.et_username, "field 'usernameEditText'");
		view = finder.findRequiredView(source, R.id.et_email, "field 'emailEditText'");
		target.emailEditText = finder.castView(view, R.id.et_email, "field 'emailEditText'");
		view = finder.findRequiredView(source, R.id.et_password, "field 'newPasswordEditText'");
		target.newPasswordEditText = finder.castView(view, R.id.et_password, "field 'newPasswordEditText'");
		view = finder.findRequiredView(source, R.id.et_re_password, "field 'retypePasswordEditText'");
		target.retypePasswordEditText = finder.castView(view, R.id.et_re_password, "field 'retypePasswordEditText'");
		// Only a listener is bound here; no cast is made, since no field takes the button.
		view = finder.findRequiredView(source, R.id.btn_update, "method 'onUpdate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onUpdate();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.avatarImageView = null;
		target.usernameEditText = null;
		target.emailEditText = null;
		target.newPasswordEditText = null;
		target.retypePasswordEditText = null;
	}
}
