package com.eltara.courier.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 解析验证码
 */

public class ValidCodeParser extends BroadcastReceiver {

    /**
     * 该正则中*号不能连用,如"\d*"这样的设置,否则会造成匹配出来一个空字符串的现象
     */
    private static final Pattern PATTERN_VALID_CODE = Pattern.compile("(?<![a-zA-Z0-9])(?=[a-zA-Z]*[0-9])([a-zA-Z0-9]{4,})(?![a-zA-Z0-9])");

    // 验证码获取回调
    private ValidCodeGetListener listener;

    /**
     * Only the first code found across all PDUs is delivered, and then the method returns. Without
     * a listener the messages are still scanned but nothing is reported. Any exception, such as
     * missing extras or a null body, is printed and dropped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            //用来接收短信信息的数组
            Object[] pdusArray = (Object[]) bundle.get("pdus");

            String messageBody;
            SmsMessage msg;
            // Each PDU is parsed and searched separately, so a message split over several PDUs is
            // matched one part at a time.
            for (Object pdus : pdusArray) {
                //创建短信对象并从pdu提取短信文本内容
                msg = SmsMessage.createFromPdu((byte[]) pdus);
                messageBody = msg.getMessageBody();

                //正则表达式查找是否有验证码
                Matcher matcher = PATTERN_VALID_CODE.matcher(messageBody);
                // Only the first run of four or more ASCII letters or digits containing at least
                // one digit in a body is tried. Later such runs in the same body are never
                // considered.
                if (matcher.find()) {
                    String verifyCode = matcher.group(0);
                    if (listener != null && !TextUtils.isEmpty(verifyCode)) {
                        listener.validCodeGet(verifyCode);
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ValidCodeGetListener {
        void validCodeGet(String verifyCode);
    }

    public void setValidCodeGetListener(ValidCodeGetListener listener) {
        this.listener = listener;
    }
}
