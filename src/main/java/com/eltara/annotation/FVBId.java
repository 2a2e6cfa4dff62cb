/*
 * Marks a field to receive, by reflection at runtime, the view whose id is value.
 */
package com.eltara.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FVBId {
    int value() default 0;
}
