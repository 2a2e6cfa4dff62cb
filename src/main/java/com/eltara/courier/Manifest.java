/*
 * Holds custom permission names as string constants so code can use them without retyping. Each is
 * a full name under the app's package, grouped in the nested permission class.
 */
package com.eltara.courier;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.eltara.courier.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.eltara.courier.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.eltara.courier.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.eltara.courier.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.eltara.courier.permission.PROCESS_PUSH_MSG";
    }
}
