package io.realm;

/**
 * Base class of the entities. Declares no instance fields, so Gson sees only the entity's own
 * fields.
 */
public abstract class RealmObject {

    /**
     * Takes this stored object out of the store, out of every stored RealmList holding it, and
     * clears stored links to it. Listeners fire at commit (or at once outside a transaction).
     *
     * @throws IllegalStateException if this object is not stored (an unmanaged copy)
     */
    public void removeFromRealm() {
        Realm.remove(this);
    }
}
