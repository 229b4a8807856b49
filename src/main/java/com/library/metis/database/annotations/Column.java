/*
 * Declares a field annotation, readable through reflection at runtime, that names a column and
 * carries two boolean flags, both false by default.
 */
package com.library.metis.database.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
    String name();
    boolean readonly() default false;
    boolean treatNullAsDefault() default false;
}
