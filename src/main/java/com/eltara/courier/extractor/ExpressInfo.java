/*
 * Holds the fields extracted from a shipping label: tracking number, receiver and sender phone,
 * name and address, and a phone whose role could not be decided. isEmpty decides whether the
 * record is usable, and toString gives a readable dump of the filled fields.
 */
package com.eltara.courier.extractor;

import android.text.TextUtils;

/**
 * 智能寄件数据模型
 */

public class ExpressInfo {
    private static final String TAG = "ExpressInfo";
    /**
     * 运单号
     */
    public String number;
    /**
     * 收件人电话
     */
    public String receiverPhone;
    /**
     * 收件人姓名
     */
    public String receiverName;
    /**
     * 收件人地址
     */
    public String receiverAddress;
    /**
     * 寄件人电话
     */
    public String senderPhone;
    /**
     * 寄件人姓名
     */
    public String senderName;
    /**
     * 寄件人地址
     */
    public String senderAddress;
    /**
     * 不确认是收件人还是寄件人电话的号码
     */
    public String unsurePhone;

    /**
     * 是否是一个不完整的有效数据
     *
     * @return true 数据无效
     */
    public boolean isEmpty() {
        // Empty only when both the receiver phone and the unsure phone are missing or blank;
        // number, names, addresses and sender phone are ignored, so a record holding just a sender
        // phone still counts as empty.
        return (receiverPhone == null || receiverPhone.isEmpty()) && (unsurePhone == null || unsurePhone.isEmpty());
    }

    @Override
    public String toString() {
        // Only non-empty fields are appended, and senderName and senderAddress are not part of the
        // output.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(number)) {
            stringBuilder.append("快递单号:");
            stringBuilder.append(number);
        }
        if (!TextUtils.isEmpty(receiverPhone)) {
            // The receiver part starts on a new line and later fields begin with a comma, so the
            // text can start with a newline or comma when earlier fields are missing.
            stringBuilder.append("\n收件人电话:");
            stringBuilder.append(receiverPhone);
        }

        if (!TextUtils.isEmpty(receiverName)) {
            stringBuilder.append(",收件人姓名:");
            stringBuilder.append(receiverName);
        }
        if (!TextUtils.isEmpty(receiverAddress)) {
            stringBuilder.append(",收件人地址:");
            stringBuilder.append(receiverAddress);
        }
        if (!TextUtils.isEmpty(senderPhone)) {
            stringBuilder.append(",寄件人电话:");
            stringBuilder.append(senderPhone);
        }
        if (!TextUtils.isEmpty(unsurePhone)) {
            stringBuilder.append(",待确认电话:");
            stringBuilder.append(unsurePhone);
        }

        return stringBuilder.toString();
    }
}
