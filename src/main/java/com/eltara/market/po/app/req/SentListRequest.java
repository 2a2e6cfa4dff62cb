/*
 * Serializable filter for a sent-list query, holding a tab id, paging, a sent unit, a
 * creation-time window, a mobile keyword, com and source lists, and two integer flags. toString
 * renders it as JSON through JacksonHelper.
 */
package com.eltara.market.po.app.req;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SentListRequest implements Serializable{

	private static final long serialVersionUID = -6907740302371784702L;
	
	private String tabId;
	/**
	 * Paging uses boxed Integers, so a caller can set null; if left alone, beginrow is 0 and limit
	 * is 1000.
	 */
	private Integer beginrow = 0;
	private Integer limit = 1000;
	private String sentUnit;
	/**
	 * Unlike the string bounds in SendOrderQueryRequest, the creation window uses Date; each end
	 * stays null unless set.
	 */
	private Date tradeCreatedStart;
	private Date tradeCreatedEnd;
	private String mobKwd;
	/**
	 * com and source default to null rather than empty lists, and the getters return the stored
	 * list, so callers check for null.
	 */
	private List<String> com;
	private List<String> source;
	/**
	 * isHistory starts at 0 and isPrint at 1, so the two flags begin with different values.
	 */
	private Integer isHistory = 0;
	private Integer isPrint = 1;
	
	public String getTabId() {
		return tabId;
	}
	public void setTabId(String tabId) {
		this.tabId = tabId;
	}
	public Integer getBeginrow() {
		return beginrow;
	}
	public void setBeginrow(Integer beginrow) {
		this.beginrow = beginrow;
	}
	public Integer getLimit() {
		return limit;
	}
	public void setLimit(Integer limit) {
		this.limit = limit;
	}
	public String getSentUnit() {
		return sentUnit;
	}
	public void setSentUnit(String sentUnit) {
		this.sentUnit = sentUnit;
	}
	public List<String> getSource() {
		return source;
	}
	public void setSource(List<String> source) {
		this.source = source;
	}
	public String getMobKwd() {
		return mobKwd;
	}
	public void setMobKwd(String mobKwd) {
		this.mobKwd = mobKwd;
	}
	public Date getTradeCreatedStart() {
		return tradeCreatedStart;
	}
	public void setTradeCreatedStart(Date tradeCreatedStart) {
		this.tradeCreatedStart = tradeCreatedStart;
	}
	public Date getTradeCreatedEnd() {
		return tradeCreatedEnd;
	}
	public void setTradeCreatedEnd(Date tradeCreatedEnd) {
		this.tradeCreatedEnd = tradeCreatedEnd;
	}
	public List<String> getCom() {
		return com;
	}
	public void setCom(List<String> com) {
		this.com = com;
	}
	public Integer getIsHistory() {
		return isHistory;
	}
	public void setIsHistory(Integer isHistory) {
		this.isHistory = isHistory;
	}
	public Integer getIsPrint() {
		return isPrint;
	}
	public void setIsPrint(Integer isPrint) {
		this.isPrint = isPrint;
	}
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}

}
