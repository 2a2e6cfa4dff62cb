/*
 * String keys for stored preferences and request parameter names, plus a compile-time test flag.
 * Every member is a static final with no behaviour, so changing a key string stops existing saved
 * values from being found.
 */
package com.eltara.martin.mine.view.send_together.kd100;

public class Constants {

    public static final String PREFERENCE_COURIER_PARAM = "courier_param";
    public static final String PREFERENCE_KEY_USER_ID = "user_id";

    //用户行政区
    public static final String PRE_USER_XZQ_NUMBER = "user_xzq_number";
    public static final String PRE_USER_XZQ_NAME = "user_xzq_name";

    public static final String PRE_SEARCH_HISTORY = "land_mark_history";

    public static final String API2_METHOD_COURIER_AROUND_PARAM_XZQNUMBER = "xzq";
    public static final String API2_METHOD_COURIER_AROUND_PARAM_KEYWORDS = "keywords";
    /**
     * 是否开启测试
     */
    public static final boolean DEBUG = false;


}
