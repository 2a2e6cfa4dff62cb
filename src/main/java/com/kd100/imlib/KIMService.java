/*
 * Annotation with a single string value, kept at default class retention.
 */
package com.kd100.imlib;

public @interface KIMService {

    public String value();
}
