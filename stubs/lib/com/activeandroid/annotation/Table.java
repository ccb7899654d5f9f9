/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: marks a Model subclass
 * as stored in the table name, with id as its INTEGER PRIMARY KEY row id column.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {

    String name();

    String id() default "Id";
}
