/*
 * Plain data holder for a customer home-page summary: company identity and contact, bound
 * couriers, and waybill, billing and sending counters. The helper methods turn raw codes into
 * flags or labels. Product "ENT" marks an enterprise, positive counts mean electronic waybills or
 * pricing are set up, 1 means automatic number fetching, and billType 1 to 4 maps to a
 * billing-cycle label.
 */
package com.eltara.data.entity.cust;

import android.text.TextUtils;

import java.util.List;

public class HomePage {

    public long id;
    public String name;
    public long workerId;

    //物业公司 企业公司
    public String product;

    //企业编号/物业编号
    public String no;

    //不显示/显示/企业广告显示
    public int hideFlag;

    //公司电话
    public String mobile;

    // 联系人
    public String person;

    // 期望对账快递
    public String expectKuaidiCom;

    // 自动取号状态  1 自动取号中  0:手动取号
    public int autoGetKuaidiNum;

    // 运单数
    public int used;
    // 待打印
    public int waitBuild;

    // 已打印
    public int payedBill;

    //自动打印
    public boolean openAutoprint;

    // 绑定快递
    public List<String> kuaidicoms;

    //开通电子面单快递
    public int opendElecKuaidicoms;

    //账单生成周期
    public int billType;

    //待支付账单
    public int waitPay;

    //标点信息
    public byte status;
    //设置计价快递
    public int setPriceKuaidicoms;

    //本月发件
    public int sentMonth;
    //本日发件
    public int sentToday;
    //累计发件
    public int sentTotal;

    public boolean checkIsEnterprise() {
        // TextUtils.equals is false when product is null, so a missing product counts as not an
        // enterprise.
        return TextUtils.equals(product, "ENT");
    }

    //是否开通电子面单
    public boolean isOpenElecShared() {
        return opendElecKuaidicoms > 0;
    }

    public boolean isPriceSeted() {
        return setPriceKuaidicoms > 0;
    }

    public boolean isAutoGetKuaidiNum() {
        return autoGetKuaidiNum == 1;
    }

    public String getBillTypeDesc() {
        switch (billType) {
            case 1:
                return "灵活周期";
            case 2:
                return "按天生成账单";
            case 3:
                return "按周生成账单";
            case 4:
                return "按月生成账单";
        }

        // Any billType outside 1 to 4, including the field's default 0, yields null, so a caller
        // showing this label has to handle null.
        return null;
    }

}
