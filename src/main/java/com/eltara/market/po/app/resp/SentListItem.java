/*
 * Serializable holder for one row of a sent list: sender contact, receiver name, pickup address,
 * cargo, price, weight, insured amount, source and record type, creation time, company code and
 * courier id. Fields have plain getters and setters without checks, and toString renders the item
 * as JSON through JacksonHelper.
 */
package com.eltara.market.po.app.resp;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;
import java.util.Date;

public class SentListItem implements Serializable {

	private static final long serialVersionUID = -1767434115493638193L;

	private long expid;
	private String payAccountName;
	private String gotAddr;
	private String fromUserName;
	private String kidsNum;
	private String backCheck;
	/**
	 * valins is a float starting at 0.0, so fractional amounts are held only approximately.
	 */
	private float valins = (float) 0.0;
	private String source;
	private String recordType;
	/**
	 * gotCourier is a boxed Long that can be null, while expid is a primitive long that reads as 0
	 * when unset.
	 */
	private Long gotCourier;
	private String sendMobile;
	private String sendTel;
	private String sendName;
	private String comment;
	private String recName;
	/**
	 * created is a mutable Date and the getter returns the stored reference, so edits to the
	 * returned Date reach this item.
	 */
	private Date created;
	private String sentUnit;
	private String cargo;
	/**
	 * price is kept as a String, unlike weight and valins.
	 */
	private String price;
	private String comCode;
	/**
	 * weight starts at 0.5, the same default as SentDetail, so a new item reports 0.5 until
	 * setWeight is called.
	 */
	private float weight = (float) 0.5;
	/**
	 * This field is spelled servicetype while SentDetail uses serviceType, so under Jackson's
	 * default naming the two classes expose different JSON property names.
	 */
	private String servicetype;
	
	public long getExpid() {
		return expid;
	}
	public void setExpid(long expid) {
		this.expid = expid;
	}
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	
	public String getPayAccountName() {
		return payAccountName;
	}
	public void setPayAccountName(String payAccountName) {
		this.payAccountName = payAccountName;
	}
	public String getGotAddr() {
		return gotAddr;
	}
	public void setGotAddr(String gotAddr) {
		this.gotAddr = gotAddr;
	}
	public String getFromUserName() {
		return fromUserName;
	}
	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}
	public String getKidsNum() {
		return kidsNum;
	}
	public void setKidsNum(String kidsNum) {
		this.kidsNum = kidsNum;
	}
	public String getBackCheck() {
		return backCheck;
	}
	public void setBackCheck(String backCheck) {
		this.backCheck = backCheck;
	}
	public float getValins() {
		return valins;
	}
	public void setValins(float valins) {
		this.valins = valins;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getRecordType() {
		return recordType;
	}
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
	public Long getGotCourier() {
		return gotCourier;
	}
	public void setGotCourier(Long gotCourier) {
		this.gotCourier = gotCourier;
	}
	public String getSendMobile() {
		return sendMobile;
	}
	public void setSendMobile(String sendMobile) {
		this.sendMobile = sendMobile;
	}
	public String getSendTel() {
		return sendTel;
	}
	public void setSendTel(String sendTel) {
		this.sendTel = sendTel;
	}
	public String getSendName() {
		return sendName;
	}
	public void setSendName(String sendName) {
		this.sendName = sendName;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getRecName() {
		return recName;
	}
	public void setRecName(String recName) {
		this.recName = recName;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public String getSentUnit() {
		return sentUnit;
	}
	public void setSentUnit(String sentUnit) {
		this.sentUnit = sentUnit;
	}
	public String getCargo() {
		return cargo;
	}
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public float getWeight() {
		return weight;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	
	public String getServicetype() {
		return servicetype;
	}
	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}
	/**
	 * Delegates to JacksonHelper, so printing an item yields its JSON form.
	 */
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}
	
}
