/*
 * Meizu channel singleton whose register, unregister and alias methods are all empty. Selecting it
 * through UpsBootstrap changes the current channel without contacting any push service, and any
 * previous channel is still unregistered.
 */
package com.eltara.courier.push.handler.impl;

import android.content.Context;

import com.eltara.courier.push.Channel;
import com.eltara.courier.push.handler.PushChannel;

/**
 * describe:魅族
 **/
public class MeiZuChannel implements PushChannel {
    public final static String APP_ID = "YOUR_MEIZU_APP_ID";
    public final static String APP_KEY = "YOUR_MEIZU_APP_KEY";
    public final static MeiZuChannel INSTANCE = new MeiZuChannel();

    private MeiZuChannel() {
    }

    @Override
    public String name() {
        return Channel.MeiZuPush.name();
    }

    @Override
    public void register(Context context) {
        //暂不接入
    }

    @Override
    public void unRegister(Context context) {
    }

    @Override
    public void setAlias(final Context context, String alias) {
    }

    @Override
    public void unSetAlias(final Context context, String alias) {

    }

}
