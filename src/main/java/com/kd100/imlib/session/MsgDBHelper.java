package com.kd100.imlib.session;

/**
 * 本地消息表 帮助类
 */
public class MsgDBHelper {

}
