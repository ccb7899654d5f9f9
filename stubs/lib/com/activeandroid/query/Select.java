/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: starts a
 * "new Select().from(Type.class)..." query of all columns.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
