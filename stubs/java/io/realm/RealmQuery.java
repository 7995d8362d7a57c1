// Stand-in for Realm's io.realm.RealmQuery (Realm is not served here): filters and sorts the
// objects of one class in the in-memory store, or the elements of a RealmList. A field name may
// be a path through links, such as "category.guid"; a null on the way matches nothing.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions pile up as predicates until find scans a copy of the list, or every stored object of
 * the class, and keeps each object that passes them all.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> list;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.list = null;
    }

    RealmQuery(List<E> list) {
        this.realm = null;
        this.clazz = null;
        this.list = list;
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return is(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return is(field, value);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return is(field, value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        conditions.add(o -> {
            Date date = (Date) value(o, field);
            return date != null && date.compareTo(value) >= 0;
        });
        return this;
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        conditions.add(o -> {
            Date date = (Date) value(o, field);
            return date != null && date.compareTo(value) < 0;
        });
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return findAllSorted(new String[] {field}, new Sort[] {order});
    }

    /** Nulls come first in ascending order and last in descending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String[] fields, Sort[] orders) {
        List<E> found = find();
        found.sort((a, b) -> {
            for (int i = 0; i < fields.length; i++) {
                Comparable x = (Comparable) value(a, fields[i]);
                Comparable y = (Comparable) value(b, fields[i]);
                int result = x == y ? 0 : x == null ? -1 : y == null ? 1 : x.compareTo(y);
                if (result != 0) {
                    return orders[i] == Sort.ASCENDING ? result : -result;
                }
            }
            return 0;
        });
        return new RealmResults<>(found);
    }

    public long count() {
        return find().size();
    }

    private RealmQuery<E> is(String field, Object value) {
        // A null value matches nothing in this stub, unlike Realm, whose equalTo with null matches
        // objects whose field is null.
        conditions.add(o -> value != null && value.equals(value(o, field)));
        return this;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (E object : list != null ? new ArrayList<>(list) : realm.all(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(object))) {
                found.add(object);
            }
        }
        return found;
    }

    private static Object value(Object object, String path) {
        try {
            for (String name : path.split("\\.")) {
                if (object == null) {
                    return null;
                }
                Field field = object.getClass().getDeclaredField(name);
                field.setAccessible(true);
                object = field.get(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field: " + path, e);
        }
    }
}
