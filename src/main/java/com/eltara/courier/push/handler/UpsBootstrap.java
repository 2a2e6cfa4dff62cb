/*
 * Picks one vendor push channel from a server-supplied config and keeps it as the app-wide current
 * channel. The public register() fetches the config through PushApi and checks it. The private
 * register(Channel) then maps the enum to a PushChannel singleton, passes the channel to
 * UpsUtils.saveChannel, registers the new channel and only then unregisters the previous one.
 * unRegister, setAlias and unSetAlias are forwarded to whichever channel is current and do nothing
 * before one is set. mCurrentChannel and mUnregistered are the shared state, and exceptions are
 * logged instead of thrown.
 */
package com.eltara.courier.push.handler;

import android.content.Context;

import com.eltara.courier.base.api.ApiDataResult;
import com.eltara.courier.push.Channel;
import com.eltara.courier.push.api.ChannelConfig;
import com.eltara.courier.push.api.PushApi;
import com.eltara.courier.push.handler.impl.HuaWeiChannel;
import com.eltara.courier.push.handler.impl.JiGuangChannel;
import com.eltara.courier.push.handler.impl.MeiZuChannel;
import com.eltara.courier.push.handler.impl.OppoChannel;
import com.eltara.courier.push.handler.impl.XiaoMiChannel;
import com.eltara.courier.push.util.UpsUtils;

import rx.Subscriber;

import timber.log.Timber;

/**
 * describe:UPS 推送的各种逻辑
 **/
public class UpsBootstrap {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static UpsBootstrap sInstance;
    /**
     * Set only by the constructor, so it stays null until getInstance has been called once.
     */
    private static Context sContext;
    private PushChannel mCurrentChannel;//当前推送渠道
    /**
     * True after unRegister until the next successful register, so register does not skip a
     * channel that is still stored in mCurrentChannel but no longer registered.
     */
    private boolean mUnregistered;

    /**
     * Returns the singleton for each mapped constant. Any other constant gives null, which
     * register treats as nothing to switch to.
     */
    private PushChannel getPushChannel(Channel channel) {
        switch (channel) {
            case MiPush:
                return XiaoMiChannel.INSTANCE;
            case OppoPush:
                return OppoChannel.INSTANCE;
            case HuaWeiPush:
                return HuaWeiChannel.INSTANCE;
            case MeiZuPush:
                return MeiZuChannel.INSTANCE;
            case JiGuangPush:
                return JiGuangChannel.INSTANCE;
        }
        return null;
    }

    /**
     * The context is used only on the first call. Later calls ignore their argument and return the
     * existing instance.
     */
    public static UpsBootstrap getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UpsBootstrap.class) {
                if (sInstance == null) {
                    sInstance = new UpsBootstrap(context);
                }
            }
        }
        return sInstance;
    }

    private UpsBootstrap(Context context) {
        // Stores the application context so that the static field outlives any Activity or Service
        // that was passed in.
        sContext = context.getApplicationContext();
    }

    private void register(Channel channel) {
        try {
            PushChannel pushChannel = getPushChannel(channel);
            // Runs before the null check, so a channel with no PushChannel mapping is still saved.
            UpsUtils.saveChannel(sContext, channel);//保存一下配置的渠道
            if (pushChannel == null) {
                return;
            }
            // Leaves things unchanged if the same channel is fetched again while it is still
            // registered, so repeated fetches do not register twice.
            if (mCurrentChannel == pushChannel && !mUnregistered) {
                return;
            }
            // Example: Oppo is current, unRegister runs, then MiPush is fetched. prePushChannel is
            // null, so Oppo is not unregistered a second time.
            PushChannel prePushChannel = mUnregistered ? null : mCurrentChannel;
            mCurrentChannel = pushChannel;
            // The new channel is registered before the old one is unregistered. If this throws,
            // mCurrentChannel already points to the new channel and the old one stays registered.
            pushChannel.register(sContext);
            mUnregistered = false;
            if (prePushChannel != null) {
                prePushChannel.unRegister(sContext);
            }
            Timber.d("register:%s", mCurrentChannel.name());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Asynchronous. The channel switch happens in onNext, whenever the fetch delivers its result.
     */
    public void register() {
        PushApi.fetchChannel()
                .subscribe(new Subscriber<ApiDataResult<ChannelConfig>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(ApiDataResult<ChannelConfig> channelResult) {
                        // A missing, failed or empty result is sent to the same logging path as a
                        // network error.
                        if (channelResult == null || !channelResult.isSuccess() || channelResult.getData() == null) {
                            onError(new Exception("获取渠道配置失败"));
                            return;
                        }
                        final Channel channel = channelResult.getData().channel;
                        // A null channel in the config keeps the current channel unchanged.
                        if (channel == null) {
                            return;
                        }
                        register(channel);
                    }
                });
    }

    public void unRegister() {
        try {
            if (mCurrentChannel != null) {
                mCurrentChannel.unRegister(sContext);
                // The flag is set only if the channel's unRegister returned without throwing.
                mUnregistered = true;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Aliases set before any channel is registered are dropped, not queued.
     */
    public void setAlias(String alias) {
        try {
            if (mCurrentChannel != null) {
                mCurrentChannel.setAlias(sContext, alias);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void unSetAlias(String alias) {
        try {
            if (mCurrentChannel != null) {
                mCurrentChannel.unSetAlias(sContext, alias);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
