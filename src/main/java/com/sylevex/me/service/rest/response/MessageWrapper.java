/*
 * Reads the "message" object of a server answer into a Message; null when absent.
 */
package com.sylevex.me.service.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sylevex.me.entity.Message;

public class MessageWrapper {

    @SerializedName("message")
    private Message message;

    public Message getMessage() {
        return message;
    }
}
