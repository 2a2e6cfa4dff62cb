/*
 * Runs once when the main message queue goes idle. It builds a QueryTask from the stored "miui"
 * preference, the current network type and device parameters taken from MobileInfos, then hands it
 * to the XTask singleton to run.
 */
package com.eltara.courier.base.proxy;

import android.os.MessageQueue;

import com.eltara.android.components.xtask.XTask;
import com.eltara.android.components.xtask.query.QueryTask;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.util.NetWorkUtil;

public class ProxyIdleTask implements MessageQueue.IdleHandler {
    @Override
    public boolean queueIdle() {
        // An absent preference yields an empty string, which is passed to pxUrl as is.
        String str = UserPref.INSTANCE.getString("miui", "");
        QueryTask task = new QueryTask.Builder()
                .netType(NetWorkUtil.getCurrentNetType(BaseApplication.get()))
                .pxUrl(str)
                .source("kdsjd-android")
                .period(1666L)
                .maxTaskNumber(10)
                .uniqueReqId(MobileInfos.getTra(BaseApplication.get()))
                .commonParams(MobileInfos.getBasicJSONParams(BaseApplication.get()))
                .build();
        XTask xTask = XTask.getInstance();
        xTask.setTask(task);
        xTask.doTask();
        // Returning false makes MessageQueue drop this IdleHandler, so the task is built and
        // started only on the first idle pass after registration.
        return false;
    }
}
