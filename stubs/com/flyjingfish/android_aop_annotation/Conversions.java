// Stand-in for AndroidAOP 2.x runtime: com.flyjingfish.android_aop_annotation.Conversions
// (boxing/unboxing helpers the woven code uses for the Object[] argument arrays).
package com.flyjingfish.android_aop_annotation;

public final class Conversions {
    private Conversions() {
    }

    public static boolean booleanValue(Object o) {
        return o != null && (Boolean) o;
    }

    public static Boolean booleanObject(boolean b) {
        return b;
    }

    public static int intValue(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    public static Integer intObject(int i) {
        return i;
    }

    public static String stringValue(Object o) {
        return (String) o;
    }
}
