// Stand-in for the Facebook Android SDK: token of the signed-in account, carrying its profile.
package com.facebook;

/**
 * Names the signed-in account. The stand-in keeps the account's profile on the token so that
 * GraphRequest.newMeRequest can answer without a network.
 */
public class AccessToken {

    private final String userId;
    private final String name;
    private final String email;

    /**
     * name and email may be null when they are not set.
     */
    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
