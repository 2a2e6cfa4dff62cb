/*
 * Supports handing an order to another courier, to a friend, or to another market. getShops
 * fetches the market list, keeps only markets whose status is OPEN in mMarketList, and hands them
 * to the callback together with a parallel name array. passToOtherMarket later turns a chosen name
 * back into an id through that same list, so it sends an empty id unless getShops has succeeded
 * first. getWorkersNames builds courierList once from CourierListCache, and getWorkerHeadUrl reads
 * that list, returning null before it is built.
 */
package com.eltara.courier.order_detail.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.KuaidiMarketInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PassOrderManager {

	private ArrayList<KuaidiMarketInfo> mMarketList;

	public void getShops(final GetShopsCallBack callBack) {
		String shopUrl = HttpConfig.host + HttpConfig.weixinPath;
		HttpParams params = new HttpParams();
		params.put("method", "findMkts");
		RxVolleyHttpHelper.get(shopUrl, params, new MyHttpCallBack() {

			@Override
			public void suc(JSONObject response) {
				JSONArray marketsArray = response.optJSONArray("data");
				if (marketsArray == null) {
					callBack.getShopsFail("没有数据");
					return;
				}

				int length = marketsArray.length();
				if (length == 0) {
					callBack.getShopsFail("没有数据");
					return;
				}

				// The list is replaced on each success; if no entry is OPEN, getShopsSuc still
				// runs with an empty list and an empty name array rather than getShopsFail.
				mMarketList = new ArrayList<KuaidiMarketInfo>();
				for (int i = 0; i < length; i++) {
					JSONObject marketObj = marketsArray.optJSONObject(i);
					String status = marketObj.optString("status");
					if (status.equals("OPEN")) {
						KuaidiMarketInfo marketInfo = new KuaidiMarketInfo();
						marketInfo.name = marketObj.optString("mktName");
						marketInfo.id = marketObj.optString("id");
						mMarketList.add(marketInfo);
					}
				}
				// Index i of marketNames is the name of mMarketList.get(i), so a position picked
				// from the names maps straight to its market.
				String[] marketNames = new String[mMarketList.size()];

				for (int i = 0; i < mMarketList.size(); i++) {
					KuaidiMarketInfo info = mMarketList.get(i);
					marketNames[i] = info.name;
				}

				callBack.getShopsSuc(mMarketList, marketNames);
			}

			@Override
			public void notSuc(String error) {
				callBack.getShopsFail(error);
			}
		});
	}

	private ArrayList<CourierInfo> courierList;

	private void initCourierList() {

		courierList = new ArrayList<CourierInfo>();
		if (CourierListCache.courierList == null) {
			return;
		}

		for (int i = 0; i < CourierListCache.courierList.size(); i++) {
			CourierInfo info = CourierListCache.courierList.get(i);
			// Leaves out the logged-in courier by comparing courierId with the login courier id
			// turned to a string.
			if (!info.courierId.equals(LoginData.getInstance().getLoginData().getCourierId() + "")) {
				courierList.add(info);
			}
		}
	}

	/**
	 * 查询所有courier名字
	 */
	public String[] getWorkersNames() {
		// Built only on the first call and never rebuilt, so later changes to CourierListCache are
		// not seen here; a null cache yields an empty array.
		if (courierList == null) {
			initCourierList();
		}

		String[] nameArray = new String[courierList.size()];

		for (int i = 0; i < courierList.size(); i++) {
			CourierInfo info = courierList.get(i);
			nameArray[i] = info.name;
		}

		return nameArray;
	}

	/**
	 * Returns the icon of the first courier whose name matches, or null if getWorkersNames has not
	 * run yet or no name matches.
	 */
	public String getWorkerHeadUrl(String name) {
		if (courierList == null) {
			return null;
		}

		for (int i = 0; i < courierList.size(); i++) {
			CourierInfo info = courierList.get(i);
			if (info.name.equals(name)) {
				return info.iconUrl;
			}
		}

		return null;
	}

	public void passToOtherWorker(String expid, String workerName, MyHttpCallBack callBack) {
		// getId searches the whole CourierListCache, not the filtered courierList, and yields an
		// empty string when nothing matches, which is still sent as othercourierid.
		String courierId = getId(workerName);
		MyHttpParams mhp = new MyHttpParams();
		mhp.put("method", "grab");
		mhp.put("expid", expid);
		mhp.put("ischange", "true");
		mhp.put("othercourierid", courierId);

		RxVolleyHttpHelper.easyGet(mhp, callBack);
	}

	/**
	 * The friend's uid goes in othercourierid with type 1 and the fid; a null Long becomes the
	 * text null through String.valueOf.
	 */
	public void passToFriend(String expid, Long uid, Long fid, MyHttpCallBack callBack) {
		MyHttpParams mhp = new MyHttpParams();
		mhp.put("method", "grab");
		mhp.put("othercourierid", String.valueOf(uid));
		mhp.put("expid", expid);
		mhp.put("ischange", "true");
		mhp.put("type", "1");
		mhp.put("fid", String.valueOf(fid));
		RxVolleyHttpHelper.easyGet(mhp, callBack);
	}

	private String getId(String name) {

		if (CourierListCache.courierList == null) {
			return "";
		}

		for (int i = 0; i < CourierListCache.courierList.size(); i++) {
			CourierInfo info = CourierListCache.courierList.get(i);

			if (info.name.equals(name)) {
				return info.id;

			}
		}
		return "";
	}

	public void passToOtherMarket(String expid, String marketName, MyHttpCallBack callBack) {

		HttpParams params = new HttpParams();
		params.put("method", "changeuid");
		// Depends on mMarketList from a successful getShops; with no list or no matching name an
		// empty toMktId is sent.
		params.put("toMktId", getMarketId(marketName));
		params.put("ids", expid);

		RxVolleyHttpHelper.easyGet(params, callBack);
	}

	private String getMarketId(String marketName) {

		if (mMarketList == null) {
			return "";
		}

		for (int i = 0; i < mMarketList.size(); i++) {
			KuaidiMarketInfo info = mMarketList.get(i);
			if (info.name.equals(marketName)) {
				return info.id;
			}

		}

		return "";
	}

	public interface GetShopsCallBack {
		void getShopsSuc(ArrayList<KuaidiMarketInfo> markets, String[] names);

		void getShopsFail(String messge);
	}

}
