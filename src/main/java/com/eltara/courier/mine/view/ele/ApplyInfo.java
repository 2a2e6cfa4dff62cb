/*
 * Holds one account application and turns its string status code into the STATUS constants that
 * decide how its row looks.
 */
package com.eltara.courier.mine.view.ele;

import java.io.Serializable;

public class ApplyInfo implements Serializable {
    
    public static final int STATUS_CHECKING = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_USING = 3;
    public static final int STATUS_UNKNOWN = -1;
    
    public String comcode;//快递公司编号
    public String contact;//申请联系人
    public String phone;//联系电话
    public String areaWithSign;//区域，含#分隔符
    public String detailAddress;//详细地址
    public String createTime;//申请时间
    public String netName;//申请网点的名字
    public String netCode;//申请的网点code
    public String status;//申请的状态
    /**
     * For a failed application it holds the reason; it is also the payload posted when the account
     * is enabled.
     */
    public String value;//不同状态下这里的意义不同
    public String netKeys;
    public boolean hasAccountBefore;
    
    /**
     * @return 申请的状态
     * -1->无效值
     * 0->审核中
     * 1->通过审核，还没有投入使用
     * 2->审核失败
     * 3->投入使用中
     */
    public int getStatus() {
        // A null or unrecognised code gives STATUS_UNKNOWN; e.g. "2" gives STATUS_FAIL and "5"
        // gives STATUS_UNKNOWN.
        if (status == null) {
            return STATUS_UNKNOWN;
        }
        switch (status) {
            case "0":
                return STATUS_CHECKING;
            case "1":
                return STATUS_DONE;
            case "2":
                return STATUS_FAIL;
            case "3":
                return STATUS_USING;
            default:
                return STATUS_UNKNOWN;
        }
    }
    
    public String getFailReason() {
        return value;
    }
    
    public boolean hasAccountBefore(){
        return hasAccountBefore;
    }
    
}
