/*
 * Source-only int constants for template actions: -1 none, 0 select, 1 send.
 */
package com.eltara.courier.newcourier.module.dispatch.template;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TemplateAction {
    int ACTION_NONE = -1;
    int ACTION_SELECT = 0;
    int ACTION_SEND = 1;
}
