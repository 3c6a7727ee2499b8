package com.sylevex.me.storage;

import android.content.Context;

import com.c.a.ac;
import com.c.a.o;
import com.c.a.p;
import com.c.a.t;
import com.sylevex.me.helper.GsonHelper;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.UUID;

import org.a.a.a.a_2;

public class PreferenceManager {
    public static final String
            KEY_USER_SESSION = "key-user-session",
            KEY_UUID = "key-uuid",
            KEY_LANGUAGE = "key-language";

    /**
     * Source retention only. It marks parameters meant to take the KEY_ constants and is never
     * checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
    }

    /**
     * Must run before set, get or remove. Values go through the same Gson as defaultGson, so dates
     * use FORMAT_DATE.
     */
    public static void init(Context context) {
        o.a(context)
                .a(new ac() {
                    private final Gson gson = GsonHelper.defaultGson();

                    @Override
                    public <T> T fromJson(String json, Type typeOfT) throws Exception {
                        // Returns null instead of parsing whenever a_2.a(json) holds.
                        return a_2.a(json) ? null : gson.fromJson(json, typeOfT);
                    }

                    @Override
                    public String toJson(Object object) {
                        return gson.toJson(object);
                    }
                })
                .a(t.NO_ENCRYPTION)
                .a(p.a(context))
                .i();
    }

    public static <T> void set(@Key String key, T value) {
        o.a(key, value);
    }

    public static <T> T get(@Key String key) {
        return o.a(key);
    }

    public static void remove(@Key String key) {
        o.b(key);
    }

    /**
     * The first call creates and stores a random UUID. Later calls return that same value until
     * clearUUID or setLastUUID.
     */
    public static String getLastUUID() {
        String uuid = get(KEY_UUID);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            set(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static void setLastUUID(String uuid) {
        set(KEY_UUID, uuid);
    }

    public static void clearUUID() {
        remove(KEY_UUID);
    }
}
