/*
 * Holds one customer-list row: a state constant that decides how the row is drawn, counts that are
 * turned into label text, and the server fields needed to open the detail or signing pages.
 */
package com.eltara.martin.mine.view.month.v2;

import com.eltara.martin.mine.bean.MonthCustomer;

public class MonthCustomersListData {
    public static final int STATE_WAIT_ACCEPT = 0;
    public static final int STATE_STOP = 1;
    public static final int STATE_HIDE_BILL = 2;
    public static final int STATE_SHOW_BILL = 3;

    /**
     * Holds one of the four STATE_ constants that MonthCustomerListAdapter switches on; a row
     * given no state is treated as stopped.
     */
    public int state = STATE_STOP;

    public String name = "名字";
    public String phone = "13800138000";
    public int rightCount = 2;
    public int lastMonthOrdersCount = 66;
    public int notGenerateBillOrdersCount = 30;
    public int alreadyGenerateBillsCount = 3;

    /**
     * Only lastMonthOrdersCount is used here; with the default 66, the text is "近一个月66单".
     */
    public String getRightAndOrderCountText(){
        return "近一个月"+lastMonthOrdersCount+"单";
    }

    public String getNotGenerateBillText(){
        return "未生成账单（"+notGenerateBillOrdersCount+"）";
    }

    public String getAlreadyGenerateBillText(){
        return "已生成账单（"+alreadyGenerateBillsCount+"）";
    }

    public void setState(int state) {
        this.state = state;
    }

    public long id;
    public String url;
    public String params;
    public String no;
    public String needmktelec;
    public String contact;
    public String status;
    public long bindCourierId;
    public boolean displayBill;

    /**
     * Copies the identifying and contact fields into a MonthCustomer for CustDetailActivity. The
     * state, displayBill and count fields are not carried over.
     */
    public MonthCustomer changeToOldData(){
        MonthCustomer monthCustomer = new MonthCustomer();
        monthCustomer.id = this.id;
        monthCustomer.name = this.name;
        monthCustomer.phone = this.phone;
        monthCustomer.status = this.status;
        monthCustomer.url = this.url;
        monthCustomer.params = this.params;
        monthCustomer.no = this.no;
        monthCustomer.needmktelec = this.needmktelec;
        monthCustomer.contact = this.contact;
        monthCustomer.bindCourierId = this.bindCourierId;
        return monthCustomer;
    }
}
