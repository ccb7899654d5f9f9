/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: the rows of one Model
 * table, narrowed by a where clause whose "?" take the given values, in an optional order.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private String mWhere;
    private String[] mWhereArgs;
    private String mOrderBy;

    From(Class<? extends Model> type) {
        mType = type;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mWhereArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mWhereArgs[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * Runs the query; an empty list when no row matches.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        Cursor cursor = ActiveAndroid.getDatabase(mType).query(mType.getAnnotation(Table.class).name(),
                null, mWhere, mWhereArgs, null, null, mOrderBy);
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T row = (T) mType.newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
