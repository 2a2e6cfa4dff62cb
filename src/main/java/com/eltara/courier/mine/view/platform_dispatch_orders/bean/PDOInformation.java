/*
 * Turns a statistics JSON object into display strings for today, yesterday and the month. init
 * always creates fresh DayInfo and MonthInfo objects before reading any data. A section missing
 * from the JSON therefore keeps its defaults instead of leaving a null field. Totals and rates are
 * derived through BigDecimalCalc from the raw counts.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.bean;

import org.json.JSONObject;

/**
 * 平台接单数据模块
 */
public class PDOInformation {
    public MonthInfo monthInfo;
    public DayInfo todayInfo;
    public DayInfo yesterdayInfo;

    /**
     * Read all three fields only after calling this; until then they are null.
     */
    public void init(JSONObject jsonObject) {
        JSONObject todayJson = jsonObject.optJSONObject("todayStatData");
        JSONObject yesterdayJson = jsonObject.optJSONObject("yesterdayData");
        JSONObject monthJson = jsonObject.optJSONObject("monthStatData");
        // Both nested classes are inner classes, so they are created here from this instance.
        todayInfo = new DayInfo();
        yesterdayInfo = new DayInfo();
        monthInfo = new MonthInfo();
        if (todayJson != null) {
            todayInfo.pushOrderCount = todayJson.optString("sysDispatchOrderCount");
            String in = todayJson.optString("gotInCount");
            String out = todayJson.optString("gotTimeoutCount");
            // The got-order count is in-time plus timed-out, e.g. "12" + "3" gives "15"; both
            // values must be numeric strings.
            todayInfo.getOrderCount = BigDecimalCalc.add(in, out);
            todayInfo.getMoney = todayJson.optString("gatherAmount");
            todayInfo.rejectCount = todayJson.optString("rejectOrderCount");
            todayInfo.cancelCount = todayJson.optString("workerCancelOrderCount");
            // The timed-out count is stored on its own as well as being part of getOrderCount.
            todayInfo.getOrderOutOfTimeCount = todayJson.optString("gotTimeoutCount");
        }
        if (yesterdayJson != null) {
            yesterdayInfo.pushOrderCount = yesterdayJson.optString("sysDispatchOrderCount");
            String in = yesterdayJson.optString("gotInCount");
            String out = yesterdayJson.optString("gotTimeoutCount");
            // Same derivation as for today.
            yesterdayInfo.getOrderCount = BigDecimalCalc.add(in, out);
            yesterdayInfo.getMoney = yesterdayJson.optString("gatherAmount");
            yesterdayInfo.rejectCount = yesterdayJson.optString("rejectOrderCount");
            yesterdayInfo.cancelCount = yesterdayJson.optString("workerCancelOrderCount");
            yesterdayInfo.getOrderOutOfTimeCount = yesterdayJson.optString("gotTimeoutCount");
        }
        if (monthJson != null) {
            String totalOrder = monthJson.optString("sysDispatchOrderCount");
            String acceptCount = monthJson.optString("receiveOrderCount");
            String callCount = monthJson.optString("fillInOrderCount");
            String in = monthJson.optString("gotInCount");
            String out = monthJson.optString("gotTimeoutCount");

            // Share of dispatched orders with a fill-in, e.g. 45 of 50 gives "90%".
            monthInfo.percentContactInTime = BigDecimalCalc.getPercent(callCount, totalOrder);
            // In-time share of all got orders, e.g. in 9 and out 1 gives 9/10, which is "90%".
            monthInfo.percentGetOrderInTime = BigDecimalCalc.getPercent(in, BigDecimalCalc.add(in, out));
            // Got orders (in plus out) against received orders. Unlike the defaults, a zero result
            // is "0", not "0%".
            monthInfo.percentComplete = BigDecimalCalc.getPercent(BigDecimalCalc.add(in, out), acceptCount);
            monthInfo.complainCount = monthJson.optString("complaintCount");
        }
    }

    /**
     * Defaults of "0" are what the UI sees when a day's section is absent.
     */
    public class DayInfo {
        public String pushOrderCount = "0";
        public String getOrderCount = "0";
        public String getMoney = "0";
        public String rejectCount = "0";
        public String cancelCount = "0";
        public String getOrderOutOfTimeCount = "0";
    }

    /**
     * Rate defaults carry a percent sign; complainCount is a plain count.
     */
    public class MonthInfo {
        public String percentContactInTime = "0%";
        public String percentGetOrderInTime = "0%";
        public String percentComplete = "0%";
        public String complainCount = "0";
    }
}
