package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 发送消息-易盾反垃圾
 */
public class NIMAntiSpamOption implements Serializable {

    //反垃圾配置id
    public String antiSpamConfigId;

    //自定义反垃圾消息内容
    public String content;

    //消息内容是否需要过易盾反垃圾
    public boolean enable = true;
}
