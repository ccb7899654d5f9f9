/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: starts a
 * "new Update(Type.class).set(...).where(...).execute()" statement on one Model table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {

    private final Class<? extends Model> mType;

    public Update(Class<? extends Model> table) {
        mType = table;
    }

    /**
     * set is the SET part of the statement, e.g. "isRead=?", with args for its "?".
     */
    public Set set(String set, Object... args) {
        return new Set(mType, set, args);
    }
}
