/*
 * Kept at runtime so reflection can read it from fields while the app runs. It only carries data
 * and takes no action by itself.
 */
package com.renrimex.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Calls the method named target, with arg, when the field's view gets the gesture eventType
 * (0 single tap, 1 double tap, 2 long press).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventMapping {
    String target();

    int eventType() default 0;

    String arg() default "";
}
