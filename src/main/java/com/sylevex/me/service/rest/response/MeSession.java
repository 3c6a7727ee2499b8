/*
 * Pairs the session and the user read from a server answer. setUser replaces the user while the
 * session stays the same.
 */
package com.sylevex.me.service.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sylevex.me.entity.Session;
import com.sylevex.me.entity.User;

/**
 * The signed-in session and its user, as stored under "key-user-session".
 */
public class MeSession {

    @SerializedName("session")
    private Session session;

    @SerializedName("user")
    private User user;

    public Session getSession() {
        return session;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
