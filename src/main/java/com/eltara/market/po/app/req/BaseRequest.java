/*
 * Serializable request holding one expid value, a primitive long that reads as 0 until set;
 * toString renders it as JSON through JacksonHelper.
 */
package com.eltara.market.po.app.req;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;

public class BaseRequest implements Serializable{
	private static final long serialVersionUID = 1209512052720158158L;

	private long expid;
	
	public long getExpid() {
		return expid;
	}
	public void setExpid(long expid) {
		this.expid = expid;
	}
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}
	
	
}
