// Stand-in for Jiguang JAnalytics (f.FragmentTracker, the name the in-tree aop fragments import): page tracking is not available here; the hooks do nothing (not the vendor's code).
package cn.jiguang.analytics.android.f;

public final class FragmentTracker {

    private static final FragmentTracker INSTANCE = new FragmentTracker();

    private FragmentTracker() {
    }

    public static FragmentTracker getInstance() {
        return INSTANCE;
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentStop(Object fragment) {
    }

    public void onHiddenChanged(Object fragment, boolean hidden) {
    }

    public void onUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
