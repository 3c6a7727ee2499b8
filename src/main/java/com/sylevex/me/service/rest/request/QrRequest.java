package com.sylevex.me.service.rest.request;

import com.google.gson.annotations.SerializedName;

/**
 * The code read from a card's QR code.
 */
public class QrRequest {

    @SerializedName("code")
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
