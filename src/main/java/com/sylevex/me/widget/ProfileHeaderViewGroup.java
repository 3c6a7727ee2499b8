/*
 * Header view that shows a user's name. After inflation, ButterKnife fills the avatar and name
 * fields from the layout's child views. bind then copies the user's name into the text view. The
 * avatar view is bound but never set here.
 */
package com.sylevex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevex.me.R;
import com.sylevex.me.entity.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileHeaderViewGroup extends RelativeLayout {

    @Bind(R.id.avatarImageView) CircleImageView avatarImageView;
    @Bind(R.id.nameTextView) TextView nameTextView;

    public ProfileHeaderViewGroup(Context context) {
        super(context);
    }

    public ProfileHeaderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileHeaderViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must wait until inflation finishes, because the child views with these ids only exist
        // then.
        ButterKnife.bind(this);
    }

    public void bind(User user) {
        // Needs onFinishInflate to have run first; before that nameTextView is still null.
        nameTextView.setText(user.getUserName());
    }
}
