/*
 * Sets up the JiGuang share SDK when init is called. It builds one PlatformConfig holding the
 * WeChat, QQ and Sina Weibo credentials, turns SDK debug mode off, and then passes the context and
 * config to JShareInterface.init.
 */
package com.eltara.share.impl

import android.content.Context
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatformConfig
import com.eltara.share.base.JGShareBaseImpl

class JGShareImpl : JGShareBaseImpl() {
    override fun init(context: Context) {
        var platformConfig = PlatformConfig()
        platformConfig.setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET").setQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
            .setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://sns.whalecloud.com/sina2/callback")
        JShareInterface.setDebugMode(false)
        JShareInterface.init(context, platformConfig);
    }
}
