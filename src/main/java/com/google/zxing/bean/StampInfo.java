/*
 * Pairs a sender's name, phone and print status with the order data as JSON.
 */
package com.google.zxing.bean;

import org.json.JSONObject;

public class StampInfo {
    public String senderName;//发件人名字
    public String senderPhone;//发件人电话
    public int printStatus;//打印状态
    //json订单信息
    public JSONObject orderJson;
}
