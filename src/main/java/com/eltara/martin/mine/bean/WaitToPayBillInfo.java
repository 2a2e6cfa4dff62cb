/*
 * One row for a bill waiting to be paid, with every field held as a string.
 */
package com.eltara.martin.mine.bean;

/**
 * 类描述：待付款单条的信息条目
 */
public class WaitToPayBillInfo {
	public String id;
	public String name;
	public String count;
	public String payString;
	public String price;

	/**
	 * True only for exactly "CASH"; a null payString gives false.
	 */
	public boolean isPayedByCash() {
		return "CASH".equals(payString);
	}


}
