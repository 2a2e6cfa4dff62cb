/*
 * Lists the five share and login platforms, each pairing the SDK platform name with a Chinese
 * display label and an icon resource. Callers use the SDK name to look up a constant and read its
 * label and icon for display.
 */
package com.eltara.courier.jiguang;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.eltara.courier.base.R;

public enum EPlatform {
    Qq(QQ.Name, "QQ", R.drawable.umeng_socialize_qq),
    QqZone(QZone.Name, "QQ空间", R.drawable.umeng_socialize_qzone),
    WeChat_Circle(WechatMoments.Name, "朋友圈", R.drawable.umeng_socialize_wxcircle),
    WeChat(Wechat.Name, "微信", R.drawable.umeng_socialize_wechat),
    Sina(SinaWeibo.Name, "新浪", R.drawable.umeng_socialize_sina);

    /**
     * SDK platform name; it is both what lookups match on and what is passed to the login calls.
     */
    private final String name;
    private final String cnName;
    private final int icon;

    EPlatform(String name, String cnName, int icon) {
        this.name = name;
        this.cnName = cnName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getCnName() {
        return cnName;
    }

    /**
     * Scans the constants in declaration order and returns the first whose SDK name equals the
     * argument. Any unmatched input, null included because equals(null) is false, yields WeChat.
     * For example, SinaWeibo.Name gives Sina, and an unmatched string gives WeChat.
     */
    public static EPlatform getPlatformByName(String platformName) {
        for (EPlatform value : EPlatform.values()) {
            if (value.getName().equals(platformName)) {
                return value;
            }
        }
        return EPlatform.WeChat;
    }

    public int getIcon() {
        return icon;
    }
}
