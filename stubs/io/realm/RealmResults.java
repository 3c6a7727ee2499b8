package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Live query result: every size()/get() re-runs the query against the current store, so it
 * follows commits and removals. Listeners are called after each commitTransaction.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.evaluate().get(location);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (Realm.LOCK) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            Realm.observe(this, true);
        }
    }

    /**
     * Ignores a null listener, while Realm throws IllegalArgumentException for one.
     */
    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.LOCK) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                Realm.observe(this, false);
            }
        }
    }

    void fire() {
        List<RealmChangeListener<RealmResults<E>>> copy;
        synchronized (Realm.LOCK) {
            copy = new ArrayList<>(listeners);
        }
        for (RealmChangeListener<RealmResults<E>> listener : copy) {
            listener.onChange(this);
        }
    }
}
