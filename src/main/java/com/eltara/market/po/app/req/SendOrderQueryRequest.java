/*
 * Serializable query request for send orders, made of status and keyword filters, two int flags, a
 * last-operation time window held as strings, and paging by beginrow and limit. toString renders
 * it as JSON through JacksonHelper.
 */
package com.eltara.market.po.app.req;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;

public class SendOrderQueryRequest implements Serializable{
    private String status;
    private String keyword;
    /**
     * smsFail and overtime are primitive ints starting at 0, so they are never null.
     */
    private int smsFail=0;
    private int overtime=0;
    /**
     * The time bounds are plain strings, not dates, and stay null unless set.
     */
    private String startLastOptTime;
    private String endLastOptTime;
    /**
     * With the defaults a query starts at row 0 with a limit of 1000.
     */
    private int beginrow=0;
    private int limit=1000;
    
    private static final long serialVersionUID = 3232720484538393309L;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public int getSmsFail() {
		return smsFail;
	}
	public void setSmsFail(int smsFail) {
		this.smsFail = smsFail;
	}
	public int getOvertime() {
		return overtime;
	}
	public void setOvertime(int overtime) {
		this.overtime = overtime;
	}
	public String getStartLastOptTime() {
		return startLastOptTime;
	}
	public void setStartLastOptTime(String startLastOptTime) {
		this.startLastOptTime = startLastOptTime;
	}
	public String getEndLastOptTime() {
		return endLastOptTime;
	}
	public void setEndLastOptTime(String endLastOptTime) {
		this.endLastOptTime = endLastOptTime;
	}
	public int getBeginrow() {
		return beginrow;
	}
	public void setBeginrow(int beginrow) {
		this.beginrow = beginrow;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}
	
	
	
}
