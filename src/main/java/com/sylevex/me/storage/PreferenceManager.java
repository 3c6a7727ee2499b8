/*
 * Typed key-value storage on top of Hawk. init must run first; it sets up Hawk with a Gson-backed
 * parser and no encryption. set, get and remove pass straight to Hawk. The UUID helpers keep one
 * random UUID under KEY_UUID and create it on first read.
 */
package com.sylevex.me.storage;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.orhanobut.hawk.Parser;
import com.sylevex.me.helper.GsonHelper;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class PreferenceManager {
    public static final String
            KEY_USER_SESSION = "key-user-session",
            KEY_UUID = "key-uuid",
            KEY_LANGUAGE = "key-language";

    /**
     * Source-only marker for key parameters; nothing checks it at runtime, so any string is
     * accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
    }

    /**
     * Must run before set, get or remove. Values go through the same Gson as defaultGson, so dates
     * use FORMAT_DATE. They are kept in shared preferences, Hawk's default storage.
     */
    public static void init(Context context) {
        Hawk.init(context)
                .setParser(new Parser() {
                    // Built once when the parser is created and reused for every read and write.
                    private final Gson gson = GsonHelper.defaultGson();

                    @Override
                    public <T> T fromJson(String json, Type typeOfT) throws Exception {
                        // Returns null instead of parsing whenever StringUtils.isEmpty(json) holds.
                        return StringUtils.isEmpty(json) ? null : gson.fromJson(json, typeOfT);
                    }

                    @Override
                    public String toJson(Object object) {
                        return gson.toJson(object);
                    }
                })
                .setEncryption(new NoEncryption())
                .build();
    }

    public static <T> void set(@Key String key, T value) {
        Hawk.put(key, value);
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a mismatch surfaces as a
     * ClassCastException at the call site.
     */
    public static <T> T get(@Key String key) {
        return Hawk.get(key);
    }

    public static void remove(@Key String key) {
        Hawk.delete(key);
    }

    /**
     * On the first call, or after clearUUID, generates and stores a new random UUID; later calls
     * return the stored one.
     */
    public static String getLastUUID() {
        String uuid = get(KEY_UUID);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            set(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * Overwrites the stored UUID, which getLastUUID then returns.
     */
    public static void setLastUUID(String uuid) {
        set(KEY_UUID, uuid);
    }

    public static void clearUUID() {
        remove(KEY_UUID);
    }
}
