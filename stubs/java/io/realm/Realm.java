// Stand-in for Realm's io.realm.Realm (Realm is not served here): an in-memory object store, one
// per configuration name and application, shared by every Realm instance and thread of the
// process. Stored objects are instances of the model classes themselves.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<Context, Map<String, Store>> STORES = new WeakHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    /** Only read by the committed generated proxies, which are unused here. */
    RealmSchema schema;
    private final Store store;
    private boolean closed;

    /** The objects of one configuration, and what the open write transaction changed. */
    private static class Store {
        final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
        /** Held by the writing thread from beginTransaction to commit or cancel. */
        final ReentrantLock writer = new ReentrantLock();
        final List<RealmObject> added = new ArrayList<>();
        /** Field values of updated objects before the transaction first changed them. */
        final Map<RealmObject, RealmObject> before = new IdentityHashMap<>();
        /** Instances opened and not yet closed, on every thread. */
        int open;
    }

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            store = store(configuration);
            store.open++;
        }
    }

    private static Store store(RealmConfiguration configuration) {
        Map<String, Store> stores = STORES.get(configuration.context);
        if (stores == null) {
            STORES.put(configuration.context, stores = new HashMap<>());
        }
        Store store = stores.get(configuration.name);
        if (store == null) {
            stores.put(configuration.name, store = new Store());
        }
        return store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** The instances of the configuration that are open, on every thread. */
    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        synchronized (STORES) {
            return store(configuration).open;
        }
    }

    /** Releases the instance; it can't be used after that. */
    public void close() {
        synchronized (STORES) {
            if (!closed) {
                closed = true;
                store.open--;
            }
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public void beginTransaction() {
        checkOpen();
        store.writer.lock();
    }

    public void commitTransaction() {
        store.added.clear();
        store.before.clear();
        store.writer.unlock();
    }

    /** Removes the objects that the transaction added and restores the ones it updated. */
    public void cancelTransaction() {
        synchronized (store) {
            for (RealmObject object : store.added) {
                store.objects.get(object.getClass()).remove(object);
                object.realm = null;
            }
        }
        try {
            for (Map.Entry<RealmObject, RealmObject> entry : store.before.entrySet()) {
                copyFields(entry.getValue(), entry.getKey());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Stores a copy of the object, or updates the stored object of its class with the same
     * {@link PrimaryKey} value, and returns the stored object. Linked objects and list elements are
     * stored the same way; a null list is stored as an empty one.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (object.realm != null && object.realm.store == store) {
            return object;
        }
        try {
            Class<E> clazz = (Class<E>) object.getClass();
            E stored = null;
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    for (E candidate : all(clazz)) {
                        if (Objects.equals(field.get(candidate), field.get(object))) {
                            stored = candidate;
                        }
                    }
                }
            }
            if (stored == null) {
                stored = clazz.getDeclaredConstructor().newInstance();
                stored.realm = this;
                synchronized (store) {
                    store.objects.computeIfAbsent(clazz, c -> new ArrayList<>()).add(stored);
                }
                store.added.add(stored);
            } else if (!store.added.contains(stored) && !store.before.containsKey(stored)) {
                E snapshot = clazz.getDeclaredConstructor().newInstance();
                copyFields(stored, snapshot);
                store.before.put(stored, snapshot);
            }
            for (Field field : fields(clazz)) {
                Object value = field.get(object);
                if (value instanceof RealmObject) {
                    value = copyToRealmOrUpdate((RealmObject) value);
                } else if (field.getType() == RealmList.class) {
                    RealmList<RealmObject> list = new RealmList<>();
                    if (value != null) {
                        for (RealmObject element : (List<RealmObject>) value) {
                            list.add(copyToRealmOrUpdate(element));
                        }
                    }
                    value = list;
                }
                field.set(stored, value);
            }
            return stored;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> RealmResults<E> allObjectsSorted(Class<E> clazz, String field, Sort order) {
        return where(clazz).findAllSorted(field, order);
    }

    /** A snapshot of the stored objects of the class, safe to read while another thread writes. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> all(Class<E> clazz) {
        synchronized (store) {
            List<RealmObject> objects = store.objects.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<>((List<E>) objects);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (; clazz != RealmObject.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void copyFields(Object from, Object to) throws IllegalAccessException {
        for (Field field : fields(from.getClass())) {
            field.set(to, field.get(from));
        }
    }

    // Only called by the committed generated proxies, which are unused here.

    void checkIfValid() {
        throw new UnsupportedOperationException();
    }

    String getPath() {
        throw new UnsupportedOperationException();
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        throw new UnsupportedOperationException();
    }

    <E extends RealmObject> E createObject(Class<E> clazz) {
        throw new UnsupportedOperationException();
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        throw new UnsupportedOperationException();
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        throw new UnsupportedOperationException();
    }
}
