/*
 * Reads the "user" object of a server answer into a User entity.
 */
package com.sylevex.me.service.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sylevex.me.entity.User;

public class UserWrapper {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
