// Stand-in for Jiguang JShare (WechatMoments): the platform's name constant, a plain value (not the vendor's code).
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
