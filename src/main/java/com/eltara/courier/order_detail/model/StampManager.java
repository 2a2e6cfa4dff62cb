package com.eltara.courier.order_detail.model;

import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.kymjs.rxvolley.client.HttpParams;

public class StampManager {

	/**
	 * 1.检查获取到的邮票ID是否可用情况
	 * 
	 * @param stampId 邮票ID
	 * @param callBack 回调
	 */
	public void checkStampIfIsUseable(final String stampId, MyHttpCallBack callBack) {
		HttpParams params = new HttpParams();
		// Both calls use bindyoupiao. act=vaildcheck marks this one as a check only, with no order
		// bound.
		params.put("method", "bindyoupiao");
		params.put("id", stampId);
		params.put("act", "vaildcheck");
		RxVolleyHttpHelper.easyGet(params, callBack);
	}

	/**
	 * 2.关联邮票ID快递单
	 * 
	 * @param expid 快递单ID
	 * @param comCode 快递公司编码
	 * @param stampId 邮票ID
	 * @param callBack 回调
	 */
	public void bindStamp(String expid, String comCode, String stampId, MyHttpCallBack callBack) {
		// Step 2 after the check. Without act, the same method binds the stamp to expid for the
		// given company.
		HttpParams params = new HttpParams();
		params.put("method", "bindyoupiao");
		params.put("id", stampId);
		params.put("expid", expid);
		params.put("kuaidicom", comCode);
		RxVolleyHttpHelper.easyGet(params, callBack);
	}
}
