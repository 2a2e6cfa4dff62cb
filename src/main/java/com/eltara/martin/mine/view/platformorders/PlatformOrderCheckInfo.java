/*
 * Holds a courier's push-order eligibility data as public fields and turns it into yes/no checks
 * and percent numbers. Other code fills the fields, and every method reads them directly, so the
 * fields must be set before any check is called. Percent values arrive as strings such as "85%".
 */
package com.eltara.martin.mine.view.platformorders;

public class PlatformOrderCheckInfo {

    //实名认证通过检查
    public boolean isVerify() {
        return this.alive == 1;
    }

    //可领取条数检查
    public boolean recMinCount() {
        // New users are judged on the recent-week finish count against minexps, other users on the
        // month total against minAllCount. For example, allCount 30 against minAllCount 20 passes.
        if (isNew()) {
            //最近一周
            return finishcount >= minexps;
        } else {
            //最近一月
            return allCount >= minAllCount;
        }
    }

    //可领取占比检查
    public boolean recMinPct() {
        try {
            // The last character is dropped without checking that it is a percent sign, so "85%"
            // becomes 85.0. A null, empty or non-numeric string throws, lands in the catch, and
            // makes the check fail.
            float fPct = Float.parseFloat(finishPct.substring(0, finishPct.length() - 1));
            float fCount = Float.parseFloat(minFinishPct.substring(0, minFinishPct.length() - 1));
            return fPct >= fCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //是否全部完成
    public boolean allComplete() {
        return matchKDRec;
    }

    //是否开启
    public boolean isOpen() {
        return kdRec;
    }

    /**
     * Only -1 means none; any other recCount, including 0, counts as having platform orders.
     */
    public boolean hasPlatformOrders() {
        return recCount != -1;
    }

    public boolean shouldShowDialog() {
        return popup;
    }

    public boolean notReachFeiFanMax() {
        // Passes while today's rejections are at or below the maximum, so against 3 with
        // maxagainst 3 still returns true.
        if (against <= maxagainst) {
            return true;
        }
        return false;
    }

    public boolean isNew() {
        return newmkt == 1;
    }

    public int getMinFinishPct(){
      return changeToIntWithOutSymbols(minFinishPct);
    }

    public int getFinishPct(){
         return changeToIntWithOutSymbols(finishPct);
    }

    /**
     * Returns -1 when parsing fails. For example, "85%" gives 85, but "85.5%" gives -1 because
     * Integer.parseInt rejects decimals.
     */
    private int changeToIntWithOutSymbols(String str) {
        // strip a trailing percent sign before parsing
        String number = str.contains("%") ? str.substring(0, str.length() - 1) : str;
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public boolean kdRec;//快递100是否开启推单
    public boolean matchKDRec;//是否达到（可开启库存)条件
    public boolean popup;//是否弹提示框

    public int alive;//实名认证成功状态 1成功

    public int against;//今天已拒绝接单数
    public int maxagainst;//今天可拒绝接单最大数

    public String finishPct;//最近一周完成率
    public int finishcount;//最近一周完成单量数
    public int expcounts;//最近一周收件总单量

    public String minFinishPct;//最近一周完成率区间
    public int minexps;//最近一周单量数区间

    public int minAllCount;//最近一月总单数
    public int allCount;//最近一月总量数

    public int newmkt;//是否是新集市用户

    public int recCount;//可领取条数 -1代表未领取过单
    public int pushGetCount;//当天拒收数量

}
