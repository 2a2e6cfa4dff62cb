/*
 * Carries the result code and text of a market answer, plus list counts. The no-argument
 * constructor starts out as the C200 code. setCode copies a code's text and name into status and
 * message, and toString renders the whole object as JSON.
 */
package com.eltara.market.po.app;

import com.eltara.market.po.app.util.JsonForResponse;

import java.io.Serializable;

/**
 * 返回结果基类: the result code and its message, and for list results the total number of
 * records and the number carried in this answer.
 */
public class Response implements Serializable {
	private static final long serialVersionUID = -2377471526853547442L;

	/**
	 * 结果码, e.g. "200"
	 */
	protected String status;

	/**
	 * 结果说明
	 */
	protected String message;

	/**
	 * 记录总数
	 */
	protected long total;

	/**
	 * 本次返回的记录数
	 */
	protected long count;

	public Response() {
		this(EResponseCode.C200);
	}

	public Response(EResponseCode code) {
		setCode(code);
	}

	/**
	 * Sets the status and message from a result code.
	 */
	public void setCode(EResponseCode code) {
		// A null code leaves status and message as they were, so new Response(null) keeps both
		// null.
		if (code == null) {
			return;
		}
		this.status = code.toString();
		this.message = code.toZhName();
	}

	public boolean isSuccess() {
		// The check compares text, so a status set through setStatus counts as success only when
		// it equals C200's toString exactly.
		return EResponseCode.C200.toString().equals(status);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return JsonForResponse.toJSON(this);
	}
}
