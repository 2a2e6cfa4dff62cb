package com.eltara.courier.user.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码获取。
 * 通过广播接收短信，然后利用正则表达式截取出验证码。
 */
public class ValidCodeParser extends BroadcastReceiver {
    /**
     * Takes a whole run of at least four ASCII letters or digits that holds at least one digit, so
     * plain words are skipped; the lookarounds keep it from matching inside a longer run. In
     * "验证码8812，" it yields 8812, because Chinese characters fall outside the class.
     */
    private static final Pattern PATTERN_VALID_CODE = Pattern.compile("(?<![a-zA-Z0-9])(?=[a-zA-Z]*[0-9])([a-zA-Z0-9]{4,})(?![a-zA-Z0-9])");
    private ValidCodeGetListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the extras or "pdus" are missing this throws, and the catch below drops the SMS.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                String msgText = smsMessage.getMessageBody();
                Matcher matcherValidCode = PATTERN_VALID_CODE.matcher(msgText);
                // Only the first match of each message is used. The first reported code ends the
                // loop. With no listener set, every PDU is scanned with no effect.
                if (matcherValidCode.find()) {
                    String code = matcherValidCode.group(0);
                    if (listener != null && !TextUtils.isEmpty(code)) {
                        listener.validCodeGet(code);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setValidCodeGetListener(ValidCodeGetListener listener) {
        this.listener = listener;
    }

    //回调
    public interface ValidCodeGetListener {
        void validCodeGet(String validCode);
    }
}
