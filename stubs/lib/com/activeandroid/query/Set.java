/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: an UPDATE statement on
 * one Model table; the "?" of its SET and WHERE parts are bound to the given values in order.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {

    private final Class<? extends Model> mType;
    private final String mSet;
    private final List<Object> mArgs;
    private String mWhere;

    Set(Class<? extends Model> type, String set, Object[] args) {
        mType = type;
        mSet = set;
        mArgs = new ArrayList<>(Arrays.asList(args));
    }

    public Set where(String where, Object... args) {
        mWhere = where;
        mArgs.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + mType.getAnnotation(Table.class).name() + " SET " + mSet
                + (mWhere == null ? "" : " WHERE " + mWhere);
        ActiveAndroid.getDatabase(mType).execSQL(sql, mArgs.toArray());
    }
}
