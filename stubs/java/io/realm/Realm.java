/* Stand-in for Realm (io.realm; its native code cannot load on the JVM): in-memory store with only the members this app calls. */
package io.realm;

import android.content.Context;
import android.util.Log;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each configuration name has one store per process: for each model class, its rows in insertion
 * order. Rows are copies of what was stored, so the caller's objects stay unmanaged. Outside a
 * transaction, queries hand out fresh copies, so changing a result changes nothing stored; inside
 * a transaction they hand out the transaction's own rows, and changes to them are kept on commit.
 * A transaction works on a copy of the store that replaces it only when the transaction returns
 * normally.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final String TAG = "Realm";
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final String name;
    /** The transaction's working copy; null for a Realm that is not inside a transaction. */
    private Map<Class<?>, List<RealmObject>> transactionRows;

    private Realm(String name, Map<Class<?>, List<RealmObject>> transactionRows) {
        this.name = name;
        this.transactionRows = transactionRows;
    }

    /**
     * Nothing outlives the process here, so every call starts from empty stores, as a new process
     * would (under Robolectric each test creates the application again).
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (STORES) {
            STORES.clear();
            initialized = true;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            if (!initialized) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }
        return new Realm(configuration.name, null);
    }

    /**
     * Runs the transaction at once on the calling thread, so a read right after this call sees the
     * write. An exception thrown inside discards the transaction's changes and is logged, not
     * thrown to the caller.
     */
    public void executeTransactionAsync(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> working = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : committed().entrySet()) {
                List<RealmObject> rows = new ArrayList<>();
                for (RealmObject row : table.getValue()) {
                    rows.add(copyOf(row));
                }
                working.put(table.getKey(), rows);
            }
            Realm inTransaction = new Realm(name, working);
            try {
                transaction.execute(inTransaction);
                STORES.put(name, working);
            } catch (RuntimeException e) {
                Log.e(TAG, "Transaction failed and was rolled back", e);
            } finally {
                inTransaction.transactionRows = null;
            }
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store(object));
        }
        return stored;
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            store(object);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Adds a copy of the object, or, when the class has a @PrimaryKey field and a row with the
     * same key exists, puts the copy in that row's place. Classes without a primary key always
     * get a new row.
     */
    private <E extends RealmObject> E store(E object) {
        if (transactionRows == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field primaryKey = null;
        for (Field field : storedFields(object.getClass())) {
            if (field.isAnnotationPresent(Required.class) && read(field, object) == null) {
                throw new IllegalArgumentException("Field '" + field.getName() + "' of "
                        + object.getClass().getSimpleName() + " is required and cannot be null.");
            }
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        E copy = copyOf(object);
        List<RealmObject> rows = transactionRows.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        if (primaryKey != null) {
            Object key = read(primaryKey, object);
            for (int i = 0; i < rows.size(); i++) {
                if (Objects.equals(read(primaryKey, rows.get(i)), key)) {
                    rows.set(i, copy);
                    return copy;
                }
            }
        }
        rows.add(copy);
        return copy;
    }

    /** The rows of one class: the transaction's own rows inside one, else copies of the stored rows. */
    <E extends RealmObject> List<E> rowsOf(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        if (transactionRows != null) {
            for (RealmObject row : transactionRows.getOrDefault(clazz, new ArrayList<>())) {
                result.add(clazz.cast(row));
            }
            return result;
        }
        synchronized (STORES) {
            for (RealmObject row : committed().getOrDefault(clazz, new ArrayList<>())) {
                result.add(clazz.cast(copyOf(row)));
            }
        }
        return result;
    }

    private Map<Class<?>, List<RealmObject>> committed() {
        return STORES.computeIfAbsent(name, n -> new HashMap<>());
    }

    /** The instance fields a model keeps, from its own class up to RealmObject. */
    static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            Constructor<? extends RealmObject> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : storedFields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName()
                    + "; a model class needs a no-argument constructor", e);
        }
    }
}
