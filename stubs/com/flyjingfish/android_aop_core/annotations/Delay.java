// Stand-in for AndroidAOP 2.x core: com.flyjingfish.android_aop_core.annotations.Delay
// (runs the annotated method later; handled by the in-tree com.flyjingfish.android_aop_core.cut.DelayCut).
package com.flyjingfish.android_aop_core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Delay {
    /** Key under which the pending call is kept in AppExecutors' maps; empty for none. */
    String id() default "";

    /** Delay in milliseconds. */
    long delay() default 0;

    /** Run on the main thread (else on a background scheduler). */
    boolean isOnMainThread() default true;
}
