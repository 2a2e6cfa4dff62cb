/*
 * Asks the server to swap an order's sender and receiver contact details by posting a JSON object,
 * holding the expid and optionally the electronic bill account id, as the reqparams value.
 */
package com.eltara.courier.order_detail.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleInfoManager {

	public void exchangeSenderReceiverInfo(String expid, EleBillAccountSimpleData eleBill, final MyHttpCallBack callBack) {

		try {

			String url = HttpConfig.host + HttpConfig.expressPath + "?method=contactinterchange";
			MyHttpParams params = new MyHttpParams();

			JSONObject reqObj = new JSONObject();
			reqObj.put("expid", expid);

			// elecId is sent only when an account is given; otherwise the request carries just the
			// expid.
			if (eleBill != null) {
				reqObj.put("elecId", eleBill.getId());
			}

			params.put("reqparams", reqObj.toString());
			RxVolleyHttpHelper.post(url, params, callBack);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
