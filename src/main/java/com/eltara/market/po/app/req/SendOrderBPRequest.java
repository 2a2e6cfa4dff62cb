/*
 * Serializable request bean for a send-order call, holding courier and machine ids, a token, frame
 * and area strings, a print count, an address string, a type, and the siid and upsign values.
 * Setters store values as given without checks, and toString renders the bean as JSON through
 * JacksonHelper.
 */
package com.eltara.market.po.app.req;

import com.eltara.market.po.app.util.JacksonHelper;

import java.io.Serializable;

public class SendOrderBPRequest implements Serializable{

	private static final long serialVersionUID = -3712488343011545754L;

	/**
	 * courierid and machineid are primitive longs, so unset ids read as 0, never null.
	 */
	private long courierid;
	private String token;
	private String frame;
	private String area;
	/**
	 * printCount is a primitive int starting at 0; the String fields stay null until set.
	 */
	private int printCount=0;
	private String addUrl;
	private String type;
	private long machineid;
	private String siid;
	private String upsign;
	
	public long getCourierid() {
		return courierid;
	}
	public void setCourierid(long courierid) {
		this.courierid = courierid;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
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
	public int getPrintCount() {
		return printCount;
	}
	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}
	public String getAddUrl() {
		return addUrl;
	}
	public void setAddUrl(String addUrl) {
		this.addUrl = addUrl;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public long getMachineid() {
		return machineid;
	}
	public void setMachineid(long machineid) {
		this.machineid = machineid;
	}
	public String getSiid() {
		return siid;
	}
	public void setSiid(String siid) {
		this.siid = siid;
	}
	
	public String getUpsign() {
		return upsign;
	}
	public void setUpsign(String upsign) {
		this.upsign = upsign;
	}
	@Override
	public String toString() {
		return JacksonHelper.toJSON(this);
	}
}
