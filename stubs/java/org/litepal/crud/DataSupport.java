// Stand-in for LitePal 1.x: org.litepal.crud.DataSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the stored models. Each model class has a table named after it, made on first use,
 * with an "id" key and one column per non-static field of a simple type (text, numbers,
 * booleans). A field named id receives the row id. Conditions are a where clause with "?" and
 * then its values.
 */
public class DataSupport {
    /**
     * The file name and version 1 are fixed here and onUpgrade does nothing, whereas LitePal reads
     * the database name and version from litepal.xml and upgrades the tables when the version
     * rises.
     */
    private static final String DB_NAME = "litepal.db";
    private static final Set<Class<?>> sTables = new HashSet<>();
    private static SQLiteOpenHelper sHelper;

    private long baseObjId;

    // ---- model to table

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(LitePalApplication.getContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        // Each model class gets its table, and any columns it lacks, the first time that class is
        // used in a process. LitePal changes tables only when the version in litepal.xml is
        // raised.
        if (sTables.add(modelClass)) {
            String table = table(modelClass);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    existing.add(c.getString(c.getColumnIndex("name")));
                }
            }
            for (Field f : columns(modelClass)) {
                if (!existing.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static boolean isIdName(String name) {
        return "id".equalsIgnoreCase(name) || "_id".equalsIgnoreCase(name);
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && !isIdName(f.getName()) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * Only these types get a column, so fields of any other type, such as java.util.Date, are
     * neither stored nor read back. LitePal does store Date fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static boolean isDefault(Object v) {
        return v == null || v.equals(false) || (v instanceof Number && ((Number) v).doubleValue() == 0);
    }

    /** Column values of this object; with skipDefaults only fields off their Java default. */
    private ContentValues values(boolean skipDefaults) {
        ContentValues cv = new ContentValues();
        for (Field f : columns(getClass())) {
            Object v;
            try {
                v = f.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (skipDefaults && isDefault(v)) {
                continue;
            }
            String k = f.getName();
            if (v == null) {
                cv.putNull(k);
            } else if (v instanceof Boolean) {
                cv.put(k, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(k, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(k, ((Number) v).longValue());
            } else {
                cv.put(k, v.toString());
            }
        }
        return cv;
    }

    private void setRowId(long rowId) throws IllegalAccessException {
        baseObjId = rowId;
        for (Class<?> c = getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (isIdName(f.getName()) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) {
                        f.set(this, (int) rowId);
                    } else if (t == long.class || t == Long.class) {
                        f.set(this, rowId);
                    }
                    return;
                }
            }
        }
    }

    private static void read(Cursor c, Field f, Object target) throws IllegalAccessException {
        int i = c.getColumnIndex(f.getName());
        if (i < 0 || c.isNull(i)) {
            return;
        }
        Class<?> t = f.getType();
        if (t == String.class) {
            f.set(target, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(target, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(target, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(target, c.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(target, c.getInt(i) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(target, c.getDouble(i));
        } else {
            f.set(target, c.getFloat(i));
        }
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db(modelClass).query(table(modelClass), null, clause(conditions), args(conditions),
                null, null, orderBy, limit)) {
            List<Field> fields = columns(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    read(c, f, model);
                }
                ((DataSupport) model).setRowId(c.getLong(c.getColumnIndex("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
        return list;
    }

    // ---- static API

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** The row with the lowest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    // ---- instance API

    /** Inserts this object, or updates its row when it was saved or found before. */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** As save, but a failure throws. */
    public void saveThrows() {
        // If this fails, it throws Android's SQLException from insertOrThrow or an
        // IllegalStateException, not LitePal's DataSupportException. An update that matches no row
        // passes without any error.
        synchronized (DataSupport.class) {
            SQLiteDatabase db = db(getClass());
            if (baseObjId > 0) {
                db.update(table(getClass()), values(false), "id = ?", new String[]{String.valueOf(baseObjId)});
                return;
            }
            long rowId = db.insertOrThrow(table(getClass()), null, values(false));
            try {
                setRowId(rowId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Writes the fields that are off their Java default into the row with this id. */
    public int update(long id) {
        synchronized (DataSupport.class) {
            ContentValues cv = values(true);
            if (cv.size() == 0) {
                return 0;
            }
            return db(getClass()).update(table(getClass()), cv, "id = ?", new String[]{String.valueOf(id)});
        }
    }
}
