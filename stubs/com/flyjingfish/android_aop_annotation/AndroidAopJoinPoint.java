// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
// (the join point the woven code builds for each intercepted method and calls joinPointExecute on).
package com.flyjingfish.android_aop_annotation;

import android.util.Log;

import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod;
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One intercepted method. joinPointExecute runs the aspects named by setCutMatchClassNames (each a
 * {@link MatchClassMethod}, made by its "Name$$AndroidAopClass" {@link MatchClassMethodCreator} or
 * by its no-argument constructor), then the aspects bound to annotations on the method (a
 * {@link BasePointCut} found as "pkg.cut.NameCut" for an annotation "pkg.annotations.Name"), in that
 * order; the last proceed() runs the original body through the {@link InvokeMethod}.
 */
public final class AndroidAopJoinPoint {
    private static final String TAG = "AndroidAopJoinPoint";
    /** Aspect instances by class name, shared by all join points, as the aspects keep no per-call state. */
    private static final Map<String, Object> CUTS = new ConcurrentHashMap<>();
    private static final Object MISSING = new Object();

    private final String invokeClassName;
    private final Class<?> targetClass;
    private final String originalMethodName;
    private final String targetMethodName;
    private final boolean isStatic;
    private final Object target;

    private String[] cutMatchClassNames = new String[0];
    private Class<?>[] argClasses = new Class<?>[0];
    private String[] paramNames = new String[0];
    private Class<?> returnClass = void.class;
    private InvokeMethod invokeMethod;
    private boolean isSuspend;

    private volatile List<Object[]> chain;

    public AndroidAopJoinPoint(String invokeClassName, Class<?> targetClass, String originalMethodName,
                               String targetMethodName, boolean isStatic, Object target) {
        this.invokeClassName = invokeClassName;
        this.targetClass = targetClass;
        this.originalMethodName = originalMethodName;
        this.targetMethodName = targetMethodName;
        this.isStatic = isStatic;
        this.target = target;
    }

    public void setCutMatchClassNames(String[] names) {
        this.cutMatchClassNames = names == null ? new String[0] : names;
        this.chain = null;
    }

    public void setArgClasses(Class<?>[] argClasses) {
        this.argClasses = argClasses == null ? new Class<?>[0] : argClasses;
        this.chain = null;
    }

    public void setParamNames(String[] paramNames) {
        this.paramNames = paramNames == null ? new String[0] : paramNames;
    }

    public void setReturnClass(Class<?> returnClass) {
        this.returnClass = returnClass;
    }

    public void setInvokeMethod(InvokeMethod invokeMethod, boolean isSuspend) {
        this.invokeMethod = invokeMethod;
        this.isSuspend = isSuspend;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getOriginalMethodName() {
        return originalMethodName;
    }

    public String getTargetMethodName() {
        return targetMethodName;
    }

    public String getInvokeClassName() {
        return invokeClassName;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public Class<?>[] getArgClasses() {
        return argClasses.clone();
    }

    public String[] getParamNames() {
        return paramNames.clone();
    }

    public Class<?> getReturnClass() {
        return returnClass;
    }

    /**
     * Runs the method through its aspects with {@code args} (null when it has no parameters).
     * {@code continuation} is the caller's continuation for suspend bodies; the woven calls pass null.
     * Whatever the aspects or the body throw reaches the caller unchanged.
     */
    public Object joinPointExecute(Object[] args, Object continuation) {
        Object[] original = args == null ? null : args.clone();
        return proceedFrom(0, target, original, args);
    }

    /** Runs the aspect at {@code index}, or the body once every aspect has proceeded. */
    Object proceedFrom(int index, Object callTarget, Object[] originalArgs, Object[] args) {
        List<Object[]> cuts = chain();
        if (index >= cuts.size()) {
            if (invokeMethod == null) {
                throw new IllegalStateException("no InvokeMethod set for " + targetClass.getName() + "." + originalMethodName);
            }
            return invokeMethod.invoke(callTarget, args);
        }
        Object[] cut = cuts.get(index);
        ProceedJoinPoint pjp = new ProceedJoinPoint(this, index, callTarget, originalArgs, args);
        if (cut[0] instanceof MatchClassMethod) {
            return ((MatchClassMethod) cut[0]).invoke(pjp, originalMethodName);
        }
        @SuppressWarnings("unchecked")
        BasePointCut<Annotation> pointCut = (BasePointCut<Annotation>) cut[0];
        return pointCut.invoke(pjp, (Annotation) cut[1]);
    }

    /** The aspects, in order: {aspect, annotation or null}. Built once per join point. */
    private List<Object[]> chain() {
        List<Object[]> c = chain;
        if (c != null) {
            return c;
        }
        c = new ArrayList<>();
        ClassLoader loader = targetClass != null && targetClass.getClassLoader() != null
                ? targetClass.getClassLoader() : AndroidAopJoinPoint.class.getClassLoader();
        for (String name : cutMatchClassNames) {
            Object cut = matchCut(name, loader);
            if (cut != null) {
                c.add(new Object[]{cut, null});
            }
        }
        for (Annotation anno : methodAnnotations()) {
            Object cut = annotationCut(anno.annotationType(), loader);
            if (cut != null) {
                c.add(new Object[]{cut, anno});
            }
        }
        chain = c;
        return c;
    }

    private static Object matchCut(String name, ClassLoader loader) {
        Object cached = CUTS.get(name);
        if (cached == null) {
            cached = MISSING;
            try {
                Class<?> creator = Class.forName(name + "$$AndroidAopClass", true, loader);
                cached = ((MatchClassMethodCreator) creator.getDeclaredConstructor().newInstance()).newInstance();
            } catch (ClassNotFoundException e) {
                cached = newInstance(name, loader);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "cannot create aspect " + name, e);
            }
            if (!(cached instanceof MatchClassMethod)) {
                if (cached != MISSING) {
                    Log.w(TAG, name + " is not a MatchClassMethod");
                }
                cached = MISSING;
            }
            CUTS.put(name, cached);
        }
        return cached == MISSING ? null : cached;
    }

    private static Object annotationCut(Class<? extends Annotation> annoType, ClassLoader loader) {
        String annoName = annoType.getName();
        Object cached = CUTS.get(annoName);
        if (cached == null) {
            cached = MISSING;
            Package pkg = annoType.getPackage();
            String pkgName = pkg == null ? "" : pkg.getName();
            int dot = pkgName.lastIndexOf('.');
            if (dot > 0 && pkgName.endsWith(".annotations")) {
                Object cut = newInstance(pkgName.substring(0, dot) + ".cut." + annoType.getSimpleName() + "Cut", loader);
                if (cut instanceof BasePointCut) {
                    cached = cut;
                }
            }
            CUTS.put(annoName, cached);
        }
        return cached == MISSING ? null : cached;
    }

    private static Object newInstance(String name, ClassLoader loader) {
        try {
            return Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "aspect class not found: " + name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot create aspect " + name, e);
        }
        return MISSING;
    }

    /** Runtime annotations on the intercepted method (its original or its moved body). */
    private List<Annotation> methodAnnotations() {
        List<Annotation> result = new ArrayList<>();
        if (targetClass == null) {
            return result;
        }
        for (String name : new String[]{originalMethodName, targetMethodName}) {
            if (name == null) {
                continue;
            }
            try {
                Method m = targetClass.getDeclaredMethod(name, argClasses);
                for (Annotation a : m.getDeclaredAnnotations()) {
                    if (!a.annotationType().getName().startsWith("java.") && !a.annotationType().getName().startsWith("kotlin.")) {
                        result.add(a);
                    }
                }
            } catch (NoSuchMethodException | LinkageError | SecurityException ignored) {
                // Not declared under this name: nothing bound by annotation.
            }
        }
        return result;
    }
}
