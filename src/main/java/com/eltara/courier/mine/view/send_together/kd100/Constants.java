/*
 * String keys shared across the code and a debug flag, held as compile-time constants so callers
 * refer to one spelling of each key.
 */
package com.eltara.courier.mine.view.send_together.kd100;

/***
 *  Description: 一些常量
 */

public class Constants {

	public static final boolean DEBUG = false;
	// 保存为最近搜索记录
	public static final String PRE_SEARCH_HISTORY= "land_mark_history";
	/**
	 * The parameter name and its value travel together, so renaming a constant here changes what
	 * callers send.
	 */
	public  static  final  String API2_METHOD_COURIER_AROUND_PARAM_KEYWORDS = "keywords";
	public  static  final  String API2_METHOD_COURIER_AROUND_PARAM_XZQNUMBER = "xzq";

	public  static  final  String PRE_USER_XZQ_NUMBER = "user_xzq_number";
	public  static  final  String PRE_USER_XZQ_NAME = "user_xzq_name";
	
	public static final String PREFERENCE_COURIER_PARAM = "courier_param";
	public static final String PREFERENCE_KEY_USER_ID = "user_id";
}
