package io.realm;

import android.content.Context;

/** Stand-in for RealmConfiguration.Builder; the context is not used. */
public class RealmConfigurationBuilder {

    private boolean deleteRealmIfMigrationNeeded;

    public RealmConfigurationBuilder(Context context) {
    }

    public RealmConfigurationBuilder deleteRealmIfMigrationNeeded() {
        deleteRealmIfMigrationNeeded = true;
        return this;
    }

    public RealmConfiguration build() {
        return new RealmConfiguration(deleteRealmIfMigrationNeeded);
    }
}
