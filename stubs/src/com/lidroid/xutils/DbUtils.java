// Stand-in for xUtils 2 (com.lidroid.xutils.DbUtils): a small ORM on the framework's SQLite with
// the members the app calls. Columns are the simple-typed fields (named by @Column), the key is @Id.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    /**
     * Only fields of these types become columns here; xUtils 2 also maps others, such as
     * java.util.Date and byte[], through its column converters.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, float.class, Float.class, double.class, Double.class, boolean.class, Boolean.class);
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    public <T> T findFirst(Class<T> type) throws DbException {
        Cursor c = null;
        try {
            c = db.query(table(type), null, null, null, null, null, null, "1");
            if (!c.moveToFirst()) return null;
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (Field f : fields(type)) {
                int i = c.getColumnIndex(column(f));
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                Object v = t == String.class ? c.getString(i)
                        : t == int.class || t == Integer.class ? (Object) c.getInt(i)
                        : t == long.class || t == Long.class ? (Object) c.getLong(i)
                        : t == float.class || t == Float.class ? (Object) c.getFloat(i)
                        : t == double.class || t == Double.class ? (Object) c.getDouble(i)
                        : (Object) (c.getInt(i) != 0);
                f.set(entity, v);
            }
            return entity;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) c.close();
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        try {
            db.delete(table(type), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (v instanceof Boolean) v = (Boolean) v ? 1 : 0;
                values.put(column(f), v == null ? null : v.toString());
            }
            // Replaces any row with the same key; unlike xUtils 2, no generated id is ever written
            // back into the entity.
            db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) saveOrUpdate(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Table name, created on first use with one column per field and the @Id field as key. */
    private String table(Class<?> type) {
        String name = type.getAnnotation(Table.class).name();
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            String sep = "";
            for (Field f : fields(type)) {
                Class<?> ft = f.getType();
                sql.append(sep).append('"').append(column(f)).append("\" ")
                        .append(ft == String.class ? "TEXT" : ft == float.class || ft == double.class
                                || ft == Float.class || ft == Double.class ? "REAL" : "INTEGER");
                if (f.isAnnotationPresent(Id.class)) sql.append(" PRIMARY KEY");
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
            created.add(type);
        }
        return name;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0
                        || !TYPES.contains(f.getType())) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String column(Field f) {
        Column c = f.getAnnotation(Column.class);
        return c != null ? c.column() : f.getName();
    }
}
