// Stand-in for Jiguang JAnalytics (f.a_2, the name the in-tree aop fragments import): page tracking is not available here; the hooks do nothing (not the vendor's code).
package cn.jiguang.analytics.android.f;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public static void a(Object fragment) {
    }

    public static void b(Object fragment) {
    }

    public static void c(Object fragment) {
    }

    public void a(Object fragment, boolean isVisibleToUser) {
    }

    public void b(Object fragment, boolean hidden) {
    }
}
