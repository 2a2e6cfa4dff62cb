/*
 * Source-only int constants for package rules: 0 normal, 1 mobile, 2 express.
 */
package com.eltara.courier.newcourier.module.dispatch.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PkgRule {
    int Normal = 0;
    int MOBILE = 1;
    int EXPRESS = 2;
}
