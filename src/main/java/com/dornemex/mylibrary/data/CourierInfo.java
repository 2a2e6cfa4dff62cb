/*
 * Holds one employee entry from the courier list. Several permissions are kept as string flags
 * where "1" means off and any other value means on, and the boolean getters and setters convert
 * between the two.
 */
package com.dornemex.mylibrary.data;

import java.io.Serializable;

public class CourierInfo implements Serializable {
	public String name;
	public String id;
	public String iconUrl;
	public String courierId;//快递员的courierid，与LoginBean中的courierid相同
	public String phone;
	public String needmktelec;
	public String cancelOrderStat;
	public boolean auth;
	public boolean isManager;
	public String seeNotRobOrder;//是否能看其他人的抢单
	public String cardnum;
	public boolean showAccessItem;							// 是否显示入口
    public boolean assistantManager; // 是否为管理员助手
    public int lookgotwait;

	/**
	 * True unless needmktelec is exactly "1"; setShared(true) stores "0", so an empty string from
	 * the server also reads as true.
	 */
	public boolean shared() {
		return !needmktelec.equals("1");
	}
	
	public boolean cancel() {
		return !cancelOrderStat.equals("1");
	}
	
	public boolean seeNotRobOrder() {
		return !seeNotRobOrder.equals("1");
	}
	
	public void setShared(boolean need) {
		this.needmktelec = need ? "0" : "1";
	}
	
	public void setCancel(boolean cancel) {
		this.cancelOrderStat = cancel ? "0" : "1";
	}
	
	public void setSeeNotRobOrder(boolean enable) {
		this.seeNotRobOrder = enable ? "0" : "1";
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setPhone(String phone){
		this.phone = phone;
	}
	
	public void setAssistantManager(boolean isAssistantManager) {
		assistantManager = isAssistantManager;
	}

    public void setLookGotWait(int lookGotWait){
        lookgotwait = lookGotWait;
    }
}
