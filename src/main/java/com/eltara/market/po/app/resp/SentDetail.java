/*
 * Serializable holder for the full detail of one sent item: sender contact and address, payment
 * fields, cargo and service data, receiver company and address, weight, fee and insured amounts,
 * record source and creation time, and company and courier codes. Each field has a plain getter
 * and setter with no null, range or format checks, and toString renders the whole object as JSON
 * through JacksonHelper. Many fields share names and types with SentListItem, which holds a
 * shorter set.
 */
package com.eltara.market.po.app.resp;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;
import java.util.Date;

public class SentDetail implements Serializable {

	private static final long serialVersionUID = -3549383391656521783L;
	
	/**
	 * expid is a primitive long, so an unset id reads as 0 rather than null.
	 */
	private long expid;
	private String sendName;
	private String sendMobile;
	private String sendTel;
	private String sendAddr;
	private String payway;
	private String cargo;
	private String serviceType;
	private String stampid;
	private String cardno;
	private String realName;
	private String recCompany;
	/**
	 * price is a String while the fees and insured amounts below are floats, so any arithmetic on
	 * price needs parsing first.
	 */
	private String price;
	private String sendCompany;
	private String payAccount;
	private String payComment;
	private String payment;
	private String payStatus;
	private String recAddr;
	/**
	 * weight starts at 0.5, so a detail built without setWeight reports 0.5, not 0.
	 */
	private float weight = (float) 0.5;
	private String comment;
	private String kuaidiNum;
	/**
	 * count is a primitive int starting at 0.
	 */
	private int count;
	private String recordType;
	private String source;
	/**
	 * created is a mutable Date and getCreated returns the stored reference, so changing the
	 * returned Date changes this object.
	 */
	private Date created;
	/**
	 * senderUserid is primitive like expid and reads as 0 when unset.
	 */
	private long senderUserid;
	/**
	 * The fee and insured amounts start at 0.0 and are floats, so a value such as 0.1 is held only
	 * approximately.
	 */
	private float visitFee = (float) 0.0;
	private float transFee = (float) 0.0;
	private float valins = (float) 0.0;
	private float valinsPay = (float) 0.0;
	private String sentUnit;
	private String gotAddr;
	private String thirdManaType;
	private String comCode;
	/**
	 * gotCourier is a boxed Long, so unlike expid and senderUserid it can be null; unboxing it to
	 * long without a check throws NullPointerException.
	 */
	private Long gotCourier;
	/**
	 * The value is stored and returned exactly as given; this class does no encryption or decoding
	 * of it.
	 */
	private String encryptCardInfo;

	public long getExpid() {
		return expid;
	}

	public void setExpid(long expid) {
		this.expid = expid;
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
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

	public String getSendAddr() {
		return sendAddr;
	}

	public void setSendAddr(String sendAddr) {
		this.sendAddr = sendAddr;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getStampid() {
		return stampid;
	}

	public void setStampid(String stampid) {
		this.stampid = stampid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRecCompany() {
		return recCompany;
	}

	public void setRecCompany(String recCompany) {
		this.recCompany = recCompany;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public String getPayAccount() {
		return payAccount;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public String getPayComment() {
		return payComment;
	}

	public void setPayComment(String payComment) {
		this.payComment = payComment;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getRecAddr() {
		return recAddr;
	}

	public void setRecAddr(String recAddr) {
		this.recAddr = recAddr;
	}

	public float getWeight() {
		return weight;
	}

	/**
	 * There is no range check: zero or negative weights are stored as given, replacing the 0.5
	 * default.
	 */
	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getKuaidiNum() {
		return kuaidiNum;
	}

	public void setKuaidiNum(String kuaidiNum) {
		this.kuaidiNum = kuaidiNum;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public long getSenderUserid() {
		return senderUserid;
	}

	public void setSenderUserid(long senderUserid) {
		this.senderUserid = senderUserid;
	}

	public float getVisitFee() {
		return visitFee;
	}

	public void setVisitFee(float visitFee) {
		this.visitFee = visitFee;
	}

	public float getTransFee() {
		return transFee;
	}

	public void setTransFee(float transFee) {
		this.transFee = transFee;
	}

	public float getValins() {
		return valins;
	}

	public void setValins(float valins) {
		this.valins = valins;
	}

	public float getValinsPay() {
		return valinsPay;
	}

	public void setValinsPay(float valinsPay) {
		this.valinsPay = valinsPay;
	}

	public String getSentUnit() {
		return sentUnit;
	}

	public void setSentUnit(String sentUnit) {
		this.sentUnit = sentUnit;
	}

	public String getGotAddr() {
		return gotAddr;
	}

	public void setGotAddr(String gotAddr) {
		this.gotAddr = gotAddr;
	}

	public String getThirdManaType() {
		return thirdManaType;
	}

	public void setThirdManaType(String thirdManaType) {
		this.thirdManaType = thirdManaType;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public Long getGotCourier() {
		return gotCourier;
	}

	public void setGotCourier(Long gotCourier) {
		this.gotCourier = gotCourier;
	}

	public String getEncryptCardInfo() {
		return encryptCardInfo;
	}

	public void setEncryptCardInfo(String encryptCardInfo) {
		this.encryptCardInfo = encryptCardInfo;
	}

	/**
	 * Delegates to JacksonHelper, so string concatenation or logging of a detail yields its JSON
	 * form.
	 */
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}

}
