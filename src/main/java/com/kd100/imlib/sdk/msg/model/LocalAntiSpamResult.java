/*
 * Immutable result of a local anti-spam check: an operation code plus the replacement content.
 */
package com.kd100.imlib.sdk.msg.model;

/**
 * 发送消息-本地反垃圾-结果
 */
public class LocalAntiSpamResult {

    //操作, 是否替换了消息内容
    private int operator;

    //若操作为替换, 为替换后的内容
    private String content;

    /**
     * Both values are fixed here, and content applies only when the operator marks a replacement.
     */
    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
