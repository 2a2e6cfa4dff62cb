/*
 * Serializable monthly-settlement customer record, also carrying banner fields marked by isBanner.
 * checkIsEnterprise reads the product field to tell the customer type.
 */
package com.eltara.courier.mine.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 月结客户 （最原始的版本）
 */
public class MonthCustomer implements Serializable {
	/**
	 * Fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 8461431426757754902L;

	/**
	 * Possible status values; each constant's name differs from its string, e.g. STATUS_PAUSE
	 * holds "DELETE".
	 */
	public final static String STATUS_CAN_NOT_USE = "SLEEP";
	public final static String STATUS_PAUSE = "DELETE";
	public final static String STATUS_ACTIVE= "ACTIVE";

	public long id;

	/**
	 * 判断当前客户类型企业协议，还是个人
	 */
	public String product;

	public String no;

	/**
	 * 是否需要共享电子面单，值为 1/0
	 */
	public String needmktelec;

	/**
	 * 物流公司
	 */
	public String name;

	public String status;

	public String comment;

	/**
	 * 打印模板管理，跳转的 URL 加的基本参数
	 */
	public String params;

	/**
	 * 二次绑定的公司 code
	 */
	public String expectKuaidiCom;

	public String phone;

	public String contact;

	public long bindCourierId;

	//账期
	public int  billCycle;
	//待支付账单总数量
	public int  waitPayCount;
	//待生产账单总量
	public int   waitBuildCount;

	public boolean isBanner = false;

	public String bannerId;

	public String clickUrl ;

	public String imgUrl;

	public String activityDes;

	public String activityTitle;

	public String activityUrl;

	/**
	 * 该字段后端帮忙去 banner 配置表中给出
	 */
	public String bannerPosition;

	public String url;


	/**
	 * True only when product is exactly "ENT"; a null product gives false, since TextUtils.equals
	 * accepts null.
	 */
	public boolean checkIsEnterprise() {
		return TextUtils.equals(product, "ENT");
	}

}
