/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: the base of the stored
 * beans. Each @Column field of a subclass is one column of its @Table, named like the field;
 * String fields are TEXT, int, long and boolean fields INTEGER (a boolean as 0 or 1).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    /** Row id; null until the first save inserts the row. */
    private Long mId;

    /**
     * Inserts this object as a new row on the first call and rewrites that row on later calls.
     */
    public final void save() {
        Table table = getClass().getAnnotation(Table.class);
        ContentValues values = new ContentValues();
        try {
            for (Field field : getColumnFields(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // save returns nothing here; ActiveAndroid's save returns the row id.
        if (mId == null) {
            mId = ActiveAndroid.getDatabase(getClass()).insertOrThrow(table.name(), null, values);
        } else {
            ActiveAndroid.getDatabase(getClass()).update(table.name(), values, table.id() + "=?",
                    new String[]{String.valueOf(mId)});
        }
    }

    /**
     * Fills the id and the @Column fields from the cursor's current row. For the query classes.
     */
    public final void loadFromCursor(Cursor cursor) {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(getClass().getAnnotation(Table.class).id()));
        try {
            for (Field field : getColumnFields(getClass())) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(this, cursor.getString(index));
                } else if (type == boolean.class) {
                    field.setBoolean(this, cursor.getInt(index) != 0);
                } else if (type == int.class) {
                    field.setInt(this, cursor.getInt(index));
                } else if (type == long.class) {
                    field.setLong(this, cursor.getLong(index));
                } else {
                    // Other field types throw here, whereas ActiveAndroid maps more, such as
                    // double, float and Model references.
                    throw new IllegalArgumentException("Unsupported column type: " + field);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The @Column fields of type and its superclasses, made accessible. */
    static List<Field> getColumnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
