/*
 * Shows the first screen of the app, with a toolbar and two buttons leading to the login and
 * registration screens. onCreate sets the layout and binds the views, which also attaches the
 * button handlers, then sets up the toolbar.
 */
package com.sylevex.me.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevex.me.R;
import com.sylevex.me.activity.login.LoginActivity;
import com.sylevex.me.activity.register.RegisterActivity;
import com.sylevex.me.base.MeActivity;

public class WelcomeActivity extends MeActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts this screen with a plain intent that carries no extras or flags.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView, since the views are looked up in that layout; until
        // then toolbar is null.
        ButterKnife.bind(this);

        setupToolbar(toolbar);
    }

    @OnClick(R.id.button_login)
    void onLoginClick() {
        LoginActivity.startActivity(this);
    }

    @OnClick(R.id.button_register)
    void onRegisterClick() {
        RegisterActivity.startActivity(this);
    }
}
