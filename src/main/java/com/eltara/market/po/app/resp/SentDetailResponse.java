/*
 * Response holding a list of SentDetail in data, which starts null. The no-argument constructor
 * uses C200, and data is replaced only as a whole through setData.
 */
package com.eltara.market.po.app.resp;

import com.eltara.market.po.app.EResponseCode;
import com.eltara.market.po.app.Response;

import java.util.List;

public class SentDetailResponse extends Response {
	
	private static final long serialVersionUID = 1618256136112831366L;
	
	private List<SentDetail> data = null;

	public SentDetailResponse(EResponseCode code) {
		super(code);
	}

	public SentDetailResponse() {
		this(EResponseCode.C200);
	}

	public List<SentDetail> getData() {
		return data;
	}

	public void setData(List<SentDetail> data) {
		this.data = data;
	}
}
