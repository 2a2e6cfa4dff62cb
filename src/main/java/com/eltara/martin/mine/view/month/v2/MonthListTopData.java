/*
 * Holds three customer counts, each starting at zero.
 */
package com.eltara.martin.mine.view.month.v2;

/** 月结 - 我的客户数据 */

public class MonthListTopData {
  public int newAcceptCount = 0;
  public int mayBeMonthCount = 0;
  public int stopCustomersCount = 0;

  public MonthListTopData() {

  }
}
