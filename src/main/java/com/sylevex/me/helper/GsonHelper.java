package com.sylevex.me.helper;

import com.sylevex.me.util.DateUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

public class GsonHelper {

    /**
     * Each call builds a new Gson. Dates are read and written with FORMAT_DATE, every field
     * declared by RealmObject is skipped, and no class is ever skipped.
     */
    public static Gson defaultGson() {
        return new GsonBuilder()
                .setDateFormat(DateUtil.FORMAT_DATE)
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }
}
