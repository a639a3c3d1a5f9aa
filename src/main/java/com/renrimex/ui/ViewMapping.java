/*
 * Kept at runtime so reflection can read it from a class or a field. When no value is given, it is
 * 0.
 */
package com.renrimex.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a type, the layout UIMapping inflates for it; on a field, the id of the view put into it.
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewMapping {
    int value() default 0;
}
