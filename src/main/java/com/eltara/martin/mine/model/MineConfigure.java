/*
 * Holds server-provided settings for the "mine" page as public fields and turns their integer and
 * string codes into booleans through small accessors. Menu configuration arrives as a JSON string
 * in menuConf. getMenuConfMap parses it lazily into a map keyed by menu key and caches the result
 * after the first call. getDispatchInvite bundles the five invite-cashback fields into one
 * DispatchInvite.
 */
package com.eltara.martin.mine.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class MineConfigure {
    public int newComesFlag;
    public int newMsgFlag;

    /**
     * Filled on the first getMenuConfMap call; later changes to menuConf are not reflected in it.
     */
    private Map<String, MenuConf> menuConfMap;
    public String menuConf;

    //"OPEN/CLOSE", 营销物料，账号是否开启
    public String mktStatus;

    //开通营销账号
    public int mktRoleTypeSetUp;

    // 分享单号是否需要用运单电子签名
    public String needMktElec;
    public String mktName;
    // 是否开启推送订单 old
    public String kdrec; //1开启，0关闭
    // 是否开启推送订单 new，-1 表示未设置
    public int dispatchPage = -1;

    public String dispatchInviteCashbackWait;
    public String dispatchInviteCashbackTotal;
    public int dispatchInviteCashbackTodayCount;
    public String dispatchInviteCashback;
    /**
     * 邀请送现金活动是否上架
     *
     * 0：未上架 1：上架
     */
    public int dispatchInviteActive;

    public String wishesSentPayed;

    // -1 不显示，0 未达到条件，1 达到基础条件，2 已申请
    public int wishesSentStatus=-1;
    public String wishesSentIncome;

    public int getDispatchPage() {
        return dispatchPage;
    }

    /**
     * isNewUser and isShowReward both test newComesFlag == 1, so they always return the same
     * result.
     */
    public boolean isNewUser(){
        return newComesFlag == 1;
    }

    public boolean isShowReward(){
        return newComesFlag == 1;
    }

    /**
     * Static check on a status value passed in, not on any field of this object.
     */
    public static boolean isDepositBacking(int depositStatus) {
        return depositStatus == 4;
    }
    public boolean hasGotReward(){
        //0:不显示，1显示
        return newMsgFlag == 1;
    }

    public boolean isRoleSetup(){
        return mktRoleTypeSetUp==1;
    }

    public boolean isMktOpen(){
        return "OPEN".equals(mktStatus);
    }

    /**
     * True only when needMktElec is exactly the string "0"; null or any other value gives false.
     */
    public boolean isShareEle(){
        return "0".equals(needMktElec);
    }

    public boolean isOldPushOrderOpen() {
        return "1".equals(this.kdrec);
    }

    public boolean isNewPushOrder(){
        return this.dispatchPage != -1;
    }

    /**
     * Any value other than -1 counts as shown, including values outside 0 to 2.
     */
    public boolean isWishSentShouldShow() {
        return wishesSentStatus!=-1;
    }

    public boolean isWishSentIsApplied(){
        return wishesSentStatus==2;
    }

    public boolean isWishSentReceiveBaseCondition(){
        return wishesSentStatus==1;
    }

    public boolean isWishSentNotReceiveBaseCondition(){
        return wishesSentStatus==0;
    }

    public String getTodayGetMoney() {
        return wishesSentPayed;
    }

    public String getTodayBetterSendEarn() {
        return wishesSentIncome;
    }

    /**
     * A new DispatchInvite is built from the current field values on every call.
     */
    public DispatchInvite getDispatchInvite(){
        return new DispatchInvite(dispatchInviteActive, dispatchInviteCashback, dispatchInviteCashbackTodayCount, dispatchInviteCashbackTotal, dispatchInviteCashbackWait);
    }

    /**
     * Returns a non-null map in every case, because the map is created before parsing. An empty or
     * unparseable menuConf therefore gives an empty map.
     */
    @Nullable
    public Map<String, MenuConf> getMenuConfMap() {
        if (menuConfMap == null) {
            menuConfMap = new HashMap<>();
            if (!TextUtils.isEmpty(menuConf)) {
                try {
                    // Example: {"wallet":{"tips":"x"}} gives one entry keyed "wallet" with tips
                    // "x". Its missing detailText and detailColor become empty strings through
                    // optString.
                    JSONObject rootJsonObject = new JSONObject(menuConf);
                    Iterator<String> iterator = rootJsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = rootJsonObject.optString(key);
                        // Each top-level value is read as a string and then parsed again as its
                        // own JSON object.
                        JSONObject jsonObject = new JSONObject(value);
                        String detailText = jsonObject.optString("detailText");
                        String detailColor = jsonObject.optString("detailColor");
                        String tips = jsonObject.optString("tips");
                        MenuConf menuConf = new MenuConf(key, detailText, detailColor, tips);
                        menuConfMap.put(key, menuConf);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return menuConfMap;
    }
}
