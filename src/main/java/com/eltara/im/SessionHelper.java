/*
 * Static glue for the KimUIKit chat UI. startP2PSession opens a one-to-one session, optionally at
 * an anchor message. init installs, in order, a session click listener, a message forward filter,
 * the common P2P customization and a recent-contacts customization with KimUIKit. The
 * customization objects live in static fields, so one instance is shared across the process.
 */
package com.eltara.im;

import android.app.Activity;
import android.content.Context;

import com.kd100.im.uikit.api.KimUIKit;
import com.kd100.im.uikit.api.model.recent.RecentCustomization;
import com.kd100.im.uikit.api.model.session.SessionCustomization;
import com.kd100.im.uikit.api.model.session.SessionEventListener;
import com.kd100.im.uikit.business.session.module.MsgForwardFilter;
import com.kd100.im.uikit.impl.customization.DefaultRecentCustomization;
import com.kd100.imlib.sdk.KIMClient;
import com.kd100.imlib.sdk.msg.MsgService;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.LocalAntiSpamResult;
import com.kd100.imlib.sdk.msg.model.RecentContact;
import com.kd100.imlib.sdk.robot.model.RobotAttachment;

public class SessionHelper {

    public static final boolean USE_LOCAL_ANTISPAM = true;

    /**
     * ****************************************** 启动聊天 ***************************************
     */public static void startP2PSession(Context context, String account) {
        // Passes a null anchor, so the session opens without a target message.
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        KimUIKit.startP2PSession(context, account, anchor);
    }

    public static void startTeamSession(Context context, String tid) {
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
    }

    public static void startTeamSession(Context context, String tid, Class<? extends Activity> backToClass, IMMessage anchor) {
    }

    /**
     * ***************************************** 注册/初始化 ***********************************************
     */

    public static void init() {

        registerViewHolders();

        // 设置会话中点击事件响应处理
        setSessionListener();

        // 注册消息转发过滤器
        registerMsgForwardFilter();

        KimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());

        // The recent customization is built on the first call and the same object is reused on
        // later calls.
        KimUIKit.setRecentCustomization(getRecentCustomization());
    }

    private static SessionCustomization p2pCustomization;

    private static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    /**
     * Runs the message text through the local anti-spam word list, with "**" as the replacement,
     * and returns whether to go on. Operator 1 swaps in the replaced text and returns true.
     * Operator 2 returns false. Operator 3 flags the message as client anti-spam and returns true.
     * Any other operator leaves the message unchanged and returns true.
     */
    private static boolean checkLocalAntiSpam(IMMessage msg) {
        // 和本地反垃圾词库匹配替换后的msg
        LocalAntiSpamResult result = KIMClient.getService(MsgService.class).checkLocalAntiSpam(msg.getContent(), "**");
        // A null result maps to 0, so the switch falls through to true without touching result.
        int operator = result == null ? 0 : result.getOperator();
        switch (operator) {
            case 1:
                msg.setContent(result.getContent());
                break;
            case 2:
                return false;
            case 3:
                msg.setClientAntiSpam(true);
                return true;
        }
        return true;
    }

    /**
     * *************************** 定制化 ****************************
     */

    private static void registerViewHolders() {
    }

    // 转发过滤器
    private static void registerMsgForwardFilter() {
        // shouldIgnore returns false for every message, so the filter excludes nothing from
        // forwarding.
        KimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return false;
            }
        });
    }

    /**
     * Maps a message type to a short preview. Text and tip messages show their own content, and
     * media types show a bracketed label. Any other type falls to the default label, which carries
     * a trailing space.
     */
    private static String getMsgDigest(IMMessage msg) {
        switch (msg.getMsgType()) {
            case text:
            case tip:
                return msg.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音消息]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            default:
                return "[自定义消息] ";
        }
    }

    private static RecentCustomization recentCustomization;

    private static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            // The override only delegates to DefaultRecentCustomization, so digests match the
            // default behavior.
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    return super.getDefaultDigest(recent);
                }
            };
        }
        return recentCustomization;
    }

    /**
     * 会话窗口的事件监听设置。
     */
    private static void setSessionListener() {
        KimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The cast below is reached only for incoming robot messages, and it relies on
                // those messages carrying a RobotAttachment.
                if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In) {
                    RobotAttachment attachment = (RobotAttachment) message.getAttachment();
                    if (attachment.isRobotSend()) {

                    }
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        });
    }

}
