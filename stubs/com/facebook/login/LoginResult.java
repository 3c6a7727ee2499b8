// Stand-in for the Facebook Android SDK: result of a successful sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds the token of the account that signed in.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
