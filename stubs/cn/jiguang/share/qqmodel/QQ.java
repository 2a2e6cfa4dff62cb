// Stand-in for Jiguang JShare (QQ): the platform's name constant, a plain value (not the vendor's code).
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";

    private QQ() {
    }
}
