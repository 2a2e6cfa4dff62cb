/*
 * Serializable summary of which customer groups auto-print; getPrintRangeStr turns the two active
 * flags and each protocol customer's isAutoPrint into a display label.
 */
package com.eltara.martin.mine.view.printer;

import java.io.Serializable;
import java.util.ArrayList;

public class PrintRangeInfo implements Serializable {
    public boolean isPersonalCustomerActive;
    public boolean isProtocolCustomerActive;
    public ArrayList<ProtocolCustomerInfo> protocolCustomerInfos;

    /**
     * The list starts empty rather than null, so the scans below can iterate it directly.
     */
    public PrintRangeInfo() {
        protocolCustomerInfos = new ArrayList<>();
    }

    /**
     * An empty protocol list counts as both all-auto and all-not-auto: protocol-only then yields
     * "无" and both-active yields "全部". With one protocol customer not auto-printing, both-active
     * yields "个人客户+协议客户".
     */
    public String getPrintRangeStr(){
        if (!isPersonalCustomerActive){
            if (!isProtocolCustomerActive){
                return "无";
            } else {
                return isAllNotAuto() ? "无":"协议客户";
            }
        } else {
            if (!isProtocolCustomerActive){
                return "个人客户";
            } else {
                return isAllAuto() ? "全部" : "个人客户+协议客户";
            }
        }
    }

    private boolean isAllAuto(){
        for (int i=0;i<protocolCustomerInfos.size();i++){
            if (!protocolCustomerInfos.get(i).isAutoPrint){
                return false;
            }
        }

        return true;
    }

    private boolean isAllNotAuto(){
        for (int i=0;i<protocolCustomerInfos.size();i++){
            if (protocolCustomerInfos.get(i).isAutoPrint){
                return false;
            }
        }
        return true;
    }

    public int getProtocolAutoCount(){
        int count=0;
        for (int i=0;i<protocolCustomerInfos.size();i++){
            if (protocolCustomerInfos.get(i).isAutoPrint){
                count++;
            }
        }
        return count;
    }

    public static class ProtocolCustomerInfo implements Serializable{
        public String id;
        public String name;
        public String number;
        public boolean isAutoPrint;
    }
}
