package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Conjunction of equalTo conditions on Java field names, evaluated against the store. */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery(RealmQuery<E> other) {
        this(other.clazz);
        fields.addAll(other.fields);
        values.addAll(other.values);
    }

    /** Matches objects whose field (Java name) equals value, null-safe. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getName());
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** The first matching stored (live) object in insertion order, or null. */
    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Live results: re-evaluated against the store on every access. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(new RealmQuery<>(this));
    }

    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (RealmObject object : Realm.stored(clazz)) {
            if (matches(object)) {
                result.add(clazz.cast(object));
            }
        }
        return result;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.get(fields.get(i), object), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
