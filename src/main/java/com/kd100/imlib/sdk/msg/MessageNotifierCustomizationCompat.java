package com.kd100.imlib.sdk.msg;

import com.kd100.imlib.sdk.msg.model.IMMessage;

/**
 * Notifier customization that supplies the notification texts as CharSequence. Inheriting this type means that you need to
 * implement
 * {@link com.kd100.imlib.sdk.msg.MessageNotifierCustomizationCompat#makeNotifyContentChars(String, IMMessage)} and
 * {@link com.kd100.imlib.sdk.msg.MessageNotifierCustomizationCompat#makeTickerChars(String, IMMessage)};
 * the String variants always return null.
 */
public abstract class MessageNotifierCustomizationCompat implements MessageNotifierCustomization {


    abstract public CharSequence makeTickerChars(String sessionAccount, IMMessage message);

    abstract public CharSequence makeNotifyContentChars(String sessionAccount, IMMessage message);


    /**
     * Final so subclasses cannot supply String text here; these always return null, and the text
     * comes from the Chars variants. makeRevokeMsgTip stays unimplemented for subclasses.
     */
    @Override
    public final String makeTicker(String sessionAccount, IMMessage message) {
        return null;
    }

    @Override
    public final String makeNotifyContent(String sessionAccount, IMMessage message) {
        return null;
    }


}
