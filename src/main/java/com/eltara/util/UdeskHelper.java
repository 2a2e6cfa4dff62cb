/*
 * Opens the Udesk chat screen for the logged-in courier. It builds a user-info map from LoginData,
 * configures the SDK with voice off and a fixed group id, then enters the chat from the
 * application context. getUdeskToken supplies one token that serves both as the map's sdk_token
 * and as the entryChat token, so both name the same user.
 */
package com.eltara.util;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.pojo.login.LoginData;

import java.util.HashMap;
import java.util.Map;

public abstract class UdeskHelper {

    /**
     * 跳转到UdeskWeb平台
     */
    public static void toUdeskPage() {
        // Read once so the sdk_token in the map and the token passed to entryChat are the same
        // string.
        String udeskToken = getUdeskToken();
        Map<String,String> info = new HashMap<>();
        //唯一标识此用户的token
        info.put("sdk_token",udeskToken);
        //用户真实的昵称
        info.put("nick_name", LoginData.getInstance().getLoginData().getName());
        //用户的电话
        String tra = LoginData.getInstance().getLoginData().getPhone();
        // When StringUtils.isEmpty reports no phone, the literal "unknown" is sent instead.
        if(StringUtils.isEmpty(tra)){
            tra = "unknown";
        }
        info.put("cellphone", tra);
        //用户的描述信息
        info.put("description", LoginData.getInstance().getLoginData().getName());

        UdeskConfig.Builder builder = new UdeskConfig.Builder();
        //设置用户自定义信息
        builder.setDefualtUserInfo(info);
        //设置是否使用语音
        builder.setUseVoice(false);
        //跳转技能组
        builder.setGroupId("74441",false);
        UdeskConfig udeskConfig = builder.build();

        //跳转到聊天窗口
        UdeskSDKManager.getInstance().entryChat(BaseApplication.get(), udeskConfig,udeskToken);
    }

    /**
     * 获取udesk的token
     */
    public static String getUdeskToken() {
        // Concatenating with "" turns the courier id into its string form; AppInfo.getTra is used
        // only when that string is empty.
        String udeskToken = LoginData.getInstance().getLoginData().getCourierId()+"";
        if (StringUtils.isEmpty(udeskToken)) {
            udeskToken = AppInfo.getTra(ContextUtils.getContext());
        }
        return udeskToken;
    }
}
