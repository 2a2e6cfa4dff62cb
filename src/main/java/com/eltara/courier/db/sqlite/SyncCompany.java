/*
 * Refreshes the local company table from the server in the background; syncCompany queues a task
 * on the shared thread pool and returns at once. The task sends the last stored catalogue version
 * to the server. When the server reports success with a higher version and a non-empty
 * companyList, the task converts each entry with Company.fromJSON, batch inserts them through
 * DBHelper, and then stores the new version. Any exception inside the task is caught and logged,
 * leaving the stored version unchanged.
 */
package com.eltara.courier.db.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.manager.PrimaryHttpManager;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class SyncCompany {
    public static void syncCompany() {
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                SharedPreferences sharedPreferences = BaseApplication.get().getSharedPreferences("init_company", Context.MODE_PRIVATE);
                // The version is stored under "version" plus the courier id, so each courier keeps
                // its own, and it reads as 0 when nothing is stored yet.
                int oldVersion = sharedPreferences.getInt("version" + LoginData.getInstance().getLoginData().getCourierId(), 0);
                Map<String, String> map = new HashMap<>(1);
                map.put("version", String.valueOf(oldVersion));
                String responseStr = PrimaryHttpManager.doGet(HttpConfig.P_MOBILE_DO + "?method=initialize", map);
                JSONObject response = new JSONObject(responseStr);
                if (PrimaryHttpResultParse.isSuccess(response)) {
                    int version = response.optInt("version");
                    if (oldVersion < version) {
                        JSONArray array = response.optJSONArray("companyList");
                        // An empty or missing list leaves the stored version as is, so the next
                        // sync asks again from the old version.
                        if (null != array && array.length() > 0) {
                            List<Company> companies = new ArrayList<>(array.length());
                            for (int i = 0, l = array.length(); i < l; i++) {
                                // optJSONObject gives null for an entry that is not an object, and
                                // fromJSON passes that on as a null element.
                                companies.add(Company.fromJSON(array.optJSONObject(i)));
                            }
                            Timber.d("开始插入总数 = %s", companies.size());
                            long startInsert = System.currentTimeMillis();
                            Timber.d("开始批量插入");
                            long insertCount = DBHelper.batchInsert(BaseApplication.get(), companies);
                            Timber.d("结束批量插入,成功：%s,失败：%s,耗时：%s", insertCount, companies.size() - insertCount, (System.currentTimeMillis() - startInsert));
                            // The new version is saved whatever insertCount is; failed inserts
                            // only show in the log line above.
                            sharedPreferences.edit()
                                    .putInt("version" + LoginData.getInstance().getLoginData().getCourierId(), version)
                                    .apply();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("同步出现错误");
            }
        });

    }
}
