/*
 * List response of SentListItem rows that adds a stampCount next to the inherited data, total and
 * count; the no-argument constructor uses C200.
 */
package com.eltara.market.po.app.resp;

import com.eltara.market.po.app.EResponseCode;
import com.eltara.market.po.app.ResponseLst;

public class SentListResponse extends ResponseLst<SentListItem> {

	private static final long serialVersionUID = -7714960997324860458L;
	
	/**
	 * addObjToData never touches stampCount, so it stays 0 until set.
	 */
	private long stampCount;
	
	/**
	 * 初试化一个返回对象，结果code为成功
	 */
	public SentListResponse() {
		this(EResponseCode.C200);
	}
	
	/**
	 * 初试化一个返回对象
	 * 
	 * @param code 错误码
	 */
	public SentListResponse(EResponseCode code) {
		super(code);
	}

	public long getStampCount() {
		return stampCount;
	}

	public void setStampCount(long stampCount) {
		this.stampCount = stampCount;
	}

}
