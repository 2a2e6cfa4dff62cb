/*
 * Defines the five share targets, each holding a lookup key, a Chinese display label and a
 * drawable icon id; callers can resolve a stored key back to a constant with getPlatformByName.
 */
package com.eltara.share.base;

import com.eltara.courier.R;

public enum SharePlatform {

    QQ("QQ","QQ",R.drawable.umeng_socialize_qq),
    QZONE("QZONE","QQ空间",R.drawable.umeng_socialize_qzone),
    WEIXIN_CIRCLE("WEIXIN_CIRCLE","朋友圈",R.drawable.umeng_socialize_wxcircle) ,
    WEIXIN("WEIXIN","微信",R.drawable.umeng_socialize_wechat),
    SINA("SINA","新浪",R.drawable.umeng_socialize_sina);



    private final String name;
    private final String cnName;
    private final int icon;

    SharePlatform(String name,String platformName, int icon) {
        this.name = name;
        this.cnName = platformName;
        this.icon = icon;
    }

    /**
     * Matches on the name field rather than the enum constant's own name, though they are equal
     * for all five entries; an unknown or null name returns WEIXIN instead of null.
     */
    public static SharePlatform getPlatformByName(String name){
        for (SharePlatform share : SharePlatform.values()) {
            if (share.getName().equals(name)) {
                return share;
            }
        }
        return WEIXIN;
    }

    public String getName() {
        return name;
    }

    public String getCnName() {
        return cnName;
    }

    public int getIcon() {
        return icon;
    }



}
