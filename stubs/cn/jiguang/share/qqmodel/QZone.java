// Stand-in for Jiguang JShare (QZone): the platform's name constant, a plain value (not the vendor's code).
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";

    private QZone() {
    }
}
