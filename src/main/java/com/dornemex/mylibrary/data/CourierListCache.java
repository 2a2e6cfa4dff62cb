/*
 * Fetches the employee list from the server, turns each JSON entry into a CourierInfo and keeps
 * the result in a static list used for name lookups. loadCourierList runs the fetch on a new
 * thread, while syncCourierList blocks the caller; both replace courierList with a fresh list.
 * While parsing, the entry whose appId equals the logged-in courier id also updates LoginData and
 * shared preferences with that user's position, avatar and name.
 */
package com.dornemex.mylibrary.data;

import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.util.HttpUtil;
import com.eltara.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CourierListCache {
	public static List<CourierInfo> courierList;

	/**
	 * Any Throwable from the request or parsing is printed and dropped, leaving courierList
	 * unchanged.
	 */
	public static void loadCourierList() {
		new Thread(() -> {
			try {
				syncCourierList();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}).start();
	}

	public static void syncCourierList() {
		courierList = getCourierList();
	}

	/**
	 * 员工列表接口
	 */
	private static List<CourierInfo> getCourierList() {
		String url = Constant.host + Constant.employeePath;
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "courierlist"));
		parameters.add(new BasicNameValuePair("token", LoginData.getInstance()
				.getLoginData().getToken()));
		parameters.add(new BasicNameValuePair("courierid", "" + LoginData.getInstance()
				.getLoginData().getCourierId()));
		// Token and courier id in the query come from LoginData's current bean.
		String ret = HttpUtil.doGet(url, parameters);
		Timber.d("ret=" + ret);
		List<CourierInfo> mCourierList = new ArrayList<CourierInfo>();
		try {
			JSONObject jsObj = new JSONObject(ret);
			String status = jsObj.optString("status");
			// Any status other than "200", a missing data array or malformed JSON yields an empty
			// list rather than null.
			if (status.equals("200")) {
				JSONArray array = jsObj.optJSONArray("data");
				if (array == null)
					return mCourierList;

				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					CourierInfo courierInfo = new CourierInfo();
					courierInfo.setName(jsonObject.optString("name"));
					courierInfo.id = jsonObject.optString("id");
					courierInfo.iconUrl = jsonObject.optString("img");
					courierInfo.courierId = jsonObject.optString("appId");
					courierInfo.setPhone(jsonObject.optString("workingmobile"));
					courierInfo.needmktelec = jsonObject
							.optString("needmktelec");
					courierInfo.cancelOrderStat = jsonObject.optString("cancelOrderStat");	// 是否可以取消订单
					// seeNotRobOrder takes the same lookgotwait field as a string, while
					// lookgotwait below stores it as an int, e.g. 1 gives "1" and 1.
					courierInfo.seeNotRobOrder = jsonObject.optString("lookgotwait");					// 是否能看其他人的抢单
					courierInfo.isManager = "MANAGER".equals(jsonObject.optString("position")); // 是否是管理员
					courierInfo.auth = jsonObject.optBoolean("auth");
					courierInfo.cardnum = jsonObject.optString("cardnum");
					courierInfo.showAccessItem = ("0".equals(jsonObject.optString("realNameTool"))); // 这里0才是显示
					courierInfo.setAssistantManager(jsonObject.optBoolean("assistantManager")); // 是否为管理员助手
                    courierInfo.setLookGotWait(jsonObject.optInt("lookgotwait"));

					// 如果是当前登录的账号
					if (courierInfo.courierId.equals(LoginData.getInstance().getLoginData().getCourierId() + "")) {
						// 把员工职位保存起来
						LoginData.getInstance().getLoginData().setPosition(jsonObject.optString("position"));
						// 更新本地头像
						LoginData.getInstance().saveImg(courierInfo.iconUrl);
						// Position is set before saveImg, so the bean that saveImg persists
						// already includes it. The avatar is also stored under a key built from
						// the phone and host, e.g. "head_url_<phone>_<host>". The name is set
						// afterwards on the in-memory bean only.
						SharedPrefsUtil.putValue(BaseApplication.get(),
								"head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + Constant.host,
								courierInfo.iconUrl);
						// 刷新本地名字
						LoginData.getInstance().getLoginData().setName(courierInfo.name);

						//记录当前登陆人名字
						SharedPrefsUtil.putValue(BaseApplication.get(), "traceEntityName", LoginData.getInstance().getLoginData().getName() + "_" + LoginData.getInstance().getLoginData().getCourierId());
					}
					Timber.d("name=" + courierInfo.name + "id="
							+ courierInfo.id + "courierId="
							+ courierInfo.courierId);
					mCourierList.add(courierInfo);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return mCourierList;
	}
	
	/**
	 * 获取第一个搜索到的员工姓名
	 */
	public static String getCourierName(String courierId){
		if (StringExtKt.isEmptyStrict(courierId)) {
			return "";
		}
		if (courierList == null) {
			return "";
		}
		for (int i = 0; i < courierList.size(); i++) {
			CourierInfo courierInfo = courierList.get(i);
			// Matches on the id field, not courierId, and returns the first hit; an unknown id or
			// an unloaded list gives an empty string.
			if(courierInfo.id.equals(courierId)){
				return courierInfo.name;
			}
		}
		return "";
	}
}
