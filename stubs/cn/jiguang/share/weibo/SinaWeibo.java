// Stand-in for Jiguang JShare (SinaWeibo): the platform's name constant, a plain value (not the vendor's code).
package cn.jiguang.share.weibo;

public final class SinaWeibo {
    public static final String Name = "SinaWeibo";

    private SinaWeibo() {
    }
}
