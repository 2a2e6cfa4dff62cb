/*
 * Holds one market order parsed from a server JSON object: ids, status, party names, cities and
 * courier tracking data. paraseJSON fills every field in place and returns the instance.
 * getTrackingNumber and isOrderConfirmed turn the raw strings into answers for callers.
 */
package com.eltara.courier.market;

import com.eltara.util.StringUtils;

import org.json.JSONObject;

public class MarketOrder {

	public static final int ORDER_UNGOT = 0;
	public static final int ORDER_GOT = 1;
	private long expid;/* Express Company id */
	private String trackingNumber;/* Courier tracking number */
	private String trackingCom;
	/**
	 * Public as well as reachable through getId and setId, so it can also be written directly.
	 */
	public long id;
	private String marketSign;
	private String joinSign;

	private String courierName;
	private String courierLogo;
	private String createTime;// Createtime of order
	private String sentCity;
	private String addresser;
	private String recCity;
	private String receiver;
	private String tabId;
	private String tabIdName;
	/**
	 * Compared as text; MarketOrderPayInfo holds the same two values as PAYSTATUS_WAITPAY and
	 * PAYSTATUS_PAYED.
	 */
	private String payStatus;// "WAITPAY" 待支付 "PAYED" 已支付

	public String getPayStatus() {
		return payStatus;
	}

	public String getTrackingCom() {
		return trackingCom;
	}

	public void setTrackingCom(String trackingCom) {
		this.trackingCom = trackingCom;
	}

	public long getExpid() {
		return expid;
	}

	public void setExpid(long expid) {
		this.expid = expid;
	}

	public String getTabIdName() {
		return tabIdName;
	}

	public void setTabIdName(String tabIdName) {
		this.tabIdName = tabIdName;
	}

	public String getTabId() {
		return tabId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public String getJoinSign() {
		return joinSign;
	}

	public void setJoinSign(String joinSign) {
		this.joinSign = joinSign;
	}

	public String getMarketSign() {
		return marketSign;
	}

	public void setMarketSign(String marketSign) {
		this.marketSign = marketSign;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public void setCourierLogo(String courierLogo) {
		this.courierLogo = courierLogo;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setSentCity(String sentCity) {
		this.sentCity = sentCity;
	}

	public void setAddresser(String addresser) {
		this.addresser = addresser;
	}

	public void setRecCity(String recCity) {
		this.recCity = recCity;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public String getCourierName() {
		return courierName;
	}

	public String getCourierLogo() {
		return courierLogo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getSentCity() {
		return sentCity;
	}

	public String getAddresser() {
		return addresser;
	}

	public String getRecCity() {
		return recCity;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getTrackingNumber() {
		// Hides placeholder numbers: an empty value or one starting with UNKNOWN, such as
		// "UNKNOWN1", comes back as null, and a missing kuaidiNum, parsed as an empty string, also
		// yields null.
		return StringUtils.isEmpty(trackingNumber)||trackingNumber.startsWith("UNKNOWN")?null:trackingNumber;
	}

	// SENTWAIT、PRINTWAIT、GOTWAIT 以外的状态都视为已下单
	public boolean isOrderConfirmed() {
		// Each constant sits on the left of equals, so a null tabId does not throw and counts as
		// confirmed, as does the empty string a missing tabId parses to.
		return !"SENTWAIT".equals(tabId)&&!"PRINTWAIT".equals(tabId)&&!"GOTWAIT".equals(tabId);
	}

	/*
	 * "id": 编码, "expid": 快递公司ID, "sign": "网点标识", "joinSign": "加盟商标识", "tabId":
	 * "订单状态", "tabIdName": "订单状态", "mktName": "网点名称", "mktLogo": "网点logo",
	 * "sendName": "发件人姓名", "sendCity": "发件人省市区", "recCity": "收件人省市区", "recName":
	 * "收件人姓名", "created": "建单时间", "kuaidiNum": "快递单号", "kuaidiCom": "快递公司编码"
	 * "paystatus": "付款状态"
	 */
	public MarketOrder paraseJSON(JSONObject jo) {
		// optLong and optString give 0 and an empty string for missing keys, so no field is left
		// null after parsing; courierName and courierLogo come from the market keys mktName and
		// mktLogo.
		id = jo.optLong("id");
		expid = jo.optLong("expid");
		marketSign = jo.optString("sign");
		joinSign = jo.optString("joinSign");
		tabId = jo.optString("tabId");
		tabIdName = jo.optString("tabIdName");
		courierName = jo.optString("mktName");
		courierLogo = jo.optString("mktLogo");
		addresser = jo.optString("sendName");
		sentCity = jo.optString("sendCity");
		recCity = jo.optString("recCity");
		receiver = jo.optString("recName");
		createTime = jo.optString("created");
		trackingNumber = jo.optString("kuaidiNum");
		trackingCom = jo.optString("kuaidiCom");
		payStatus = jo.optString("paystatus");
		return this;
	}
}
