// Stand-in for the Facebook Android SDK: holds the signed-in token; the account comes from settings.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.FacebookException;

/**
 * Signs in the account given by the Java system properties "facebook.id", "facebook.name" and
 * "facebook.email", and keeps its token until logOut.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken accessToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the account properties now and keeps a token for that account.
     *
     * @throws FacebookException if "facebook.id" is not set
     */
    public AccessToken logIn() {
        String id = System.getProperty("facebook.id");
        if (id == null || id.isEmpty()) {
            throw new FacebookException("No Facebook account is set");
        }
        accessToken = new AccessToken(id, System.getProperty("facebook.name"), System.getProperty("facebook.email"));
        return accessToken;
    }

    /**
     * Forgets the signed-in token.
     */
    public void logOut() {
        accessToken = null;
    }

    /**
     * The signed-in token, or null when signed out.
     */
    public AccessToken getAccessToken() {
        return accessToken;
    }
}
