/*
 * Serializable record for one courier account, filled field by field from server JSON. Several
 * permissions are stored as "1"/"0" strings, where "1" means not allowed. The boolean getters and
 * setters convert between that form and booleans in which true means allowed. getUserId parses
 * userId to a long.
 */
package com.eltara.courier.pojo.courier;

import java.io.Serializable;

/**
 * 快递员
 */
public class CourierInfo implements Serializable {
    public String id;
    public String courierId;
    public String name;
    public String phone;//手机号
    //快递员不显示"查看自己抢单信息"，isManager快递员或者网点主账号
    public boolean isManager;
    public String iconUrl;
    public String needmktelec;//是否分享取件电子面单，1不允许 0允许
    public String cancelOrderStat;//是否允许取消订单，1不允许 0允许
    public String seeNotRobOrder;//是否允许"查看自己抢单信息"，1不允许 0允许
    public String cardnum;

    public boolean auth; // 是否是主账号
    /**
     * 描述: 是否需要开启双屏，realNameTool 为 0 时为 true
     */
    public boolean showAccessItem;
    /**
     * 描述: assistantManager=true代表网点助手，仅自己可见
     *      assistantManager=false代表网点主账号，仅自己不可见
     */
    public boolean assistantManager;

    /**
     * PMS返回字段
     */
    public int lookgotwait; // 是否显示查看未抢单，1 不显示， 0 显示
    public String status; // 1:正常,0:停用,-1:删除
    public String userId; // ssoId

    public boolean shared() {
        // Only "1" gives false; any other value, including an empty string, gives true. A null
        // field throws NullPointerException.
        boolean shared = !needmktelec.equals("1");
        return shared;
    }

    public boolean cancel() {
        boolean cancel = !cancelOrderStat.equals("1");
        return cancel;
    }

    public boolean seeNotRobOrder() {
        boolean seeRob = !seeNotRobOrder.equals("1");
        return seeRob;
    }

    public void setShared(boolean b) {
        // True stores "0" and false stores "1", so shared() returns the value that was set.
        needmktelec = b ? "0" : "1";
    }

    public void setCancel(boolean b) {
        cancelOrderStat = b ? "0" : "1";
    }

    public void setSeeNotRobOrder(boolean canSeeNotRobOrder) {
        this.seeNotRobOrder = canSeeNotRobOrder ? "0" : "1";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAssistantManager(boolean isAssistantManager) {
        this.assistantManager = isAssistantManager;
    }

    public void setLookGotWait(int lookgotwait) {
        this.lookgotwait = lookgotwait;
    }

    public Long getUserId() {
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric userId, so
            // both cases return 0.
            return Long.parseLong(this.userId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0L;
    }
}
