/*
 * Converts between annotated entity objects and database rows by reflection. getColumnFields
 * gathers the @Column fields of a class and its superclasses, listFromCursor fills a fresh
 * instance per row through setField, and toContentValues writes an instance's fields out for an
 * insert or update. Both directions agree on encoding: booleans travel as 1 or 0, other numbers as
 * long, and any other non-date value as its string.
 */
package com.library.metis.database.adapter;

import android.content.ContentValues;
import android.database.Cursor;

import com.library.metis.database.annotations.Column;
import com.library.metis.database.annotations.Table;
import com.library.metis.utils.IOUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps entities to rows through their @Table and @Column annotations. Fields declared in
 * superclasses are mapped too, and dates are stored as epoch milliseconds so they sort in time
 * order.
 */
public class TypeAdapterHelper {

    public TypeAdapterHelper() {
    }

    public static String getTableName(Class<?> c) {
        Table table = c.getAnnotation(Table.class);
        return table == null ? null : table.name();
    }

    /**
     * One entity per row, made through the no-arg constructor. Columns the cursor lacks leave
     * their fields as they are; a null cursor gives an empty list. The cursor is closed here.
     */
    public <T> List<T> listFromCursor(Cursor c, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (c == null) return list;
        try {
            // Collected once per call rather than once per row, since the field set depends only
            // on the class.
            List<Field> fields = getColumnFields(cls);
            while (c.moveToNext()) {
                // A missing or inaccessible no-arg constructor, like any other reflective failure
                // here, ends in the catch below, and the finally still closes the cursor.
                T entity = cls.newInstance();
                for (Field field : fields) {
                    // getColumnIndex gives -1 for a column the query did not select, and the check
                    // below turns that into a skipped field.
                    int index = c.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (index >= 0) {
                        setField(entity, field, c, index);
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            // Checked reflection errors are wrapped so callers need not declare them, and any rows
            // already read are dropped along with the list.
            throw new IllegalStateException(e);
        } finally {
            IOUtils.closeQuietly(c);
        }
        return list;
    }

    /**
     * Read-only columns are left out, and so is a null value whose column is marked
     * treatNullAsDefault, so the column's default applies.
     */
    public <T> ContentValues toContentValues(T entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : getColumnFields(entity.getClass())) {
            Column column = field.getAnnotation(Column.class);
            if (column.readonly()) continue;
            Object value = field.get(entity);
            if (value == null) {
                // Without the flag, a null is written as an explicit NULL, which overrides any
                // column default.
                if (!column.treatNullAsDefault()) values.putNull(column.name());
            } else if (value instanceof Date) {
                values.put(column.name(), ((Date) value).getTime());
            } else if (value instanceof Boolean) {
                // Stored as 1 or 0 so that setField's non-zero test reads it back as the same
                // value.
                values.put(column.name(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                values.put(column.name(), ((Number) value).longValue());
            } else {
                // Any other type, String included, is stored as toString(). setField reads text
                // back through its last branch, where Field.set throws IllegalArgumentException
                // unless the field can hold a String.
                values.put(column.name(), value.toString());
            }
        }
        return values;
    }

    private static List<Field> getColumnFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class itself up to, but not including, Object, so a subclass's fields
        // come before the fields it inherits.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    // Lets get and set reach private fields.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static void setField(Object entity, Field field, Cursor c, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        // Primitive fields cannot hold null, so these branches read without an isNull check.
        if (type == int.class) {
            field.setInt(entity, c.getInt(index));
        } else if (type == long.class) {
            field.setLong(entity, c.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(entity, c.getInt(index) != 0);
        } else if (type == double.class) {
            field.setDouble(entity, c.getDouble(index));
        } else if (type == float.class) {
            field.setFloat(entity, c.getFloat(index));
        } else if (type == Integer.class) {
            // Boxed types check isNull first so that a SQL NULL comes back as null.
            field.set(entity, c.isNull(index) ? null : c.getInt(index));
        } else if (type == Long.class) {
            field.set(entity, c.isNull(index) ? null : c.getLong(index));
        } else if (type == Short.class) {
            field.set(entity, c.isNull(index) ? null : c.getShort(index));
        } else if (type == Byte.class) {
            field.set(entity, c.isNull(index) ? null : (byte) c.getInt(index));
        } else if (type == Double.class) {
            field.set(entity, c.isNull(index) ? null : c.getDouble(index));
        } else if (type == Float.class) {
            field.set(entity, c.isNull(index) ? null : c.getFloat(index));
        } else if (type == Boolean.class) {
            field.set(entity, c.isNull(index) ? null : c.getInt(index) != 0);
        } else if (type == Date.class) {
            field.set(entity, c.isNull(index) ? null : new Date(c.getLong(index)));
        } else {
            field.set(entity, c.getString(index));
        }
    }
}
