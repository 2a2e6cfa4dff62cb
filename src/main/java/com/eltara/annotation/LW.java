/*
 * Fills annotated view fields by reflection and wires click listeners. Each go overload pairs a
 * host that supplies findViewById with an object whose fields are filled: either the activity or
 * view group itself, or a fragment or other object with a separate root view. findMethod locates
 * findViewById on the host. The field walker then scans the receiving object's class upward for at
 * most doTime levels, assigning FVBId fields and registering Click fields. Failures are caught and
 * printed, so one bad field silently skips the rest.
 */
package com.eltara.annotation;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * 简易ID化工具类
 *
 */
@Deprecated
public abstract class LW {

    /**
     * The view group is both the findViewById source and the object whose fields are filled, and
     * only its own class is scanned.
     */
    public static void go(ViewGroup view) {
        findAnotationAndSetValue(view);
    }

    public static void go(Activity activity) {
        findAnotationAndSetValue(activity);
    }

    /**
     * Lookups run on view while fields are set on host, which must implement View.OnClickListener
     * if any field carries Click.
     */
    public static void go(Object host, View view) {
        try {
            Method findViewById = findMethod(view);
            getFieldThenCallFindVieByIdAndSetClick(view, findViewById, host);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void go(Fragment fragment, View view) {
        try {
            Method findViewById = findMethod(view);
            getFieldThenCallFindVieByIdAndSetClick(view, findViewById, fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doTime sets how many class levels are scanned from the runtime class upward; for example, 2
     * covers that class and its direct superclass.
     */
    public static void go(ViewGroup view, int doTime) {
        findAnotationAndSetValue(view, doTime);
    }

    public static void go(Activity activity, int doTime) {
        findAnotationAndSetValue(activity, doTime);
    }

    public static void go(Object host, View view, int doTime) {
        try {
            Method findViewById = findMethod(view);
            getFieldThenCallFindVieByIdAndSetClick(view, findViewById, host, doTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void go(Fragment fragment, View view, int doTime) {
        try {
            Method findViewById = findMethod(view);
            getFieldThenCallFindVieByIdAndSetClick(view, findViewById, fragment, doTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void findAnotationAndSetValue(Object host) {
        findAnotationAndSetValue(host, 1);
    }

    private static void findAnotationAndSetValue(Object host, int doTime) {
        // This measures thread time, not wall time, so time spent blocked is left out of the
        // logged figure.
        long start = SystemClock.currentThreadTimeMillis();
        try {
            Method findViewById = findMethod(host);
            getFieldThenCallFindVieByIdAndSetClick(host, findViewById, host, doTime);
        } catch (Exception e) {
            Timber.d("error start-------------------------------");
            e.printStackTrace();
            Timber.d("error end-------------------------------");
        }
        long end = SystemClock.currentThreadTimeMillis();
        long useTime = end - start;
        Timber.d("reflect useTime=" + useTime);
    }

    /**
     * Climbs from the runtime class toward Object, and returns null when no class exposes a public
     * findViewById(int).
     */
    private static Method findMethod(Object host) {
        Method findViewById = null;
        Class aClass = host.getClass();
        while (findViewById == null && !aClass.equals(Object.class)) {
            try {
                findViewById = aClass.getMethod("findViewById", int.class);
            } catch (NoSuchMethodException e) {
                aClass = aClass.getSuperclass();
            }
        }
        return findViewById;
    }

    private static void getFieldThenCallFindVieByIdAndSetClick(Object host, Method findViewById, Object listener) throws IllegalAccessException, InvocationTargetException {
        getFieldThenCallFindVieByIdAndSetClick(host, findViewById, listener, 1);
    }

    /**
     * With doTime 1, time becomes 1 and the concrete class is scanned; then time 2 exceeds 1 and
     * the loop stops, so inherited fields are untouched. doTime 0 scans nothing.
     */
    private static void getFieldThenCallFindVieByIdAndSetClick(Object host, Method findViewById, Object listener, int doTime) throws IllegalAccessException, InvocationTargetException {
        Class aClass = listener.getClass();
        int time = 0;
        while (!aClass.equals(Object.class)) {
            time++;
            if (time > doTime) {
                break;
            }
            Timber.d("反射获取属性第" + time + "次");
            Field[] fields = aClass.getDeclaredFields();
            for (Field field : fields) {
                FVBId fvbId = field.getAnnotation(FVBId.class);
                Click click = field.getAnnotation(Click.class);
                // FVBId is handled before Click, so a field carrying both is filled first and then
                // given the listener.
                if (fvbId != null) {
                    int id = fvbId.value();
                    field.setAccessible(true);
                    View view = (View) findViewById.invoke(host, id);
                    field.set(listener, view);
                }
                if (click != null) {
                    field.setAccessible(true);
                    // The field must already hold a view, such as one just assigned through FVBId
                    // on the same field.
                    View view = (View) field.get(listener);
                    view.setOnClickListener((View.OnClickListener) listener);
                }
            }
            aClass = aClass.getSuperclass();
        }
    }
}
