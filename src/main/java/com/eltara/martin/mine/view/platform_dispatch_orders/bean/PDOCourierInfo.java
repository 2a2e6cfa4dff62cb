/*
 * Keeps one process-wide record of the courier's dispatch-order state, filled from a server JSON
 * object by initParams and read through boolean, count and text getters. refresh asks the server
 * for data only while the static needSyncInfo flag is set, and callers raise that flag with
 * signNeedSyncInfo. A successful fetch clears the flag, so later refreshes answer at once without
 * a request. Every getter reads fields left by the last initParams call, so the string-based
 * checks need that call to have happened first.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

import com.google.zxing.common.StringUtils;
import com.eltara.api.CourierHelperApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class PDOCourierInfo {

    private String id;
    private String auth;
    private String alive;
    private String lastAuditTime;
    private String serviceTime;
    private String status;
    private String lastStatus;
    private String rejectMsg;
    private int areas;
    private int supportCompanyCount;
    private int serviceTimeModifyCount;
    private int eleOrderModifyCount;
    private int nightService;
    private int todaySent;
    private String spareMobile;
    private int rejectType;
    private int dispatchStatus;
    private int serviceTimeCanModifyCount;
    private int eleOrderCanModifyCount;
    private int rangeCanModifyCount;
    private String nightServiceFee;
    private String nightServiceFeePct;
    private int popAreaUnpass;

    /**
     * Codes compared against the server's status and lastStatus strings by the is... checks below.
     */
    private final String STATUS_NOT_APPLY = "PRESAVE";
    private final String STATUS_CHECKING = "AUDITING";
    private final String STATUS_APPLY_NOT_PASS = "UNPASS";
    private final String STATUS_APPLY_PASS = "UNPASS";
    private final String STATUS_CANCEL = "CANCLE";

    private static PDOCourierInfo instance = null;

    /**
     * Reports a refresh result: syncSuc gets true after a server fetch and false when no fetch was
     * needed.
     */
    public interface SyncCallBack {
        void syncSuc(boolean dataIsChange);

        void syncFail(String reason);
    }

    private PDOCourierInfo() {

    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both passed the outer test from each creating an instance.
     */
    public static PDOCourierInfo getInstance() {
        if (instance == null) {
            synchronized (PDOCourierInfo.class) {
                if (instance == null) {
                    instance = new PDOCourierInfo();
                }
            }
        }
        return instance;
    }

    //为 true 时，refresh 会重新从服务器拉取信息
    private static boolean needSyncInfo = true;

    /**
     * Makes the next refresh go to the server instead of answering from the current fields.
     */
    public void signNeedSyncInfo() {
        needSyncInfo = true;
    }

    public void refresh(final PDOCourierInfo.SyncCallBack callBack) {
        this.refresh(false, callBack);
    }

    /**
     * With the flag clear, the callback runs synchronously with false. Otherwise the result
     * arrives through the API callback, with needPopFlag passed on unchanged. On failure the flag
     * stays set, so the next refresh retries. This method never calls initParams itself.
     */
    public void refresh(boolean needPopFlag, final PDOCourierInfo.SyncCallBack callBack) {
        if (!needSyncInfo) {
            callBack.syncSuc(false);
        } else {
            CourierHelperApi.getOpenPDOCourierInfo(needPopFlag, new CourierHelperApi.GetOpenPDOCourierInfoCallBack() {
                @Override
                public void getOpenPDOCourierInfoSuc() {

                    needSyncInfo = false;
                    callBack.syncSuc(true);
                }

                @Override
                public void getOpenPDOCourierInfoFail(String reason) {
                    callBack.syncFail(reason);
                }
            });
        }
    }

    public boolean isNotApply() {
        return status.equals(STATUS_NOT_APPLY);
    }

    public boolean isChecking() {
        return status.equals(STATUS_CHECKING);
    }

    public boolean isApplyFailed() {
        return status.equals(STATUS_APPLY_NOT_PASS);
    }

    //如果申请失败，这里展示失败原因
    public String getFailReason() {
        return rejectMsg;
    }


    public boolean isRangeNotGood() {
        return rejectType == 1;
    }

    /**
     * Reads lastStatus rather than status, so it can differ from isChecking.
     */
    public boolean isRangeChecking() {
        return lastStatus.equals(STATUS_CHECKING);
    }

    /**
     * Returns true when lastAuditTime does not parse with the yyyy-MM-dd HH:mm:ss pattern,
     * including when it is empty. Otherwise it returns true only once the current time passes the
     * audit time plus one calendar month. Calendar.add moves a 31st to the last day of a shorter
     * month.
     */
    public boolean canModifyRange() {

        boolean canModify = true;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date modifyDate;
        try {
            modifyDate = sdf.parse(lastAuditTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return canModify;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(modifyDate);
        calendar.add(Calendar.MONTH, 1);
        Date canModifyDate = calendar.getTime();
        long currentTime = System.currentTimeMillis();
        canModify = currentTime > canModifyDate.getTime();
        return canModify;
    }

    public int getEachMonthRangeCanModifyCount() {
        return rangeCanModifyCount;
    }


    // 几个区域
    public int getSetRangeCount() {
        return areas;
    }

    // 几家快递公司
    public int getSetEleOrderCount() {
        return supportCompanyCount;
    }

    //配置的时间
    public String getSetTime() {
        return serviceTime;
    }

    public String getSpareMobile() {
        return spareMobile;
    }

    /**
     * Compares used against allowed: with 3 allowed, 2 used gives true and 3 used gives false.
     */
    public boolean canModifyEleOrder() {
        return eleOrderModifyCount < eleOrderCanModifyCount;
    }

    public boolean canModifyTime() {
        return serviceTimeModifyCount < serviceTimeCanModifyCount;
    }

    /**
     * dispatchStatus 1 is opened, 2 is paused by the courier, and 3 and 5 are system pauses; any
     * other value matches none of these checks.
     */
    public boolean isOpened() {
        return dispatchStatus == 1;
    }

    public boolean isPauseBySelf() {
        return dispatchStatus == 2;
    }

    public boolean isPauseBySystemBecauseInfoLose() {
        return dispatchStatus == 3;
    }

    public boolean isPauseBySystemBecauseYouAreBad() {
        return dispatchStatus == 5;
    }

    public boolean needShowRangeFailDialog() {
        return popAreaUnpass == 1;
    }

    /**
     * Subtracts one more than the used count: 3 allowed and 1 used gives 1.
     */
    public int getLeftTimeModifyCount() {
        return serviceTimeCanModifyCount - serviceTimeModifyCount - 1;
    }

    public int getLeftEleOrderModifyCount() {
        return eleOrderCanModifyCount - eleOrderModifyCount - 1;
    }

    public boolean isGetDarkOpen() {
        return nightService == 1;
    }

    /**
     * Returns a fixed opened text, or builds a not-opened text around nightServiceFee, which is
     * empty when the JSON lacks that key.
     */
    public String getGetDarkStatusText() {
        return isGetDarkOpen() ? "已开通（在19:00-21:00点收件）" : "开通后，每单多收" + getDarkFee() + "元";

    }

    public String getDarkFee() {
        return nightServiceFee;
    }

    public String getDarkFeePct() {
        return nightServiceFeePct;
    }

    public boolean isSendTodayOpen() {
        return todaySent == 1;
    }


    public boolean isIdAuth() {
        // Compares against the string "1"; because initParams stores "" for a missing key, a
        // missing value gives false rather than an exception.
        return auth.equals("1");
    }

    public boolean isRangeSet() {
        return areas > 0;
    }

    public boolean isEleOrderSet() {
        return supportCompanyCount > 0;
    }

    public boolean isTimeSet() {
        return StringUtils.hasValue(serviceTime);
    }

    public boolean isCourierAuth() {
        // alive "1" means authenticated and "2" means submitted; any other value fails both
        // checks.
        return alive.equals("1");
    }

    public boolean isCourierAuthCommit() {
        return alive.equals("2");
    }

    public boolean isSpareMobileSet() {
        return StringUtils.hasValue(spareMobile);
    }

    /**
     * True only when all four parts are set: at least one area, at least one company, a service
     * time and a spare mobile.
     */
    public boolean canApply() {
        return isRangeSet() && isEleOrderSet() && isTimeSet() && isSpareMobileSet();
    }

    /**
     * Uses the opt getters, so a missing key becomes "" for strings and 0 for ints instead of
     * throwing. rangeCanModifyCount is fixed at 1 rather than read from the JSON.
     */
    public void initParams(JSONObject dataJson) {
        id = dataJson.optString("id");
        auth = dataJson.optString("auth");
        alive = dataJson.optString("alive");
        areas = dataJson.optInt("areas");
        supportCompanyCount = dataJson.optInt("supKuaidiCom");
        serviceTime = dataJson.optString("serviceTime");
        spareMobile = dataJson.optString("mobileBak");
        status = dataJson.optString("status");
        rejectMsg = dataJson.optString("rejectMsg");
        serviceTimeModifyCount = dataJson.optInt("stUpdCount");
        eleOrderModifyCount = dataJson.optInt("skUpdCount");
        rejectType = dataJson.optInt("rejectType");
        lastAuditTime = dataJson.optString("lastAuditTime");
        dispatchStatus = dataJson.optInt("dispatchStatus");
        serviceTimeCanModifyCount = dataJson.optInt("maxStUpdCount");
        eleOrderCanModifyCount = dataJson.optInt("maxSkUpdCount");
        popAreaUnpass = dataJson.optInt("popAreaUnpass");
        lastStatus = dataJson.optString("lastStatus");
        rangeCanModifyCount = 1;
        nightService = dataJson.optInt("nightService");
        todaySent = dataJson.optInt("todaySent");
        nightServiceFee = dataJson.optString("nightServiceFee");
        nightServiceFeePct = dataJson.optString("nightServiceFeePct");
    }

    public String getId() {
        return id;
    }

    /**
     * Parses id as a long; an empty or non-numeric id throws NumberFormatException, so call this
     * only after initParams has stored a numeric id.
     */
    public long getIdL() {
        return Long.parseLong(id);
    }

}
