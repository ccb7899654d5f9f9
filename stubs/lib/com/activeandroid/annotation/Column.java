/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: marks a field of a Model
 * subclass as a column of its table, named like the field.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Takes no attributes, unlike ActiveAndroid's Column, which also has name, length, notNull and
 * unique.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
}
