/*
 * Serializable totals: two float payment amounts and four integer counts, fans among them.
 */
package com.eltara.martin.mine.bean;

import java.io.Serializable;

public class StatData implements Serializable {
	private static final long serialVersionUID = 1137961649982811949L;

	public float lmonthPay, todayPay;
	public int shopCount, custCount, todayCount, fansCount;
}
