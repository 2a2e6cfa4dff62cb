/*
 * HttpParams whose put methods store String.valueOf of the value, e.g. 5 becomes "5" and null
 * becomes "null".
 */
package com.dornemex.mylibrary.api;

import com.kymjs.rxvolley.client.HttpParams;

@Deprecated
public class MyHttpParams extends HttpParams {
	/**
	 * 把任意类型的值转为字符串后放入参数
	 */
	public void put(String key, Object value) {
		super.put(key, String.valueOf(value));
	}

	@Override
	public void put(String key, String value) {
		super.put(key, String.valueOf(value));
	}
}
