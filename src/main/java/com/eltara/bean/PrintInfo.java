/*
 * Carries the fields of one waybill print job as strings that default to empty, plus counters that
 * step through a parent order and its child orders. setGetNumberBackData splits a comma-separated
 * childNum from the server reply into childNums and raises the number of prints. Each printOne
 * call then moves kuaidiNum to the next child number. isAllPrint, getOrderPosition,
 * isChildPrinting and isMainPrintOver all compare alreadyPrintCount against that total.
 */
package com.eltara.bean;

import android.graphics.Bitmap;

import com.google.zxing.common.StringUtils;

import org.json.JSONObject;

/**
 * 打印信息类
 */
public class PrintInfo {
    public String weight = "";
    public String sendMobile = "";
    public String recMobile = "";

    public String sendAdd = "";
    public String sendAddDet = "";
    public String senderName = "";

    public String recAdd = "";
    public String recAddDet = "";
    public String reciverName = "";

    public String kuaidiNum = "";
    public String expId = "";
    //快递类型
    public String what = "";
    public String compangyNameCh = "";
    //笔头，盘号
    public String bulkpen = "";
    public String exCompany = "";
    //code码
    public String destCode = "";
    public String originCode = "";
    public String createTime = "";
    //服务
    public String payment = "";

    public String serviceType = "";

    public String valins = "";

    public String valinspay = "";

    public String payAccountName = "";

    public String senderCompany = "";

    public String receiverCompany = "";

    public String price = "";

    public String shop = "";

    public String payAccountFromGetNumber = "";//号码池里后台返回的专用区域

    public String pkgCode = "";

    public String count = "1";

    public String destSortingCode = "";
    public String destName = "";

    public String pkgName = "";

    private int shouldPrintCount = 1;
    private int alreadyPrintCount = 0;

    /**
     * Example with childNum "A,B": shouldPrintCount is 3. The first call sets kuaidiNum to A and
     * the second to B. A third call throws on the array index, which is caught, so kuaidiNum stays
     * B while the count reaches 3. Without child numbers, the caught exception leaves kuaidiNum
     * unchanged.
     */
    public void printOne() {
        alreadyPrintCount = alreadyPrintCount + 1;
        try {
            kuaidiNum = childNums[alreadyPrintCount - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isAllPrint() {
        return alreadyPrintCount >= shouldPrintCount;
    }

    public JSONObject listJson;
    public JSONObject getNumberBackJson;

    /**
     * Each call adds the child count again, so two calls with the same reply count the children
     * twice.
     */
    public void setGetNumberBackData(JSONObject getNumberBackJson) {
        this.getNumberBackJson = getNumberBackJson;
        int count = getChildOrderCount();
        if (count > 0) {
            shouldPrintCount = shouldPrintCount + count;
        }
    }

    private int getChildOrderCount() {
        String childNum = getNumberBackJson.optString("childNum");
        if (StringUtils.hasValue(childNum)) {
            childNums = childNum.split(",");
            return childNums.length;
        }
        return 0;
    }

    private String[] childNums;

    public boolean isChildPrinting() {
        if (isMomChildOrder()) {
            return this.alreadyPrintCount >= 1;
        }
        return false;
    }

    public boolean isMomChildOrder() {
        if (childNums == null || childNums.length == 0) return false;
        return true;
    }

    /**
     * Shows the print about to be made, counting from 1: before any printOne call it reads "1/3"
     * for a parent with two children.
     */
    public String getOrderPosition(){
        return this.alreadyPrintCount + 1 + "/" + shouldPrintCount;
    }

    public String stamp;
    public String freight;
    public String mainOrderKuaidiNum;
    public String comcode;
    public String collection = "";
    public String pkgCount = "1";
    public Bitmap Icon;

    public boolean isMainPrintOver() {
        if (isMomChildOrder()) {
            return this.alreadyPrintCount > 1;
        }
        return false;
    }
}
