package io.realm;

/** Plain value; the in-memory store ignores it. Made by RealmConfigurationBuilder. */
public final class RealmConfiguration {

    final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(boolean deleteRealmIfMigrationNeeded) {
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }
}
