/*
 * Marks a service interface whose calls ObserverManager treats as observer registrations; runtime
 * retention lets it be read through reflection.
 */
package com.kd100.imlib.invocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ObserverInterface {
}
