/*
 * Gathers one request body from up to five parts, each under its own JSON key. A caller fills only
 * the parts its call needs; signIn in the tests, for instance, sets just the user. Each setter
 * replaces only its own part.
 */
package com.sylevex.me.service.rest.request;

import com.google.gson.annotations.SerializedName;
import com.sylevex.me.entity.Message;
import com.sylevex.me.entity.Page;
import com.sylevex.me.entity.Session;
import com.sylevex.me.entity.User;

/**
 * Body of the JSON requests: only the parts that are set are sent.
 */
public class MeRequestWrapper {

    @SerializedName("user")
    private User user;

    @SerializedName("session")
    private Session session;

    @SerializedName("message")
    private Message message;

    @SerializedName("page")
    private Page page;

    @SerializedName("qr")
    private QrRequest qr;

    public void setUser(User user) {
        this.user = user;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setQr(QrRequest qr) {
        this.qr = qr;
    }
}
