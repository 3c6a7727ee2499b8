// Stand-in for the Facebook Android SDK: sign-in button that signs in the configured account.
package com.facebook.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * A click signs in through LoginManager.logIn and tells the registered callback how it went.
 */
public class LoginButton extends Button {

    private List<String> readPermissions;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setDefaultText();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultText();
    }

    private void setDefaultText() {
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
    }

    /**
     * Kept only; the stand-in asks for no permissions.
     */
    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions;
    }

    /**
     * The callback is told the outcome of every later click.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null) {
            LoginResult result;
            try {
                result = new LoginResult(LoginManager.getInstance().logIn());
            } catch (FacebookException e) {
                callback.onError(e);
                return true;
            }
            callback.onSuccess(result);
        }
        return true;
    }
}
