/*
 * Fetches fee accounts from the server and keeps those whose product is not ENT. It stores their
 * names in order, together with a name-to-id map, in feeAccountData, which getId reads later.
 * Until getFeeAccount has succeeded with at least one kept account, getId returns an empty string.
 */
package com.eltara.courier.order_detail.model;

import android.text.TextUtils;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeeAccountManager {
    public class FeeAccountData {
        public String[] feeAccountNameArray;
        public HashMap<String, String> map;

        public FeeAccountData() {
            map = new HashMap<>();
        }
    }

    private FeeAccountData feeAccountData = null;

    public interface GetFeeAccountCallBack {
        void getFeeAccountSuc(FeeAccountData data);

        void getFeeAccountFail(String reason);

    }

    public void getFeeAccount(final GetFeeAccountCallBack callBack) {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getfeeacct");
        RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                // feeAccountData is replaced before the emptiness check, so a reply with no kept
                // accounts wipes earlier results, and later getId calls return an empty string.
                feeAccountData = new FeeAccountData();
                JSONArray customerArray = filterCustomer(array);
                if (customerArray.length() > 0) {
                    feeAccountData.feeAccountNameArray = new String[customerArray.length()];
                    // Duplicate names both appear in the name array, but the map keeps only the id
                    // of the last one, and that id is what getId returns for the name.
                    for (int i = 0, len = customerArray.length(); i < len; i++) {
                        JSONObject nameObj = customerArray.optJSONObject(i);
                        String name = nameObj.optString("name");
                        String id = nameObj.optString("id");
                        feeAccountData.map.put(name, id);
                        feeAccountData.feeAccountNameArray[i] = name;
                    }
                    callBack.getFeeAccountSuc(feeAccountData);
                } else {
                    callBack.getFeeAccountFail("没有数据");
                }
            }

            @Override
            public void notSuc(String str) {
                callBack.getFeeAccountFail(str);
            }
        });
    }

    /**
     * A null array gives an empty result. An entry without a product field reads as an empty
     * string and is kept. A non-object element makes optJSONObject return null, the call on it
     * throws, and the catch returns only the entries gathered before it.
     */
    public static JSONArray filterCustomer(JSONArray array) {
        JSONArray result = new JSONArray();
        if (array == null) return result;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject customerObj = array.optJSONObject(i);
                if (!TextUtils.equals(customerObj.optString("product"), "ENT")) {
                    result.put(customerObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the id for an exact, case-sensitive name match. It returns an empty string when
     * nothing is loaded, when no name matches, or when currentItem is null.
     */
    public String getId(String currentItem) {
        if (feeAccountData != null) {
            Set<String> feeAccounts = feeAccountData.map.keySet();
            for (String feeAccount : feeAccounts) {
                if (feeAccount.equals(currentItem)) {
                    return feeAccountData.map.get(feeAccount);
                }
            }
        }
        return "";
    }
}
