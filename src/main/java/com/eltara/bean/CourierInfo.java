/*
 * Serializable record of one courier's profile and permission flags. Three permissions are stored
 * as strings in which "1" disables the permission. The boolean getters return true for any other
 * value, and the setters write "0" for true and "1" for false.
 */
package com.eltara.bean;

import java.io.Serializable;

public class CourierInfo implements Serializable{

    public boolean assistantManager;
    public String name;
    public String phone;
    public String id;
    public String courierId;
    public String iconUrl;

    public boolean auth;

    /**
     * needmktelec must be set before this call, because equals is invoked on it; cancel and
     * seeNotRobOrder need the same for their fields.
     */
    public boolean shared(){
        return !needmktelec.equals("1");
    }

    public boolean cancel(){
        return !cancelOrderStat.equals("1");
    }

    public boolean seeNotRobOrder(){
        return !seeNotRobOrder.equals("1");
    }

    public void setShared(boolean shared){
        needmktelec = shared ? "0" : "1";
    }

    public void setCancel(boolean cancel){
        cancelOrderStat = cancel ? "0" : "1";
    }

    public void setSeeNotRobOrder(boolean value){
        seeNotRobOrder = value ? "0" : "1";
    }

    public void setName(String name){
        this.name = name;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setAssistantManager(boolean assistantManager){
        this.assistantManager = assistantManager;
    }

    public int lookgotwait;

    public void setLookGotWait(int value){
        this.lookgotwait = value;
    }
    public String needmktelec;
    //是否可看到未抢快件，1-不可以，0-可以
    public String seeNotRobOrder;
    //0看到可取消单，1看不到可取消单
    public String cancelOrderStat;
    public String cardnum;
    public boolean isManager;

    public boolean showAccessItem;
}
