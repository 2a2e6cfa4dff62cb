/*
 * Holds one service point (market) read from a server JSON object, exposed mostly through getters.
 * paraseMarketInfo fills the fields in place and returns the same instance, so it can be chained
 * after construction.
 */
package com.eltara.courier.market;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketInfo {
	/**
	 * 网点的名字
	 */
	private String marketName;
	/**
	 * 网点地址
	 */
	private String marketAddress;
	/**
	 * 网点的电话
	 */
	private String marketTel;
	/**
	 * 网点的logo路径
	 */
	private String marketLogoUrl;
	/**
	 * 网点的标识 
	 */
	private String sign;
	/**
	 * 标识
	 */
	private Long id;

	/**
	 * 网点的标签
	 */
	private List<String> tagList;
	/**
	 * 距离描述
	 */
	private String marketDistance;
	/**
	 * 站点的类型
	 */
	private String type;

	private double marketLat;
	private double marketLon;

	private String marketScore;// 网点的评分

	private String joinSign;

	private String notice;

	public String getNotice() {
		return notice;
	}

	public double getMarketLat() {
		return marketLat;
	}

	public double getMarketLon() {
		return marketLon;
	}

	public String getMarketLogoUrl() {
		return marketLogoUrl;
	}

	public String getMarketName() {
		return marketName;
	}

	public String getMarketAddress() {
		return marketAddress;
	}

	public String getMarketTel() {
		return marketTel;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public String getMarketScore() {
		return marketScore;
	}

	public String getMarketDistance() {
		return marketDistance;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getJoinSign() {
		return joinSign;
	}

	public MarketInfo paraseMarketInfo(JSONObject response) {
		// The org.json opt getters never throw on a missing key: optLong gives 0, optString an
		// empty string and optDouble NaN, so absent coordinates arrive as NaN.
		id=response.optLong("id");
		marketAddress=response.optString("address");
		marketName=response.optString("mktName");
		if (response.has("distanceInfo")) {
			// Set only when the key exists, otherwise the field keeps its earlier value, null on a
			// fresh object; an input of "1.2km" becomes "距离你 1.2km".
			marketDistance = "距离你 "+response.optString("distanceInfo");
		}
		type=response.optString("type");
		marketTel=response.optString("phone");
		marketLogoUrl=response.optString("logo");
		joinSign=response.optString("joinSign");
		sign=response.optString("sign");
		marketLat=response.optDouble("lat");
		marketLon=response.optDouble("lon");
		marketScore=response.optString("score");
		notice=response.optString("notice");
		
		// A present key always yields a list, empty when the value is not a JSON array, while an
		// absent key leaves tagList as it was; optString turns each element, even a number, into
		// text.
		if (response.has("taglist")) {
			JSONArray taglist = response.optJSONArray("taglist");
			tagList = new ArrayList<String>();
			if (taglist != null) {
				for (int i = 0; i < taglist.length(); i++) {
					tagList.add(taglist.optString(i));
				}
			}
		}
		return this;
	}
}
