/*
 * Holds one courier company's quote at a market: display fields, price parts kept as strings, two
 * 0/1 tag flags and a service type. Setters store values as given, and getPriceAndTimeText joins
 * the price and time strings into one display line.
 */
package com.eltara.courier.market;

import com.eltara.util.StringUtils;

public class MarketCompanyEntity {
	private String logo;
	private String name;
	/*
	 * com：市场的识别标志
	 */
	private String com;
	private String avgTime;
	private String firstPrice;
	private String overPriceUnit;
	private String overWeightUnit;

	private int valinsmax;
	private double valinsrate;

	private String serviceType;// 线路的服务类型

	/**
	 * Both flags are plain ints, and isLeastTime and isLeastPrice test for exactly 1, so any other
	 * value, such as 2 or -1, reads as untagged.
	 */
	private int leastTime;// 最省时的标签，1表示标签，0表示未标签。
	private int leastPrice;// 最省钱的标签，1表示标签，0表示未标签。

	public void setLeastTime(int leastTime) {
		this.leastTime = leastTime;
	}

	public void setLeastPrice(int leastPrice) {
		this.leastPrice = leastPrice;
	}

	public boolean isLeastTime() {
		return leastTime == 1;
	}

	public boolean isLeastPrice() {
		return leastPrice == 1;
	}

	/**
	 * True when StringUtils reports firstPrice empty, the same test that drops the first-weight
	 * part from getPriceAndTimeText.
	 */
	public boolean isFirstPriceNull() {
		return StringUtils.isEmpty(firstPrice);
	}
	/*
	 * 返回拼接好的价格和时效字符串，例如：“首重12元，续2元/1kg，约2天”
	 */
	public String getPriceAndTimeText() {
		StringBuilder builder=new StringBuilder();
		// Each part is appended on its own test, so any subset can appear, and with all fields
		// empty the method returns an empty string.
		if (StringUtils.isNotEmpty(firstPrice)) {
			builder.append("首重");
			builder.append(firstPrice);
			builder.append("元");
		}

		// The continuation part needs both the price and the weight unit; with only one of them
		// set, the whole part is left out.
		if (StringUtils.isNotEmpty(overPriceUnit)&&StringUtils.isNotEmpty(overWeightUnit)) {
			builder.append("，续");
			builder.append(overPriceUnit);
			builder.append("元/");
			builder.append(overWeightUnit);
			builder.append("kg");
		}
		
		if (StringUtils.isNotEmpty(avgTime)) {
			builder.append("，约");
			builder.append(avgTime);
			builder.append("天");
		}
		return builder.toString();
	}

	public String getOverWeightUnit() {
		return overWeightUnit;
	}

	public void setOverWeightUnit(String overWeightUnit) {
		this.overWeightUnit = overWeightUnit;
	}

	public String getOverPriceUnit() {
		return overPriceUnit;
	}

	public void setOverPriceUnit(String overpriceunit) {
		this.overPriceUnit = overpriceunit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCom() {
		return com;
	}

	public void setCom(String com) {
		this.com = com;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getFirstPrice() {
		return firstPrice;
	}

	public void setFirstPrice(String firstPrice) {
		this.firstPrice = firstPrice;
	}

	public String getAvgTime() {
		return avgTime;
	}

	public void setAvgTime(String avgTime) {
		this.avgTime = avgTime;
	}

	public int getValinsmax() {
		return valinsmax;
	}

	public void setValinsmax(int valinsmax) {
		this.valinsmax = valinsmax;
	}

	public double getValinsrate() {
		return valinsrate;
	}

	public void setValinsrate(double valinsrate) {
		this.valinsrate = valinsrate;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
