package io.realm;

import android.content.Context;

/** Plain value; the in-memory store ignores it. Made by its Builder. */
public final class RealmConfiguration {

    final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(boolean deleteRealmIfMigrationNeeded) {
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    /** The context is not used. */
    public static class Builder {

        private boolean deleteRealmIfMigrationNeeded;

        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(deleteRealmIfMigrationNeeded);
        }
    }
}
