// Stand-in for the afinal library's net.tsz.afinal.db.FinalDb (ORM over SQLite): reading only.
package net.tsz.afinal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads objects from a SQLite database file. A class is stored in the table named after the class
 * with '.' replaced by '_'; each column fills the field of the same name.
 */
public class FinalDb {

    private final SQLiteDatabase mDb;

    private FinalDb(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Opens (or creates) the database file dbName in the directory targetDirectory.
     */
    public static FinalDb create(Context context, String targetDirectory, String dbName) {
        File dbFile = new File(targetDirectory, dbName);
        return new FinalDb(SQLiteDatabase.openOrCreateDatabase(dbFile, null));
    }

    public <T> List<T> findAll(Class<T> clazz) {
        // A missing table makes the query fail in this stub, unlike afinal's FinalDb, whose
        // findAll creates the table for the class before it queries.
        return query(clazz, "SELECT * FROM " + tableName(clazz));
    }

    /**
     * @param strWhere the SQL condition, without "WHERE"
     */
    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return query(clazz, "SELECT * FROM " + tableName(clazz) + " WHERE " + strWhere);
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private <T> List<T> query(Class<T> clazz, String sql) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = mDb.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                list.add(toObject(cursor, clazz));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static <T> T toObject(Cursor cursor, Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field = findField(clazz, cursor.getColumnName(i));
                if (field != null && !cursor.isNull(i)) {
                    field.setAccessible(true);
                    field.set(entity, readValue(cursor, i, field.getType()));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new RuntimeException("cannot map a row of " + tableName(clazz) + " to " + clazz.getName(), e);
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(name) && !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Object readValue(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(column);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(column);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == byte[].class) {
            return cursor.getBlob(column);
        }
        throw new IllegalArgumentException("unsupported field type " + type.getName());
    }
}
