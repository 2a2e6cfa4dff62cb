/*
 * Jiguang channel singleton that only records a register flag. Its unregister and alias methods
 * are empty, so forwarding from UpsBootstrap has no effect beyond name().
 */
package com.eltara.courier.push.handler.impl;

import android.content.Context;

import com.eltara.courier.push.Channel;
import com.eltara.courier.push.handler.PushChannel;

public class JiGuangChannel implements PushChannel {

    public final static JiGuangChannel INSTANCE = new JiGuangChannel();

    private boolean isRegister = false;
    private final int sequence = 0;

    private JiGuangChannel() {
    }


    @Override
    public void register(Context context) {
        // The flag is set once and never cleared, because unRegister does nothing.
        if (!isRegister) {
            isRegister = true;
        }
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

    @Override
    public String name() {
        return Channel.JiGuangPush.name();
    }
}
