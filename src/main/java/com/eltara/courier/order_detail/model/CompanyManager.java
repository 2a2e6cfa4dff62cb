/*
 * Loads the courier companies and their service types for an order and caches them in datas.
 * Callers can then get the whole list or the first service type of one company. Both paths rebuild
 * the same list through initDatas, which clears it first, so the list handed to
 * getCompaniesAndServiceTypesSuc is the manager's own object and changes on the next load.
 * getFirstServiceType reuses the cache when present and fetches only when nothing has been loaded
 * yet.
 */
package com.eltara.courier.order_detail.model;

import android.app.Activity;

import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo;
import com.eltara.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyManager {
    public interface GetDataCallBack {
        void getCompaniesAndServiceTypesSuc(List<CompanyAndServiceTypeInfo> datas);

        void getCompaniesAndServiceTypesFail(String reason);
    }

    public interface GetFirstServiceTypeCallBack {
        void getFirstServiceTypeSuc(String serviceType);

        void getFirstServiceTypeFail(String reason);
    }

    /**
     * Null until the first successful response; after that a non-null list, which is empty when
     * the server sent no data.
     */
    private List<CompanyAndServiceTypeInfo> datas;

    /**
     * 得到快递公司和服务类型的信息
     *
     * @param expId 快单 id
     */
    public void getCompaniesAndServiceTypes(String expId, final Activity ac, final GetDataCallBack callBack) {
        CourierHelperApi.getCompaniesAndServiceTypes(expId, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                boolean isSuc = initDatas(json, ac);
                if (!isSuc) {
                    callBack.getCompaniesAndServiceTypesFail("没有数据");
                } else {
                    callBack.getCompaniesAndServiceTypesSuc(datas);
                }
            }

            @Override
            public void notSuc(String reason) {
                super.notSuc(reason);
                callBack.getCompaniesAndServiceTypesFail(reason);
            }
        });
    }

    /**
     * 得到第一个服务类型
     *
     * @param expId   快单 id
     * @param company 快递公司名称
     */
    public void getFirstServiceType(String expId, final Activity ac, final String company, final GetFirstServiceTypeCallBack callBack) {
        // A blank company ends in success with an empty type, without touching the cache or the
        // network.
        if (StringUtils.noValue(company)) {
            callBack.getFirstServiceTypeSuc("");
        } else if (datas != null) {
            tryGetServiceType(company, callBack);
        } else {
            CourierHelperApi.getCompaniesAndServiceTypes(expId, new MyHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    boolean isSuc = initDatas(json, ac);
                    // Here an empty reply is still success with an empty type, whereas
                    // getCompaniesAndServiceTypes reports the same reply as a failure.
                    if (!isSuc)
                        callBack.getFirstServiceTypeSuc("");
                    else {
                        tryGetServiceType(company, callBack);
                    }
                }

                @Override
                public void notSuc(String reason) {
                    callBack.getFirstServiceTypeFail(reason);
                }
            });
        }
    }

    private void tryGetServiceType(String company, GetFirstServiceTypeCallBack callBack) {
        String[] serviceTypes = null;
        for (int i = 0; i < datas.size(); i++) {
            CompanyAndServiceTypeInfo info = datas.get(i);
            // Matches on the display name in company, not on comcode. The first match wins, and a
            // company that is absent or has no types yields an empty string.
            if (company.equals(info.company)) {
                serviceTypes = info.serviceTypes;
                break;
            }
        }

        if (serviceTypes == null || serviceTypes.length == 0)
            callBack.getFirstServiceTypeSuc("");
        else
            callBack.getFirstServiceTypeSuc(serviceTypes[0]);
    }

    private boolean initDatas(JSONObject json, Activity ac) {
        // The list is cleared before the data check, so a reply without data leaves an empty cache
        // rather than the previous entries.
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        JSONArray array = json.optJSONArray("data");
        if (array == null || array.length() == 0)
            return false;
        for (int i = 0; i < array.length(); i++) {
            CompanyAndServiceTypeInfo info = new CompanyAndServiceTypeInfo();
            JSONObject object = array.optJSONObject(i);
            // Each element must be an object whose first key is the comcode, mapped to an array of
            // service type names. Only that first key is read, so an empty object makes next()
            // throw.
            String comcode = object.keys().next();
            JSONArray serviceArray = object.optJSONArray(comcode);
            // A missing or non-array value gives a zero-length types array instead of null.
            String[] serviceTypes = new String[serviceArray == null ? 0 : serviceArray.length()];
            if (serviceArray != null) {
                for (int j = 0; j < serviceArray.length(); j++) {
                    serviceTypes[j] = serviceArray.optString(j);
                }
            }
            String company = DBHelper.getShortNameByComcode(ac, comcode);
            info.comcode = comcode;
            info.company = company;
            info.serviceTypes = serviceTypes;
            this.datas.add(info);
        }
        return true;
    }
}
