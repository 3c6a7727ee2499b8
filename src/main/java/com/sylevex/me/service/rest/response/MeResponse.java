package com.sylevex.me.service.rest.response;

import com.google.gson.annotations.SerializedName;

/**
 * Every answer of the server: a status (200 when the call succeeded), a message, and the data.
 */
public class MeResponse<T> {

    public static final int STATUS_OK = 200;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
