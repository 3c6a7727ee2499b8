package io.realm;

/** Called synchronously, on the committing thread, after each commitTransaction. */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
