/*
 * A serializable holder of six public string figures with no logic, so it can go through Java
 * serialization.
 */
package com.eltara.martin.mine.bean;

import java.io.Serializable;

public class Information implements Serializable {


    public String todayGetCount;//今日揽收订单数
    public String shoppingCount;
    public String todayGetMoney;
    public String customerCount;
    public String lastMonthGetMoney;
    public String fansCount;

}
