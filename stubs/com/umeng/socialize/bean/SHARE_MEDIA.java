// Stand-in for Umeng Share (SHARE_MEDIA): the share platforms the app names (not the vendor's code).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
