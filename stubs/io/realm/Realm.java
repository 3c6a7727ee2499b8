package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

/**
 * In-memory stand-in for Realm: one store per process. Stored ("managed") objects are plain entity
 * instances owned by the store; queries return those instances, so they are live.
 */
public final class Realm {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();
    private static final Set<RealmObject> MANAGED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final List<RealmResults<?>> OBSERVED = new ArrayList<>();
    private static final Realm INSTANCE = new Realm();
    private static RealmConfiguration defaultConfiguration;
    private static boolean inTransaction;
    private static int references;

    private Realm() {}

    public static void setDefaultConfiguration(RealmConfiguration configuration) { defaultConfiguration = configuration; }

    /**
     * Always the same instance; works with or without a default configuration. Each call is one
     * more reference, given back by close().
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) { references++; }
        return INSTANCE;
    }

    /**
     * Gives back one reference. Once every reference is given back the instance can't be used
     * until the next getDefaultInstance; the stored objects stay, as they do in Realm's file.
     */
    public void close() {
        synchronized (LOCK) { if (references > 0) references--; }
    }

    private static void checkIfValid() {
        synchronized (LOCK) {
            if (references == 0) {
                throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
            }
        }
    }

    /** Empties the store; existing RealmResults become empty, listeners stay registered. */
    public static void deleteRealm(RealmConfiguration configuration) {
        synchronized (LOCK) {
            STORE.clear();
            MANAGED.clear();
            inTransaction = false;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        synchronized (LOCK) { inTransaction = true; }
    }

    /** Stores unmanaged objects/lists linked to stored objects meanwhile, then calls every listener. */
    public void commitTransaction() {
        synchronized (LOCK) {
            Map<Object, Object> visited = new IdentityHashMap<>();
            for (RealmObject object : new ArrayList<>(MANAGED)) upsert(object, visited);
            inTransaction = false;
        }
        fireListeners();
    }

    /**
     * Stores a copy of obj or, if a stored object of its class has the same @PrimaryKey value,
     * copies every field of obj into that one. Linked objects and RealmList elements are stored
     * the same way, recursively. Returns the stored instance (never obj itself, unless obj is stored).
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) storeElement(obj);
    }

    /** Detached deep copy (linked objects, lists and dates are copied too). */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        synchronized (LOCK) {
            return (E) detach(obj, new IdentityHashMap<>());
        }
    }

    // ---- package-private store internals ----

    static List<RealmObject> stored(Class<?> clazz) {
        synchronized (LOCK) { return new ArrayList<>(STORE.getOrDefault(clazz, Collections.emptyList())); }
    }

    static RealmObject storeElement(RealmObject element) {
        RealmObject stored;
        synchronized (LOCK) {
            stored = upsert(element, new IdentityHashMap<>());
        }
        changed();
        return stored;
    }

    static void remove(RealmObject obj) {
        synchronized (LOCK) {
            if (!MANAGED.remove(obj)) {
                throw new IllegalStateException("Object is not stored in the Realm (unmanaged or already removed).");
            }
            STORE.get(obj.getClass()).removeIf(o -> o == obj);
            for (RealmObject owner : MANAGED) {
                for (Field f : fields(owner.getClass())) {
                    Object value = get(f, owner);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(e -> e == obj);
                    } else if (value == obj) {
                        set(f, owner, null);
                    }
                }
            }
        }
        changed();
    }

    static void observe(RealmResults<?> results, boolean add) {
        synchronized (LOCK) {
            OBSERVED.removeIf(r -> r == results);
            if (add) OBSERVED.add(results);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    static Object get(Field f, Object obj) {
        try { return f.get(obj); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    /** Instance fields from clazz up to (not including) RealmObject, minus static and transient. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (LOCK) {
            return FIELDS.computeIfAbsent(clazz, k -> {
                List<Field> result = new ArrayList<>();
                for (Class<?> c = k; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                            f.setAccessible(true);
                            result.add(f);
                        }
                    }
                }
                return result;
            });
        }
    }

    private static void set(Field f, Object obj, Object value) {
        try { f.set(obj, value); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    private static void changed() {
        boolean fire;
        synchronized (LOCK) { fire = !inTransaction; }
        if (fire) fireListeners();
    }

    private static void fireListeners() {
        List<RealmResults<?>> observed;
        synchronized (LOCK) { observed = new ArrayList<>(OBSERVED); }
        for (RealmResults<?> results : observed) results.fire();
    }

    /** visited maps each source object of one operation to its stored counterpart. */
    private static RealmObject upsert(RealmObject obj, Map<Object, Object> visited) {
        if (obj == null || visited.containsKey(obj)) {
            return obj == null ? null : (RealmObject) visited.get(obj);
        }
        RealmObject target = MANAGED.contains(obj) ? obj : null;
        Field key = primaryKey(obj.getClass());
        List<RealmObject> objects = STORE.computeIfAbsent(obj.getClass(), c -> new ArrayList<>());
        for (int i = 0; target == null && key != null && i < objects.size(); i++) {
            if (Objects.equals(get(key, objects.get(i)), get(key, obj))) {
                target = objects.get(i);
            }
        }
        if (target == null) {
            target = (RealmObject) newInstance(obj.getClass());
            objects.add(target);
            MANAGED.add(target);
        }
        visited.put(obj, target);
        copyFields(obj, target, visited);
        return target;
    }

    /** Copies src into stored target; with src == target it only stores unmanaged links. */
    @SuppressWarnings("unchecked")
    private static void copyFields(RealmObject src, RealmObject target, Map<Object, Object> visited) {
        for (Field f : fields(src.getClass())) {
            Object value = get(f, src);
            if (RealmList.class.isAssignableFrom(f.getType())) {
                RealmList<Object> list = (RealmList<Object>) get(f, target);
                if (list != null && list.managed && list == value) {
                    for (int i = 0; i < list.size(); i++) { // in place, so open iterators stay valid
                        Object e = list.get(i);
                        if (e instanceof RealmObject && upsert((RealmObject) e, visited) != e) {
                            list.rawSet(i, visited.get(e));
                        }
                    }
                    continue;
                }
                List<Object> elements = value == null ? new ArrayList<>() : new ArrayList<>((List<Object>) value);
                if (list == null || !list.managed) {
                    list = new RealmList<>();
                    list.managed = true;
                }
                list.clear();
                for (Object e : elements) list.rawAdd(e instanceof RealmObject ? upsert((RealmObject) e, visited) : e);
                set(f, target, list);
            } else if (value instanceof RealmObject) {
                Object stored = upsert((RealmObject) value, visited);
                if (get(f, target) != stored) set(f, target, stored);
            } else if (src != target) {
                set(f, target, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
        }
    }

    private static Object detach(Object value, Map<Object, Object> seen) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object e : (RealmList<?>) value) copy.add(detach(e, seen));
            return copy;
        }
        if (!(value instanceof RealmObject) || seen.containsKey(value)) {
            return value instanceof RealmObject ? seen.get(value) : value;
        }
        Object copy = newInstance(value.getClass());
        seen.put(value, copy);
        for (Field f : fields(value.getClass())) set(f, copy, detach(get(f, value), seen));
        return copy;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName() + " (needs a no-arg constructor)", e);
        }
    }
}
