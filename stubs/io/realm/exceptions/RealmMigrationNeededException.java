package io.realm.exceptions;

/** Never thrown by the in-memory stand-in; it exists so the app can catch it. */
public class RealmMigrationNeededException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RealmMigrationNeededException() {
        super();
    }

    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
