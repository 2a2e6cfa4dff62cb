package com.eltara.courier.order_detail.model;

import com.eltara.courier.order.helper.OrderPriceCalcHelper;

import java.math.BigDecimal;

public class PriceAddManager {

	public String calcTotal(String... values) {
		BigDecimal totalBd = new BigDecimal("0");

		for (int i = 0; i < values.length; i++) {
			try {

				String valueStr = values[i];
				// A leading "--" is dropped, so "--5" counts as 5.
				if (valueStr.startsWith("--")) {
					valueStr = valueStr.substring(2);
				}

				BigDecimal bd = new BigDecimal(valueStr);
				totalBd = totalBd.add(bd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Goes through double, so "1.10" and "2" give "3.1".
		return totalBd.doubleValue() + "";
	}

	/**
	 * Same as OrderPriceCalcHelper.calcTotalWithOff: offNum is in tenths, so "20" with 8.5 gives
	 * 17.00, rounded half up to 2 places, and 0 returns totalFee as it is.
	 */
	public String calcTotalWithOff(String totalFee, double offNum) {
		return OrderPriceCalcHelper.Companion.calcTotalWithOff(totalFee, offNum);
	}
}
