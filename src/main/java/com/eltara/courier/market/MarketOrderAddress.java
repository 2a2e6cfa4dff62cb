/*
 * Holds the sender and receiver contact details of one order, plus pickup address and cargo.
 * paraseJSON fills addresses, phones, names, pickup and cargo from a detail JSON object, while
 * region names, companies and country are set only through setters. The check methods read these
 * fields to decide whether each side is complete and whether both addresses match.
 */
package com.eltara.courier.market;

import com.eltara.util.StringUtils;

import org.json.JSONObject;

public class MarketOrderAddress {
	private String addresser;// 姓名
	private String sentAddress;// 地址
	private String sentPhone;// phone
	private String sendCompany;// 公司信息

	private String reciver;// Receiver addressee名称
	private String recAddress;// Receiver address详细
	private String recPhone;// Receiver contact telephone
	private String recCompany;
	private String cargo;// 物品

	private String gotaddr;// 取件地址
	private String reccountry;

	private String sentXzqName;
	private String recXzqName;

	public String getAddresser() {
		return addresser;
	}

	public void setAddresser(String addresser) {
		this.addresser = addresser;
	}

	public String getSentAddress() {
		return sentAddress;
	}

	public void setSentAddress(String sentAddress) {
		this.sentAddress = sentAddress;
	}

	public String getSentPhone() {
		return sentPhone;
	}

	public void setSentPhone(String sentPhone) {
		this.sentPhone = sentPhone;
	}

	public String getReciver() {
		return reciver;
	}

	public void setReciver(String reciver) {
		this.reciver = reciver;
	}

	public String getRecAddress() {
		return recAddress;
	}

	public void setRecAddress(String recAddress) {
		this.recAddress = recAddress;
	}

	public String getRecPhone() {
		return recPhone;
	}

	public void setRecPhone(String recPhone) {
		this.recPhone = recPhone;
	}

	/*
	 * 寄件地址、电话、姓名有一个为空就返回true，都不为空返回false
	 */
	public boolean boolNotSetSentInfo() {
		return StringUtils.isEmpty(sentAddress) || StringUtils.isEmpty(sentPhone) || StringUtils.isEmpty(addresser);
	}

	/**
	 * Same rule as for the sender: true when any of the receiver's address, phone or name is
	 * empty.
	 */
	public boolean boolNotSetRecInfo() {
		return StringUtils.isEmpty(recAddress) || StringUtils.isEmpty(recPhone) || StringUtils.isEmpty(reciver);
	}

	public String getGotaddr() {
		return gotaddr;
	}

	public void setGotaddr(String gotaddr) {
		this.gotaddr = gotaddr;
	}

	public String getSentXzqName() {
		return sentXzqName;
	}

	public void setSentXzqName(String sentXzqName) {
		this.sentXzqName = sentXzqName;
	}

	public String getRecXzqName() {
		return recXzqName;
	}

	public void setRecXzqName(String recXzqName) {
		this.recXzqName = recXzqName;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public String getRecCompany() {
		return recCompany;
	}

	public void setRecCompany(String recCompany) {
		this.recCompany = recCompany;
	}

	public String getReccountry() {
		return reccountry;
	}

	public void setReccountry(String reccountry) {
		this.reccountry = reccountry;
	}

	/*
	 * 寄件和收件地址由行政区域（以#分隔）和详细地址拼接而成
	 */
	public MarketOrderAddress paraseJSON(JSONObject detail) {
		StringBuilder builder = new StringBuilder();
		// Each # between region parts becomes a double space, and the detail follows two more
		// spaces, so "A#B" with "C" gives "A  B  C".
		builder.append(detail.optString("sendxzq").replace("#", "  "));
		builder.append("  ");
		builder.append(detail.optString("sendaddr"));
		sentAddress = builder.toString();
		// Clears the builder so the receiver text does not start with the sender's; with both keys
		// missing, each address is just the two-space separator.
		builder.setLength(0);
		builder.append(detail.optString("recxzq").replace("#", "  "));
		builder.append("  ");
		builder.append(detail.optString("recaddr"));
		recAddress = builder.toString();
		sentPhone = detail.optString("sendmobile");
		addresser = detail.optString("sendName");
		recPhone = detail.optString("recmobile");
		reciver = detail.optString("recName");
		gotaddr = detail.optString("gotaddr");
		cargo = detail.optString("cargo");
		return this;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	/*
	 * 判断寄件地址和收件地址是否一样
	 */
	public boolean boolSendAddrEqualRecAddr() {
		// Java concatenation turns a null region name into the text "null", so the comparison
		// still runs; trim drops only outer spaces and equals is exact and case-sensitive, so "X
		// Y" and "XY" differ.
		String receiverAddress = recXzqName + recAddress;
		String sentAddressStr = sentXzqName + sentAddress;
		String trimReceiverAddress = receiverAddress.trim();
		String trimSendAddress = sentAddressStr.trim();
		return trimReceiverAddress.equals(trimSendAddress);
	}
}
