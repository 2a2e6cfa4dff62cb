// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.ProceedJoinPoint
// (what an aspect receives: the call's target and arguments, and proceed() to run the method).
package com.flyjingfish.android_aop_annotation;

/**
 * One call passing through one aspect of a join point's chain. {@link #proceed()} hands the call
 * to the next aspect, or, after the last one, runs the original body with the arguments.
 */
public class ProceedJoinPoint {
    private final AndroidAopJoinPoint joinPoint;
    private final int cutIndex;
    private final Object target;
    private final Object[] originalArgs;
    private Object[] args;

    ProceedJoinPoint(AndroidAopJoinPoint joinPoint, int cutIndex, Object target, Object[] originalArgs, Object[] args) {
        this.joinPoint = joinPoint;
        this.cutIndex = cutIndex;
        this.target = target;
        this.originalArgs = originalArgs;
        this.args = args;
    }

    /** The object the method was called on; null for a static method. */
    public Object getTarget() {
        return target;
    }

    public Class<?> getTargetClass() {
        return joinPoint.getTargetClass();
    }

    /** The arguments the method will run with; null when it has no parameters. */
    public Object[] getArgs() {
        return args;
    }

    /** The arguments as the caller passed them. */
    public Object[] getOriginalArgs() {
        return originalArgs;
    }

    public String getMethodName() {
        return joinPoint.getOriginalMethodName();
    }

    public Class<?>[] getArgClasses() {
        return joinPoint.getArgClasses();
    }

    public String[] getParamNames() {
        return joinPoint.getParamNames();
    }

    public Class<?> getReturnType() {
        return joinPoint.getReturnClass();
    }

    /** Runs the rest of the chain and finally the method, with the current arguments. */
    public Object proceed() {
        return joinPoint.proceedFrom(cutIndex + 1, target, originalArgs, args);
    }

    /** Like {@link #proceed()}, but with replaced arguments. */
    public Object proceed(Object... newArgs) {
        if (newArgs != null && args != null && newArgs.length != args.length) {
            throw new IllegalArgumentException("proceed needs " + args.length + " arguments, got " + newArgs.length);
        }
        this.args = newArgs;
        return joinPoint.proceedFrom(cutIndex + 1, target, originalArgs, newArgs);
    }
}
