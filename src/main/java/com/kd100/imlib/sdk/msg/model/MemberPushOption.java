/*
 * Mutable push settings for a group @-message: which accounts get a forced offline push, with what
 * text, and whether forcing is on. Forcing starts enabled, while the list and the content start
 * null. Readers must therefore handle null until the setters run.
 */
package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

/**
 * 群组@消息配置
 */

public class MemberPushOption implements Serializable {

    //需要离线推送的账号列表
    private List<String> forcePushList = null;
    //强制推送内容
    private String forcePushContent = null;
    //是否强制推送
    private boolean isForcePush = true;

    public List<String> getForcePushList() {
        return forcePushList;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public boolean isForcePush() {
        return isForcePush;
    }

    /**
     * Setting this false leaves the stored list and content untouched.
     */
    public void setForcePush(boolean forcePush) {
        isForcePush = forcePush;
    }

    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }
}
