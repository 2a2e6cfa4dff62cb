/*
 * Carries one delivery order record as a mutable, serializable bean. Most members are direct
 * getters and setters; the only derived value is getOutputorType, which turns the numeric outputor
 * code into one of three text labels. Two fields have explicit initial values, wxpushed 0 and
 * outputor 1, which the no-argument constructor keeps.
 */
package com.eltara.courier.newcourier.data.remote.entity.resulte;

import java.io.Serializable;
import java.util.Date;

public class DeliveryOrder implements Serializable {

	/**
	 * The fixed serialVersionUID lets Java serialization accept earlier serialized forms of this
	 * class after recompiling; changing it makes those earlier instances fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = -5906761813836475071L;
	/**
	 * id is a boxed Long, so it can be null for a record without one, unlike the primitive
	 * smsTaskid, smsSucc and smsFail, which read 0 until set.
	 */
	private Long id;
	private long smsTaskid;
	private int smsSucc;
	private int smsFail;
	private String inputor;
	/**
	 * creator of this record
	 */
	private String creator;
	private String kuaidiNum;
	private String packageType;
	private String serviceType;
	private String status;
	/**
	 * wechat push
	 */
	private int wxpushed = 0;
	/**
	 * 1 店长操作, 2 店员操作, 其他 用户
	 */
	private int outputor = 1;
	private String kuaidiCom;
	private String created;
	private String recName;
	private String packageNum;
	private String frame;
	/**
	 * user cell phone
	 */
	private String recMobile;
	private String kuaidiComZH;
	private String userid;
	/**
	 * time of create recored
	 */
	private Date inputTime;
	/**
	 * time of last op
	 */
	private Date lastOptTime;
	/**
	 * the user which have the last op of this record
	 */
	private String lastOptor;
	private String comment;

	private String inputorName;

	private String outputorName;

	private String area;
	/**
	 * weekDay is stored as given text; nothing here computes it from inputTime or any other date.
	 */
	private String weekDay;// 星期几
	private String optStatus;//操作状态
	private String agencyFee;//代收费
	private String pickupCode;//取件码
	private String picUrl;

	public String getInputorName() {
		return inputorName;
	}

	public void setInputorName(String inputorName) {
		this.inputorName = inputorName;
	}

	public String getOutputorName() {
		return outputorName;
	}

	public void setOutputorName(String outputorName) {
		this.outputorName = outputorName;
	}

	public int getWxpushed() {
		return wxpushed;
	}

	public void setWxpushed(int wxpushed) {
		this.wxpushed = wxpushed;
	}

	public int getOutputor() {
		return outputor;
	}

	/**
	 * Maps outputor by switch: 1 gives "店长", 2 gives "店员", and any other value, such as 0, 3 or
	 * -1, falls to default and gives "用户"; the initial assignment is overwritten on every path.
	 * With the field's default of 1 an untouched order returns "店长".
	 */
	public String getOutputorType() {
		String type = "用户";
		switch (outputor) {
			case 1:
				type = "店长";
				break;
			case 2:
				type = "店员";
				break;
			default:
				type = "用户";
				break;
		}
		return type;
	}

	/**
	 * Stores any int without checking it; only 1 and 2 get their own label from getOutputorType.
	 */
	public void setOutputor(int outputor) {
		this.outputor = outputor;
	}

	/**
	 * Leaves every field at its initializer or Java default, so a new instance has outputor 1,
	 * wxpushed 0 and null for id and all object fields.
	 */
	public DeliveryOrder() {
	}

	public String getKuaidiComZH() {
		return kuaidiComZH;
	}

	public void setKuaidiComZH(String kuaidiComZH) {
		this.kuaidiComZH = kuaidiComZH;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getKuaidiNum() {
		return this.kuaidiNum;
	}

	public void setKuaidiNum(String kuaidiNum) {
		this.kuaidiNum = kuaidiNum;
	}

	public String getKuaidiCom() {
		return this.kuaidiCom;
	}

	public void setKuaidiCom(String kuaidiCom) {
		this.kuaidiCom = kuaidiCom;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRecMobile() {
		return recMobile;
	}

	public void setRecMobile(String recMobile) {
		this.recMobile = recMobile;
	}

	public String getRecName() {
		return recName;
	}

	public void setRecName(String recName) {
		this.recName = recName;
	}

	public String getPackageType() {
		return packageType;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getPackageNum() {
		return packageNum;
	}

	public void setPackageNum(String packageNum) {
		this.packageNum = packageNum;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so mutating it changes this record's
	 * inputTime; getLastOptTime below behaves the same way.
	 */
	public Date getInputTime() {
		return inputTime;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
	 * here.
	 */
	public void setInputTime(Date inputTime) {
		this.inputTime = inputTime;
	}

	public String getInputor() {
		return inputor;
	}

	public void setInputor(String inputor) {
		this.inputor = inputor;
	}

	public Date getLastOptTime() {
		return lastOptTime;
	}

	public void setLastOptTime(Date lastOptTime) {
		this.lastOptTime = lastOptTime;
	}

	public String getLastOptor() {
		return lastOptor;
	}

	public void setLastOptor(String lastOptor) {
		this.lastOptor = lastOptor;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getSmsTaskid() {
		return smsTaskid;
	}

	public void setSmsTaskid(long smsTaskid) {
		this.smsTaskid = smsTaskid;
	}

	public int getSmsSucc() {
		return smsSucc;
	}

	public void setSmsSucc(int smsSucc) {
		this.smsSucc = smsSucc;
	}

	public int getSmsFail() {
		return smsFail;
	}

	public void setSmsFail(int smsFail) {
		this.smsFail = smsFail;
	}

	public String getFrame() {
		return frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}

	public String getOptStatus() {
		return optStatus;
	}

	public void setOptStatus(String optStatus) {
		this.optStatus = optStatus;
	}

	public String getAgencyFee() {
		return agencyFee;
	}

	public void setAgencyFee(String agencyFee) {
		this.agencyFee = agencyFee;
	}

	public String getPickupCode() {
		return pickupCode;
	}

	public void setPickupCode(String pickupCode) {
		this.pickupCode = pickupCode;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
