/*
 * Requests a freight quote for an order and reports it through QueryPriceCallBack. queryPriceQuick
 * reads the needed fields from the order JSON and delegates to queryPrice, which builds the
 * request. The isPDOOrder flag stays false until setIsPDOOrder is called, and it picks both the
 * server method and which addresses are sent, so it must be set before querying. Only the first
 * entry of the response's data array becomes a PriceQueryInfo.
 */
package com.eltara.courier.order_detail.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceQueryManager {

	private boolean isPDOOrder;

	public void queryPriceQuick(JSONObject orderInfo, String weight, final QueryPriceCallBack callBack) {

		String execompany = orderInfo.optString("comcode");
		String sender = orderInfo.optString("sendaddr");
		String receiver = orderInfo.optString("recaddr");
		String valins = orderInfo.optString("valins");
		String type = orderInfo.optString("servicetype");
		// Only a sender unit of exactly PERSONAL counts as private, and private orders send no
		// userid.
		boolean isPrivate = orderInfo.optString("sentunit").equals("PERSONAL");
		String payAccountId = orderInfo.optString("payaccount");
		String expid = orderInfo.optString("expid");

		// A missing service type falls back to a fixed default name.
		if (StringUtils.noValue(type)) {
			type = "标准快递";
		}

		queryPrice(execompany, sender, receiver, weight, valins, type, isPrivate, payAccountId, expid, callBack);
	}

	public void queryPrice(String execompany, String sender, String receiver, String weight, String valins, String type, boolean isPrivate, String payAccountId, String expid,
			final QueryPriceCallBack callBack) {

		String url = HttpConfig.host + HttpConfig.sentpath;
		MyHttpParams params = new MyHttpParams();
		params.put("method", isPDOOrder ? "kdpricenew" : "sentpricenew");
		params.put("kuaidicom", execompany);
		params.put("expid", expid);
		if (isPDOOrder) {
			params.put("sendAddr", EncodeHelper.encode(sender));
			params.put("recAddr", EncodeHelper.encode(receiver));
		} else {
			// Outside PDO orders only the receiver address is sent, under the sendAddr key.
			params.put("sendAddr", EncodeHelper.encode(receiver));
		}

		params.put("mktid", LoginData.getInstance().getMktInfo().getId() + "");
		if (!isPrivate) {
			params.put("userid", payAccountId);
		}
		params.put("weight", weight);
		params.put("service", EncodeHelper.encode(type));
		params.put("valins", valins);

		RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject response) {

				JSONArray dataArray = response.optJSONArray("data");
				PriceQueryInfo info = new PriceQueryInfo();

				// A missing or empty data array goes to queryPriceFail with a fixed message.
				if (dataArray == null || dataArray.length() == 0) {
					callBack.queryPriceFail("没有数据");
					return;
				}

				JSONObject priceInfoObject = (JSONObject) dataArray.opt(0);

				if (priceInfoObject == null) {
					callBack.queryPriceFail("没有数据");
					return;
				}

				// backInfo keeps the whole first entry as raw JSON text.
				info.backInfo = priceInfoObject.toString();
				String price = priceInfoObject.optString("price");
				String valinsPay = priceInfoObject.optString("valinspay");
				String visitFee = priceInfoObject.optString("visitfee");
				String transFee = priceInfoObject.optString("transfee");

				info.visitFee = visitFee;
				info.transFee = transFee;

				// True only when both fees parse to zero, for example visitfee 0 and transfee 0.0.
				// A missing fee reads as an empty string, so the parse throws and the flag stays
				// false.
				try {
					info.noVisitAndTransFee = (Double.parseDouble(visitFee) == 0 && Double.parseDouble(transFee) == 0);
				} catch (Exception e) {
					e.printStackTrace();
				}

				info.freight = price;
				info.valinsPay = valinsPay;
				callBack.queryPriceSuc(info);
			}

			@Override
			public void notSuc(String error) {
				callBack.queryPriceFail(error);
			}
		});

	}

	public void setIsPDOOrder(boolean isPDOOrder) {
		this.isPDOOrder = isPDOOrder;
	}

	public interface QueryPriceCallBack {
		void queryPriceSuc(PriceQueryInfo info);

		void queryPriceFail(String message);
	}

	public class PriceQueryInfo {
		public String freight, valinsPay, visitFee, transFee, backInfo;
		public boolean noVisitAndTransFee;
	}
}
