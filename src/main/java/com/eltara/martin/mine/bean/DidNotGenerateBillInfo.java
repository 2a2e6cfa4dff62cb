/*
 * Serializable entry that has no waybill generated yet; its identity for equals is the expid
 * alone, with a stricter field check in isSame.
 */
package com.eltara.martin.mine.bean;

import java.io.Serializable;

/**
 * 类描述：未生成运单的条目
 */
@SuppressWarnings("serial")
public class DidNotGenerateBillInfo implements Serializable {
	public String sender, receiver, kuaidiNumber, kuaidiComcode, weight, price, time, expid, recAddr;
	public boolean animDoing = false;// 是否正在动画中

	/**
	 * Two entries are equal when their expid matches; weight and price are ignored here.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof DidNotGenerateBillInfo) {
			DidNotGenerateBillInfo info = (DidNotGenerateBillInfo) o;
			return expid.equals(info.expid);
		}
		return false;
	}

	/**
	 * Copies eight fields; in the copy recAddr stays null and animDoing starts false.
	 */
	public DidNotGenerateBillInfo copy() {
		DidNotGenerateBillInfo didNot = new DidNotGenerateBillInfo();
		didNot.sender = this.sender;
		didNot.receiver = this.receiver;
		didNot.kuaidiNumber = this.kuaidiNumber;
		didNot.kuaidiComcode = this.kuaidiComcode;
		didNot.weight = this.weight;
		didNot.price = this.price;
		didNot.time = this.time;
		didNot.expid = this.expid;
		return didNot;
	}

	/**
	 * Stricter than equals: expid, weight and price must all match, e.g. the same expid with
	 * weight changed from 1 to 2 gives equals true but isSame false.
	 */
	public boolean isSame(DidNotGenerateBillInfo other) {
		return expid.equals(other.expid) && weight.equals(other.weight) && price.equals(other.price);
	}
}
