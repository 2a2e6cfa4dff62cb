/*
 * Integer message codes collected in one class so callers can compare an incoming code against a
 * named constant, for example in a switch. The shown values cover every number from 1 to 78
 * exactly once, so no two names share a code even where the declaration order jumps. Because each
 * field is a static final int, Java copies the number into every class that uses it, so changing a
 * value takes effect only after those classes are recompiled.
 */
package com.eltara.courier.mine.view.send_together.kd100;

/**
 * Holds only constants; there is no state and nothing to instantiate.
 */
public class MsgWhat {
	public static final int MSG_ERROR_NETWORK = 1;
	public static final int MSG_SUCCESS_LOCATIOIN = 2;
	public static final int MSG_ERROR_LOCATION = 3;
	public static final int MSG_EXPRESS_SEARCH_SUCCESS = 4;
	public static final int MSG_EXPRESS_SEARCH_FAILURE = 5;
	public static final int MSG_INIT_CAMERA = 6; // 初始化照相机
	public static final int MSG_SHOW_TIPS = 7;
	public static final int MSG_DISMISS_TIPS = 8;
	public static final int MSG_NEED_LOAD_DATA = 9;
	public static final int MSG_KICKED_OUT = 10;
	public static final int MSG_SEARCH_HAS_RESULT = 11; // 搜索有结果
	public static final int MSG_SEARCH_NO_RESULT  = 12; // 搜索没有结果
	public static final int MSG_FAVS_SHOW_TIPS = 13;
	public static final int MSG_FAVS_REMOVE_TIPS = 14;
	public static final int MSG_NOTIFICATION_READED = 15;
	public static final int MSG_POISEARCH = 16;
	public static final int MSG_POISEARCH_ERROR = 17;
	public static final int MSG_SUCCES_SCAN = 18;
	public static final int MSG_KEEP_SCAN_SAVE = 19;
	public static final int MSG_COM_AUTO = 20;
	public static final int MSG_CARD_DOWNLOAD = 21;
	public static final int MSG_KUAIDI100 = 22;
	public static final int MSG_REFRESH_AVATAR = 23;
	public static final int MSG_REFRESH_NICkNAME = 24;
	public static final int MSG_UPDATE_STATUS_COLOR = 25;
	public static final int MSG_SEARCH_SUCCES =26; //OCR请求成功
	public static final int MSG_ACTIVITY_FINISH =27; //Activity结束
	public static final int MSG_LOCATION = 28;
	public static final int MSG_ERROR_NODATA = 29;
	public static final int MSG_COURIER_CHECK_LOCK = 30;
	public static final int MSG_SHOW_ORDER =31;
	public static final int MSG_SHOW_LAND_HISTORY = 32; //显示附近地点记录
	public static final int MSG_SHOW_LAND_AROUND = 33;//显示地点附近
	public static final int MSG_ORDER_DETAIL = 34; //点击订单详情
	public static final int MSG_NEED_REFRESH = 35; //需要刷新
	public static final int MSG_BILL_BATCH_REFRESH_FINISH = 36;
	/**
	 * Its value is 38 although it is declared before 37. Only distinctness matters for comparison,
	 * not the order of declaration.
	 */
	public static final int NOTIFY_DATASET_CHANGED = 38;
	public static final int MSG_BATCH_REFREH = 37; //批量刷新
	public static final int MSG_BILL_HAVE_SIGNED = 39; //单子已经签收
	//登录
	public static final int MSG_LOGIN = 40;
	//返回时更新列表数据
	public static final int MSG_COURIER_REFRESH = 41;
	//编辑备注后更新备注
	public static final int MSG_NEED_REFRESH_REMARK = 42;
	public static final int MSG_SHOW_CONTACT = 43; // 显示收件人
	public static final int MSG_SHOW_COMPANY = 44;// 显示收件公司
	public static final int MSG_CLEAR_ORDER_LIST = 45;// 清空订单列表

	public static final int MSG_SHOW_TAB = 46;// 显示tab
	public static final int MSG_SHOW_NEAR=47;//显示附近地点
	public static final int MSG_SHOW_ORDER_DETAIL=48;//显示订单详情
	public static final int MSG_GET_LAT_LONG = 49;
	public static final int MSG_PRE_BIND_PHONE = 50;
	// 需要绑定手机
	public static final int MSG_BIND_PHONE = 51;

	public static final int MSG_TAOBAO_LOAD_START = 52;
	public static final int MSG_TAOBAO_LOAD_SUCCESS = 53;
	public static final int MSG_TAOBAO_NEED_LOGIN = 54;
	public static final int MSG_TAOBAO_LOAD_FAILURE = 55;
	public static final int MSG_TAOBAO_LOAD_START_DISMISS = 56;
	public static final int MSG_TAOBAO_NEED_REFERSH_TOKEN = 57;
	public static final int MSG_TAOBAO_LOAD_SUCCESS_SHOW_TOAST = 58;

	public static final int MSG_SHOW_SLIDING_CONTENT = 59;// 显示多选模式
	public static final int MSG_SHOW_BILLLISTFRAGMENT_POPUPEDIT = 60;

	public static final int MSG_LOAD_SUCCESS = 61;// 加载成功
	public static final int MSG_LOAD_FAILURE = 62;// 加载失败

	public static final int MSG_NEED_LOGIN = 63;
	public static final int MSG_NEED_REFERSH_TOKEN = 64;
	/**
	 * The number 65 is not skipped: MSG_SHOW_ORDER_TAB further down takes it, so 64 to 66 stays
	 * gap-free.
	 */
	public static final int MSG_SHOW_BILL_TAB = 66;
	public static final int MSG_REFERSH_UI = 67;

	public static final int MSG_SHOW_BILLLISTFRAGMENT_POPUPADD = 68;
	public static final int MSG_LOAD_DIAN_SHANG_ORDER = 69;
	public static final int MSG_GO_TO_ERROR_PAGE = 70;
	public static final int MSG_CALCULATE_ORDERS = 71;

	//支付结果刷新界面
	public static final int MSG_PAY_FOR_RESULT = 72;

	/**
	 * Declared out of sequence, this fills the slot between 64 and 66. Check for it before reusing
	 * 65.
	 */
	public static final int MSG_SHOW_ORDER_TAB = 65;

	// 显示上次刷新时间
	public static final int MSG_SHOW_LAST_REFERSH_TIME = 73;

	// 隐藏刷新时间
	public static final int MSG_HIDE_LAST_REFERSH_TIME = 74;
	// 传递订单主页面是否显示tab
	public static final int MSG_SET_BOOLEAN_SHOW_ORDER_TAB = 75;
	public static final int MSG_SETUP_ADD_RED_POINT = 76;
	// 刷新联系人列表
	public static final int MSG_REFERSH_CONTACT = 77;
	/**
	 * This is the highest code in use. A new constant should take 79 or above to avoid colliding
	 * with an existing value.
	 */
	public static final int MSG_REMOVE_ALL = 78;
}
