// Stand-in for AndroidAOP 2.x core: com.flyjingfish.android_aop_core.annotations.Scheduled
// (runs the annotated method repeatedly; handled by the in-tree com.flyjingfish.android_aop_core.cut.ScheduledCut).
package com.flyjingfish.android_aop_core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Scheduled {
    /** Key under which the schedule is kept in AppExecutors' maps; empty for none. */
    String id() default "";

    /** Milliseconds before the first run. */
    long initialDelay() default 0;

    /** Milliseconds between runs. */
    long interval() default 1000;

    /** Number of runs; 0 for none, a negative value for no limit. */
    int repeatCount() default -1;

    /** Run on the main thread (else on a background scheduler). */
    boolean isOnMainThread() default true;
}
