/*
 * Pulls the company list from the server when the server's version is newer than the one saved for
 * the logged-in courier, stores it in the local database, and records the new version. The HTTP
 * response is parsed and written on a freshly started thread. The static syncCompaniesDone flag is
 * cleared before the request and set again once the response is rejected, up to date, stored,
 * unparsable, or the request fails. Other code can poll it to know when the sync has ended.
 */
package com.eltara.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.dornemex.mylibrary.util.Util;
import com.eltara.api.CourierHelperApi;
import com.eltara.courier.mine.model.VideoTutorialsModelImpl;
import com.kymjs.rxvolley.client.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CompanyDownloadService extends IntentService {
    public CompanyDownloadService() {
        super("CompanyDownloadService");
    }

    /**
     * Shared across threads and read from outside without synchronisation. Writers are the worker
     * thread and the HTTP callback.
     */
    public static boolean syncCompaniesDone = false;

    @Override
    protected void onHandleIntent(Intent intent) {

        // The version key includes the courier id, so each courier on the device keeps its own
        // sync version. Starting at 0 means the first sync fetches everything.
        SharedPreferences updatePre = getSharedPreferences("init_company", 0);
        final int version_old = updatePre.getInt("version"
                + LoginData.getInstance().getLoginData().getCourierId(), 0);// default is 0
        Timber.d("old version=%s", version_old);
        syncCompaniesDone = false;
        CourierHelperApi.syncCompany(getApplicationContext(), version_old, new HttpCallback() {
            @Override
            public void onSuccess(final String response) {
                Timber.d(response);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject jobject = new JSONObject(response);
                            // A status other than 200 ends the sync without touching the database
                            // or the saved version.
                            if (200 != Util.getStatus(jobject)) {
                                syncCompaniesDone = true;
                                return;
                            }

                            long latest_version = jobject.optLong("version");
                            // Only a strictly newer version is applied. For example, a saved 5 and
                            // a server 5 stop here, while a saved 3 and a server 5 continue.
                            if (version_old >= latest_version) {
                                syncCompaniesDone = true;
                                return;
                            }
                            JSONArray companylist = jobject.optJSONArray("companyList");
                            List<Company> companies = new ArrayList<>();
                            for (int i = 0; i < companylist.length(); i++) {
                                Timber.d(companylist.optJSONObject(i).toString());
                                companies.add(Company.fromJSON(companylist.optJSONObject(i)));
                            }
                            Timber.d("开始插入数据");
                            // The companies are written before the version is saved. A failure
                            // between the two leaves the old version, so the next run fetches
                            // again.
                            DBHelper.initCompanys(CompanyDownloadService.this, companies);
                            Timber.d("结束插入数据");
                            // An empty list leaves the saved version unchanged, so the same old
                            // version is sent on the next run.
                            if (companies.size() > 0){
                                 updatePre.edit().putInt("version"
                                        + LoginData.getInstance().getLoginData().getCourierId(),
                                        Integer.parseInt("" + latest_version)).apply();
                            }
                            syncCompaniesDone = true;

                        } catch (JSONException e) {
                            syncCompaniesDone = true;
                            e.printStackTrace();
                            Timber.e("同步出现错误");
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A network failure also marks the sync as ended without changing stored data.
                syncCompaniesDone = true;
                Timber.e("errorNo:" + errorNo + "strMsg:" + strMsg);
            }
        });
        // Fetching the tutorial data depends only on the login state, not on the company sync
        // result.
        if (LoginData.getInstance().isLoginIn())
            new VideoTutorialsModelImpl(null).getVideoData();
    }
}
