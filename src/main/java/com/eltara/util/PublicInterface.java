/*
 * Fetches a standard order's details from the server by expid and hands the first entry of the
 * response's data array back as a JSON string through GetStandarOrderInfoByExpidCallback.
 */
package com.eltara.util;

import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.base.MyHttpCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内务给外供使用暴露的公共接口
 *
 */
public abstract class PublicInterface
{

    /**
     * Any exception inside suc is reported as getFail("Exception"). That covers a missing or empty
     * data array and also an exception thrown by getSuc itself.
     */
    public static void getStandardOrderInfoByExpid(final String expid
            , final GetStandarOrderInfoByExpidCallback callback)
    {

        MyHttpParams params = new MyHttpParams();
        params.put("method", "findbyid");
        params.put("expids", expid);

        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {

            @Override
            public void notSuc(String msg) {
                callback.getFail(msg);
            }

            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                try {
                    ToggleLog.d("findById", "result=" + obj.toString());
                    JSONArray datas = obj.optJSONArray("data");
                    String standardOrderInfo = datas.optJSONObject(0).toString();
                    callback.getSuc(standardOrderInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.getFail("Exception");
                }
            }
        });

    }

    /**
     * Callback for getStandardOrderInfoByExpid; getSuc receives one order object serialized as
     * JSON text.
     */
    public interface GetStandarOrderInfoByExpidCallback
    {
        public void getSuc(String standarOrderInfoJson);
        public void getFail(String msg);
    }

}
