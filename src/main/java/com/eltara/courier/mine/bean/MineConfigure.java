package com.eltara.courier.mine.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的 页面配置(部分)信息
 */
public class MineConfigure {

    /**
     * 不为 1 代表未领取奖励
     */
    public int newMsgFlag;

    /**
     * 1 表示新用户，不为 1 代表不是新用户
     */
    public int newComesFlag;


    public int mktRoleTypeSetUp;

    /**
     * 取值 OPEN/CLOSE/WAITING
     */
    public String mktStatus;

    /**
     * 值为字符串　"0" 就是能共享电子面单，其他都是不能共享电子面单
     */
    public String needMktElec;

    public String mktName;

    /**
     * 取值 0/1/3/4/5
     */
    public String kdrec;

    public int kdrecNew = -1;

    public String wishesSentIncome;

    public String wishesSentPayed;

    /**
     * The -1 default means the feature is unavailable. The values 0, 1 and 2 mean condition not
     * met, condition met and already applied.
     */
    public int wishesSentStatus = -1;

    /**
     * The -1 default makes isNewPushOrder false. Any other value, including 0, enables it, and 4
     * also means deposit refund in progress.
     */
    public int dispatchPage = -1;

    // ######### 以下是派件分成配置 ####################

    public int dispatchInviteActive;

    public String dispatchInviteCashback;

    public int dispatchInviteCashbackTodayCount;

    public String dispatchInviteCashbackTotal;

    public String dispatchInviteCashbackWait;

    // #############  菜单配置信息  ###########################

    public String menuConf;

    public List<MenuConfByRole> bigMenu;

    public List<MenuConfByRole> smallMenu;

    // #############  计算型存储  ###############################
    public int getDispatchPage(){
        return this.dispatchPage;
    }

    /**
     * 是不是新人
     * @return
     */
    public boolean isNewUser() {
        return newComesFlag == 1;
    }


    /**
     * 是否要显示领取福利 要先判断 isActive() 为 true 才可以显示
     * @return
     */
    public boolean isShowReward() {
        // Same test as isNewUser; only newComesFlag 1 shows the reward.
        return newComesFlag == 1;
    }

    /**
     *
     * @return true 表示已经拿过奖励，false 表示未拿奖励
     */
    public boolean hasGotReward() {
        return newMsgFlag == 1;
    }

    /**
     * 新人共享角色设置完成了
     * @return
     */
    public boolean isRoleSetup(){
        // Only 1 counts as set up, and the 0 default reads as not set up.
        return mktRoleTypeSetUp == 1;
    }

    /**
     * 分享电子面单功能（营销网点）是否开启
     * @return true 表示开启
     */
    public boolean isMktOpen() {
        return "OPEN".equals(mktStatus);
    }

    /**
     * 共享电子面单（营销网点）是否需要电 | public String needMktElec;
     * @return true 是不需要电的
     */
    public boolean isShareEle() {
        // Only the exact string "0" counts, so null or any other text reads as needing it.
        return "0".equals(needMktElec);
    }

    /**
     * 旧的功能：是否开启老版本的 派单功能的开关（能不能在极光接单）
     * @return true 表示开启了
     */
    public boolean isOldPushOrderOpen() {
        // Only the string "1" opens it, so the documented values 0, 3, 4 and 5 all read as closed.
        return "1".equals(kdrec);
    }

    /**
     * 是否显示 新卡券页面，和美团那个 极光推送打开的 webview
     * @Desc
     * 1. 如果没有接口不用处理，显示原本配置
     * 2. 如果值为 0，则弹 toast 提示
     * 3. 如果值为 1，则弹 toast 提示加跳转 webview
     * 4. 如果值为 2，则恢复为原来配置
     * 5. 如果值为 3，则走老逻辑
     * 6. 如果值为 4，则走抢单页
     * 7. 如果值为 5，走新老逻辑
     * @return
     */
    public boolean isNewPushOrder(){
        // Only absence (-1) is checked here, and callers branch on the actual value.
        return dispatchPage != -1;
    }

    /**
     * 好易寄功能是否可用
     * @return true 可用 false 不可用
     */
    public boolean isWishSentShouldShow(){
        return wishesSentStatus != -1;
    }

    /**
     * 好易寄（为寄而生）， 是否已经申请过
     * @return  true 表示已申请
     */
    public boolean isWishSentIsApplied(){
        return wishesSentStatus == 2;
    }

    /**
     * 好易寄（为寄而生）基本条件是否达到
     * @Desc isApplied() 为 false 时才用判断 ！！！！！
     * @return true 表示达到了
     */
    public boolean isWishSentReceiveBaseCondition(){
        return wishesSentStatus == 1;
    }

    /**
     * 好易寄（为寄而生）基本条件是否没有达到
     * @Desc isApplied() 为 false 时才用判断 ！！！！！
     * @return
     */
    public boolean isWishSentNotReceiveBaseCondition(){
        return wishesSentStatus == 0;
    }

    /**
     * 今日领款额度，值是字符串（如果判断投诉不收奖金额度需要使用 wishesSentPayed）
     * @return
     */
    public String getTodayGetMoney(){
        return wishesSentPayed;
    }

    /**
     * 今日领款判断当前投诉有没有投诉就也需要用到这个值
     * @return
     */
    public String getTodayBetterSendEarn(){
        return wishesSentIncome;
    }

    /**
     * 获取派件分成信息
     * @return
     */
    public DispatchInvite getDispatchInvite() {
        DispatchInvite invite = new DispatchInvite(
                dispatchInviteActive,
                dispatchInviteCashback,
                dispatchInviteCashbackTodayCount,
                dispatchInviteCashbackTotal,
                dispatchInviteCashbackWait
        );
        return invite;
    }

    /**
     * Filled lazily on first access and then kept, so later changes to menuConf are not picked up.
     */
    private Map<String, MenuConf> menuConfMap;

    /**
     * 解析 menuConf（json 对象，每个 key 对应一个菜单配置），结果缓存
     */
    public Map<String, MenuConf> getMenuConfMap() {

        if (menuConfMap == null) {

            menuConfMap = new HashMap<>();
            // A null or empty menuConf still caches an empty map, so parsing is never retried.
            if (TextUtils.isEmpty(menuConf)) {
                return menuConfMap;
            }

            try {
                JSONObject jsonObject = new JSONObject(menuConf);
                Iterator<String> keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString returns a nested object as its JSON text, so a value may be an
                    // object or a JSON string.
                    String value = jsonObject.optString(key);
                    // A value that is not a JSON object throws and ends the loop. Keys already put
                    // stay in the cached map.
                    JSONObject jb = new JSONObject(value);

                    String detailText = jb.optString("detailText");
                    String detailColor = jb.optString("detailColor");
                    String tips = jb.optString("tips");

                    MenuConf mc = new MenuConf(key, detailText, detailColor, tips);
                    menuConfMap.put(key, mc);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return menuConfMap;

    }

    /**
     * dispatchPage 为 4 表示押金退还中
     */
    public static boolean isDepositBacking(int dispatchPage) {
        return dispatchPage == 4;
    }
}
