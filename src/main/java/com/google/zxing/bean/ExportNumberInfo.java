/*
 * Holds one printed waybill as public fields: sender and recipient details, tracking number,
 * weight and fee amounts kept as strings, plus a numeric print-log id and print status.
 */
package com.google.zxing.bean;

public class ExportNumberInfo {
	public String sign;
	/**
	 * 扫码打印ID
	 */
	public String expid;
	/**
	 * 发件人姓名
	 */
	public String senderName;
	/**
	 * 发件人电话
	 */
	public String senderPhone;
	/**
	 * 收件人姓名
	 */
	public String recName;
	/**
	 * 快递单号
	 */
	public String nu;
	/**
	 * 物品重量
	 */
	public String weight;
	/**
	 * 运费
	 */
	public String freight;
	/**
	 * 转途费
	 */
	public String transfee;
	/**
	 * 保价费
	 */
	public String valinspay;
	/**
	 * 其他费用
	 */
	public String otherfee;
	/**
	 * 派件费
	 */
	public String visitfee;
	/**
	 * 应收款总计
	 */
	public String price;
	/**
	 * 打印日志id
	 */
	public long id;
	/**
	 * 打印状态
	 */
	public long printStatus;

    public String message;

	@Override
	public String toString() {
		// Only the tracking number, weight and message go into the string; the other fields are
		// left out.
		return "nu="+nu+" weight="+weight+" message="+message;
	}
}
