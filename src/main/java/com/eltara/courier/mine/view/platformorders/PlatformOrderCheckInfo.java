/*
 * Holds a courier's push-order check results in public fields filled elsewhere, with predicates
 * that compare them to their thresholds. recMinCount compares finishcount with minexps when newmkt
 * is 1, and allCount with minAllCount otherwise. Percent strings are parsed by dropping their last
 * character in recMinPct, or a trailing percent sign in changeToIntWithOutSymbols.
 */
package com.eltara.courier.mine.view.platformorders;

public class PlatformOrderCheckInfo {
    public boolean popup;//是否弹出接单弹窗
    public boolean kdRec;//快递公司是否接单
    public int recCount;//接单数量(-1 表示没有平台推单)
    public int allCount;//客户总数(newmkt 为 0 时使用)
    public int finishcount;//完成订单客户数(newmkt 为 1 时使用)
    public int minAllCount;//要求的最小客户总数
    public int minexps;//要求的最小完成订单客户数
    public int alive;//是否通过快递员校验(1:通过)
    public int pushGetCount;
    public int expcounts;//揽收单数（无平台推单时显示）
    public String finishPct; //取件率(带 % 号)
    public String minFinishPct; //要求取件率（利用此字段和 finishPct 进行对比，判断是否满足最小值要求）
    public int  newmkt;//是否新规则(1:使用新规则完成订单客户数(finishcount);0 使用客户总数(allCount))
    public int maxagainst;//最多可以违约几次
    public int  against;//已违约次数
    public boolean  matchKDRec;

    public boolean isVerify() {
        return alive == 1;
    }//是否通过快递员校验

    public boolean recMinCount() {
        return isNew() ? finishcount >= minexps : allCount >= minAllCount;
    }//是否满足最少客户数要求

    public boolean recMinPct() {
        try{
            // Drops the last character whatever it is, so "90%" and "85%" give 90 >= 85, which is
            // true. A null or empty string throws, is caught, and yields false.
            float finishidePct = Float.parseFloat(finishPct.substring(0,finishPct.length()-1));
            float minFinishPctFloat = Float.parseFloat(minFinishPct.substring(0,minFinishPct.length()-1));
            return finishidePct >= minFinishPctFloat;
        }catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }//是否满足最低取件率要求

    public boolean allComplete(){
        return matchKDRec;
    }

    public boolean isOpen(){
        return kdRec;
    }//快递公司推单开关是否打开

    public boolean hasPlatformOrders(){
        return recCount != -1;
    }//是否有平台推单

    public boolean shouldShowDialog(){
        return popup;
    }

    public boolean notReachFeiFanMax(){
        // Reaching the limit still passes: against 2 with maxagainst 2 returns true.
        return against <= maxagainst;
    }//违约次数是否未超过上限

    public boolean isNew(){
        return newmkt == 1;
    }//是否是新规则

    public int getMinFinishPct() {
        return changeToIntWithOutSymbols(minFinishPct);
    }

    public int getFinishPct() {
        return changeToIntWithOutSymbols(finishPct);
    }

    /**
     * Null input throws from contains, outside the try. "80%" gives 80, but "85.5%" fails parseInt
     * and returns -1.
     */
    private int changeToIntWithOutSymbols(String str) {
        String temp = str;
        if (str.contains("%")) {
            temp = temp.substring(0,temp.length() - 1);
        }

        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
