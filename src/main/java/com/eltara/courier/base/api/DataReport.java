/*
 * Sends analytics events to the report service through a Retrofit API that is built once, on first
 * use. DataReport() returns at once unless the stored agreement flag is true. It then fills the
 * request with the user id from the login cache, the local time, the device id, the event, a fixed
 * end label, and source, action and properties packed as one JSON string. The upload is subscribed
 * on the io scheduler, so the caller never waits. Any exception while building is caught and
 * logged.
 */
package com.eltara.courier.base.api;

import android.content.Context;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.pojo.login.LoginBean;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.base.cache.AppPref;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Reports an analytics event to the data-report service: who (user id, device), when, the event
 * and its source / action / properties as JSON. Nothing is sent before the privacy agreement is
 * accepted; a failed upload is only logged.
 */
public class DataReport {

    /** The request body of one report. */
    public static class DataReportReq<T> {
        /** user id ("0" when logged out) */
        public String u;
        /** time, yyyy-MM-dd HH:mm:ss */
        public String t;
        /** device / install id */
        public String c;
        /** event type */
        public String et;
        /** reporting end */
        public String e;
        public T data;
    }

    private static final String END = "收件端Android";

    /**
     * volatile for the double-checked creation in api().
     */
    private static volatile DataReportApi api;

    private static DataReportApi api() {
        if (api == null) {
            synchronized (DataReport.class) {
                if (api == null) {
                    api = ApiService.Companion.create(ApiService.HTTPS_BASE_URL_CP, DataReportApi.class);
                }
            }
        }
        return api;
    }

    public static void DataReport(String event, String source, String action) {
        DataReport(event, source, action, null);
    }

    public static void DataReport(String event, String source, String action, String properties) {
        try {
            // The flag com.eltara.courier.user.privacy.ProtocolHelper.isAgreedPrivacy() reads: the
            // first-launch dialog's agree button writes it into AppPref.
            if (!AppPref.INSTANCE.getBoolean("ever_agree_protocol", false)) return;
            Context context = BaseApplication.get();
            DataReportReq<String> req = new DataReportReq<>();
            LoginBean login = LoginData.getInstance().getLoginData();
            // Logged out means no LoginBean, which is reported as user "0".
            req.u = login == null ? "0" : String.valueOf(login.getUserId());
            // SimpleDateFormat is not thread-safe, so a new one is made per call instead of one
            // shared instance.
            req.t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            req.c = context == null ? "" : MobileInfos.getTra(context);
            req.et = event;
            req.e = END;
            // LinkedHashMap keeps the order source, action, properties, and null arguments are
            // left out. For example, DataReport("e", "home", null) sends {"source":"home"}.
            Map<String, String> data = new LinkedHashMap<>();
            if (source != null) data.put("source", source);
            if (action != null) data.put("action", action);
            if (properties != null) data.put("properties", properties);
            // data holds JSON text in a String field, so inside the request body it is one quoted
            // string, not a nested object.
            req.data = new Gson().toJson(data);
            // Errors never reach the caller: they arrive in the second subscribe lambda and are
            // only logged.
            api().uploadDataReport(req)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> Timber.d("data report sent: %s", event),
                            error -> Timber.w(error, "data report failed: %s", event));
        } catch (Throwable t) {
            Timber.w(t, "data report failed: %s", event);
        }
    }
}
