/*
 * Turns a statistics JSON object into three view-ready holders: today's and yesterday's counts and
 * this month's percentages. init reads the three sub-objects and copies or combines their string
 * fields through BigDecimalCalc. Every value stays a string so it can be shown as is.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

import com.eltara.util.BigDecimalCalc;

import org.json.JSONObject;

public class PDOInformation {

    public DayInfo todayInfo;
    public DayInfo yesterdayInfo;
    public MonthInfo monthInfo;

    public void init(JSONObject json) {
        JSONObject todayData = json.optJSONObject("todayStatData");
        // The yesterday key has no "Stat" in it, unlike the today and month keys.
        JSONObject yesterdayData = json.optJSONObject("yesterdayData");
        JSONObject monthData = json.optJSONObject("monthStatData");

        // All three holders are rebuilt on every call, so after init none is null. A section
        // missing from the JSON keeps its "0" or "0%" defaults.
        todayInfo = new DayInfo();
        yesterdayInfo = new DayInfo();
        monthInfo = new MonthInfo();

        if (todayData != null) {
            // optString returns an empty string for a missing key, so an absent field replaces the
            // "0" default with "" and does not keep it.
            todayInfo.pushOrderCount = todayData.optString("sysDispatchOrderCount");
            String gotInCount = todayData.optString("gotInCount");
            String timeoutCount = todayData.optString("gotTimeoutCount");
            // getOrderCount combines gotInCount and gotTimeoutCount through BigDecimalCalc.add, so
            // pickups that ran late are included in the picked-up figure.
            todayInfo.getOrderCount = BigDecimalCalc.add(gotInCount, timeoutCount);
            todayInfo.getMoney = todayData.optString("gatherAmount");
            todayInfo.rejectCount = todayData.optString("rejectOrderCount");
            todayInfo.cancelCount = todayData.optString("workerCancelOrderCount");
            // This is the same gotTimeoutCount that went into getOrderCount above.
            todayInfo.getOrderOutOfTimeCount = todayData.optString("gotTimeoutCount");
        }
        if (yesterdayData != null) {
            yesterdayInfo.pushOrderCount = yesterdayData.optString("sysDispatchOrderCount");
            String gotInCount = yesterdayData.optString("gotInCount");
            String timeoutCount = yesterdayData.optString("gotTimeoutCount");
            yesterdayInfo.getOrderCount = BigDecimalCalc.add(gotInCount, timeoutCount);
            yesterdayInfo.getMoney = yesterdayData.optString("gatherAmount");
            yesterdayInfo.rejectCount = yesterdayData.optString("rejectOrderCount");
            yesterdayInfo.cancelCount = yesterdayData.optString("workerCancelOrderCount");
            yesterdayInfo.getOrderOutOfTimeCount = yesterdayData.optString("gotTimeoutCount");
        }
        if (monthData != null) {

            String dispatchCount = monthData.optString("sysDispatchOrderCount");
            String receiveCount = monthData.optString("receiveOrderCount");
            String fillInCount = monthData.optString("fillInOrderCount");
            String gotInCount = monthData.optString("gotInCount");
            String timeoutCount = monthData.optString("gotTimeoutCount");

            // The three rates are fillIn over dispatch, gotIn over (gotIn combined with timeout),
            // and that same combined count over receiveCount; the combined count appears in two of
            // them.
            monthInfo.percentContactInTime = BigDecimalCalc.getPercent(fillInCount, dispatchCount);
            monthInfo.percentGetOrderInTime = BigDecimalCalc.getPercent(gotInCount,BigDecimalCalc.add(gotInCount, timeoutCount));
            monthInfo.percentComplete = BigDecimalCalc.getPercent(BigDecimalCalc.add(gotInCount, timeoutCount),receiveCount);

            monthInfo.complainCount = monthData.optString("complaintCount");
        }

    }

    /**
     * DayInfo and MonthInfo are inner classes, so each instance needs an enclosing PDOInformation;
     * init creates them that way.
     */
    public class DayInfo {
        public String pushOrderCount = "0";
        public String getOrderCount = "0";
        public String getMoney = "0";
        public String rejectCount = "0";
        public String cancelCount = "0";
        public String getOrderOutOfTimeCount = "0";
    }

    public class MonthInfo {
        public String percentContactInTime = "0%";
        public String percentGetOrderInTime = "0%";
        public String percentComplete = "0%";
        public String complainCount = "0";
    }
}
