/*
 * Defines integer codes for message and request identifiers, each explained by the comment beside
 * it; the class holds only constants. All the values are distinct, so any of them can share one
 * switch without clashing.
 */
package com.dornemex.mylibrary.util;

/**
 * Location results have two separate pairs, 2 and 3 as well as 115 and 116, so a receiver must
 * test the pair its sender uses.
 */
public class MsgWhat {

	
	/** 显示取件地址 */
	public static final int MSG_GET_SEND_ADDRESS = 120;
	/** 显示派件地址 */
	public static final int MSG_GET_RECEIVE_ADDRESS = 121;
	/** 显示取件地址 用户输入*/
	public static final int MSG_GET_ADDRESS = 122;

	/** 取消广播消息码*/
    public static final int REQUEST_CODE_CANCEL = 123;		//取消
    public static final int REQUEST_CODE_CANCEL_ALL = 124;		//取消全部
    
    /** 通知首页跳转至自主下单*/
    public static final int MSG_REFRESH_MARKET_ORDER = 119;
    /** 通知货源界面更新消息数量*/
    public static final int MSG_MESSAGE_NOTIFICATION = 117;
    
    /** 显示获取位置*/
    public static final int MSG_MESSAGE_VIEW = 118;
    

	/** 显示错误提示 */
	public static final int MSG_SHOW_TIPS = 7;

	/** 提示消失 */
	public static final int MSG_DISMISS_TIPS = 8;

	/** 网络错误 */
	public static final int MSG_ERROR_NETWORK = 1;

	/** 定位成功 */
	public static final int MSG_SUCCESS_LOCATIOIN = 2;

	/** 定位失败 */
	public static final int MSG_ERROR_LOCATION = 3;

	/** 位置定位成功，可以请求数据了 */
	public static final int MSG_NEED_LOAD_DATA = 4;

	/** 初始化相机 */
	public static final int MSG_INIT_CAMERA = 5;

	/** 短连接本地匹配 */
	public static final int MSG_SHORT_LINK = 75;

	// 由定位界面通知地图界面
	public static final int MSG_LOCATION = 47;

	/** 定位成功 */
	public static final int MSG_LOCATION_SUCCESS = 115;

	/** 定位失败 */
	public static final int MSG_LOCATION_ERROR = 116;

	/**
	 * 货主找艇，显示艇地图
	 */
	public static final int MSG_SHOW_LAND_AROUND = 96;
	
	//Activity finish通知
    public static final int MSG_ACTIVITY_FINISH = 91;

}
