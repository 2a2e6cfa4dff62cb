package com.eltara.courier.order_detail.model;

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

	public String calcTotalWithOff(String totalFee, double offNum) {

		if (offNum == 0) {
			return totalFee;
		}

		BigDecimal totalBd = new BigDecimal(totalFee);
		BigDecimal offBd = BigDecimal.valueOf(offNum);

		// offNum is in tenths. For example "20" with 8.5 gives 17.00, rounded half up to 2 places.
		BigDecimal result = totalBd.multiply(offBd).divide(new BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP);

		return result.toString();
	}
}
