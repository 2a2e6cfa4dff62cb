package com.dornemex.mylibrary.api;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * Every value is stored as text.
 */
@Deprecated
public class MyHttpParams extends HttpParams {
	/**
	 * 把任意类型的值转为字符串后放入参数
	 */
	public void put(String paramString, Object paramObject) {
		// A null value becomes the text "null".
		super.put(paramString, String.valueOf(paramObject));
	}

	@Override
	public void put(String paramString1, String paramString2) {
		// Passing through String.valueOf turns a null value into "null" rather than storing null.
		super.put(paramString1, String.valueOf(paramString2));
	}
}
