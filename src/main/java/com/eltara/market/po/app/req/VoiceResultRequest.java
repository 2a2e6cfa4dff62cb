/*
 * Serializable request pairing a content string with a recResult flag; toString renders it as JSON
 * through JacksonHelper.
 */
package com.eltara.market.po.app.req;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;

public class VoiceResultRequest implements Serializable{

	private static final long serialVersionUID = 6834651224480742017L;

	private String content;
	/**
	 * recResult is a primitive boolean, so it is never null and stays false until set.
	 */
	private boolean recResult = false;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isRecResult() {
		return recResult;
	}
	public void setRecResult(boolean recResult) {
		this.recResult = recResult;
	}
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}
}
