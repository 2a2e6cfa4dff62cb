// Stand-in for the com.sdk library: marks a class with the library version it belongs to (not the vendor's code).
package com.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface VersionInfo {
    int[] version();
}
