/*
 * Serializable record for a monthly-settlement customer with a fixed serialVersionUID; the same
 * class also carries banner and activity fields, and isBanner marks entries used as a banner row.
 */
package com.eltara.martin.mine.bean;

import java.io.Serializable;

/**
 * 类描述：月结客户信息
 */
public class MonthCustomer implements Serializable {

	private static final long serialVersionUID = 8461431426757754902L;
	public static final String STATUS_ACTIVE = "ACTIVE";
	/**
	 * The constant names differ from their values: STATUS_PAUSE holds DELETE and
	 * STATUS_CAN_NOT_USE holds SLEEP, so compare status against the constants.
	 */
	public static final String STATUS_PAUSE = "DELETE";
	public static final String STATUS_CAN_NOT_USE = "SLEEP";

	public String name;
	public long id;
	public String no;
	public String url;
	public String contact;
	public String phone;
	public String status;
	public int billCycle;// 0月结、1周结
	public int waitPayCount;
	public int waitBuildCount;
	public long bindCourierId;// 自动绑定的二小id
	public String needmktelec;// 自己用的，记录是否第一次点击去
	public String activityDes;
	public String bannerPosition;
	public String activityTitle;
	public String bannerId;
	public String imgUrl;
	public String clickUrl;

	public boolean isBanner = false; // 是否是bannerView
	public String params;
	public String activityUrl;// 我的-参与的活动

}
