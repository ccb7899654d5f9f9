/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: opens the app's SQLite
 * database and creates the table of each Model subclass the first time that class is used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";

    private static SQLiteDatabase mDatabase;
    /** Model classes whose table has been created (or found) since initialize. */
    private static final Set<Class<?>> mCreatedTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * Opens (or creates) the database file; a second call while it is open does nothing.
     */
    public static synchronized void initialize(Context context) {
        if (mDatabase == null) {
            mDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
    }

    /**
     * Closes the database; initialize must run again before the next query.
     */
    public static synchronized void dispose() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        mCreatedTables.clear();
    }

    /**
     * Returns the open database, first creating the table of type if it does not exist yet. For
     * Model and the query classes.
     */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        // Each table is made on its class's first use; ActiveAndroid creates every model's table
        // when the database first opens.
        if (!mCreatedTables.contains(type)) {
            Table table = type.getAnnotation(Table.class);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table.name()).append(" (").append(table.id())
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : Model.getColumnFields(type)) {
                sql.append(", ").append(field.getName()).append(' ')
                        .append(field.getType() == String.class ? "TEXT" : "INTEGER");
            }
            mDatabase.execSQL(sql.append(')').toString());
            mCreatedTables.add(type);
        }
        return mDatabase;
    }
}
