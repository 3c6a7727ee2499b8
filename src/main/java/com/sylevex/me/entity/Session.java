/*
 * Holds a single session id string that Gson reads from the sessionId JSON key and Realm stores.
 * The getter and setter go through the realmGet$/realmSet$ pair, which alone touches the field.
 */
package com.sylevex.me.entity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.SessionRealmProxyInterface;

public class Session extends RealmObject implements SessionRealmProxyInterface {

    /**
     * No primary key is declared, so storing several Session objects keeps all of them.
     */
    @SerializedName("sessionId")
    private String sessionId;

    /**
     *
     * @return
     * The sessionId
     */
    public String getSessionId() {
        return realmGet$sessionId();
    }

    /**
     *
     * @param sessionId
     * The sessionId
     */
    public void setSessionId(String sessionId) {
        realmSet$sessionId(sessionId);
    }

    // Field accessors required by the Realm proxy interface

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
