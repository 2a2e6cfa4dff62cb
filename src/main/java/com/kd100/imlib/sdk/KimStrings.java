/*
 * Holds SDK display texts; DEFAULT is a single shared instance without fields.
 */
package com.kd100.imlib.sdk;

/**
 * Texts the SDK shows by itself; DEFAULT is used until the app sets its own.
 */
public class KimStrings {
    public static final KimStrings DEFAULT = new KimStrings();
}
