package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList while unmanaged (Gson creates and fills it through the no-arg constructor).
 * Once owned by a stored object it is managed: add/set store the element first (by primary key:
 * the stored instance is updated and added instead) so the list only holds stored instances.
 */
public class RealmList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    transient boolean managed;

    public RealmList() {
        super();
    }

    @Override
    public boolean add(E element) {
        return super.add(resolve(element));
    }

    @Override
    public void add(int index, E element) {
        super.add(index, resolve(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, resolve(element));
    }

    @SuppressWarnings("unchecked")
    private E resolve(E element) {
        return managed && element instanceof RealmObject ? (E) Realm.storeElement((RealmObject) element) : element;
    }

    @SuppressWarnings("unchecked")
    void rawAdd(Object element) {
        super.add((E) element);
    }

    @SuppressWarnings("unchecked")
    void rawSet(int index, Object element) {
        super.set(index, (E) element);
    }
}
