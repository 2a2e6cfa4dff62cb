// Stand-in for Jiguang JShare (Wechat): the platform's name constant, a plain value (not the vendor's code).
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
