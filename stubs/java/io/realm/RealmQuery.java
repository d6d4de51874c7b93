/* Stand-in for Realm's RealmQuery (io.realm; its native code cannot load on the JVM): equality filters on model fields, read by reflection, over the in-memory store. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEquals(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEquals(fieldName, value, Boolean.class);
    }

    private RealmQuery<E> addEquals(String fieldName, Object value, Class<?> valueType) {
        Field field = null;
        for (Field f : Realm.storedFields(clazz)) {
            if (f.getName().equals(fieldName)) {
                field = f;
            }
        }
        // A dotted link path such as "owner.name" is never split here, so it is looked up as one
        // field name and throws; Realm itself follows such a path through linked objects.
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        Class<?> type = field.getType() == boolean.class ? Boolean.class : field.getType();
        if (type != valueType) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' in class '" + clazz.getSimpleName() + "' is of type " + field.getType().getSimpleName() + ", not " + valueType.getSimpleName() + ".");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : realm.rowsOf(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(Realm.read(fields.get(i), row), values.get(i));
            }
            if (match) {
                matches.add(row);
            }
        }
        return new RealmResults<>(matches);
    }
}
