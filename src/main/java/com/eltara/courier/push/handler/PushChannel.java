package com.eltara.courier.push.handler;

import android.content.Context;

/**
 * describe:
 * 推送通道
 **/
public interface PushChannel {
    /**
     * 通道名称
     *
     * @return name
     */
    String name();

    /**
     * 注册应用
     */
    void register(Context context);

    /**
     * 取消注册
     */
    void unRegister(Context context);

    /**
     * 设置别名
     */
    void setAlias(final Context context, String alias);

    /**
     * 解绑别名
     */
    void unSetAlias(final Context context, String alias);
}
