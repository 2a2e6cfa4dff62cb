/*
 * Receives SMS broadcasts and pulls a verification code out of matching messages. Each PDU in the
 * intent is decoded into a message. If the body contains the fixed marker text and both full-width
 * parentheses, the text between the first opening and first closing parenthesis goes to the
 * listener. Any exception, including a missing pdus extra, is caught and printed.
 */
package com.eltara.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

public class ValidCodeParser extends BroadcastReceiver {

	private ValidCodeGetListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = null;
		try {
			bundle = intent.getExtras();
			Object[] object = (Object[]) bundle.get("pdus");
			for (Object object2 : object) { // 解析短信 
				byte[] pdusmessage = (byte[]) object2;
				SmsMessage sms = SmsMessage.createFromPdu(pdusmessage);
				String content = sms.getMessageBody();//短信的内容
				if(content != null && content.contains("快递100验证码") && content.contains("（") && content.contains("）")){
					// Example: a body containing （1234） yields "1234". If the closing parenthesis
					// comes first, substring throws and the catch stops this broadcast.
					String validCode = content.substring(content.indexOf("（") + 1, content.indexOf("）"));
					// With no listener set, or with empty parentheses, the code is dropped.
					if(listener != null && !TextUtils.isEmpty(validCode)){
						listener.validCodeGet(validCode);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setValidCodeGetListener(ValidCodeGetListener listener){
		this.listener = listener;
	}

	public interface ValidCodeGetListener{
		public void validCodeGet(String validCode);
	}

}
