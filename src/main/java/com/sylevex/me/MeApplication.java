/*
 * Sets up process-wide services once when the app process starts: crash reporting, the Facebook
 * SDK, the permission helper, the REST client and preferences, then the default Realm database,
 * and finally a default language preference. Other code reads the Realm default configuration and
 * the preferences set here.
 */
package com.sylevex.me;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.sylevex.me.service.rest.MeRestController;
import com.sylevex.me.storage.PreferenceManager;
import com.facebook.FacebookSdk;
import com.karumi.dexter.Dexter;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Locale;

public class MeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize libraries
        Fabric.with(this, new Crashlytics());
        FacebookSdk.sdkInitialize(getApplicationContext());
        Dexter.initialize(this);
        MeRestController.getInstance().generateRest(this);
        PreferenceManager.init(this);

        // Create Realm Configuration.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this).deleteRealmIfMigrationNeeded().build();
        // If opening the default Realm throws because its schema needs migration, the Realm file
        // is deleted using a plain configuration for this context, and the stored data is lost.
        try {
            Realm.setDefaultConfiguration(realmConfiguration);
            Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException e) {
            Realm.deleteRealm(new RealmConfiguration.Builder(this).build());
        }

        // English is stored only when no language is saved yet, so a chosen language survives
        // restarts.
        if (PreferenceManager.get("key-language") == null) {
            String lang = Locale.ENGLISH.getLanguage();
            PreferenceManager.set("key-language", lang);
        }
    }
}
