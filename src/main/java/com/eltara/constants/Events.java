/*
 * Declares the string ids the app sends as tracking events, grouped loosely by screen or feature
 * under short headings. Every field in an interface is implicitly public, static and final, and
 * each value here is a compile-time constant, so the text is copied into every class that uses it.
 * A changed value therefore only reaches callers that are recompiled. Nothing else is kept here:
 * no methods, no state, no order of use. Values are compared as exact text, so case, hyphens and
 * underscores all matter, and a few names share one value.
 */
package com.eltara.constants;

/**
 * An interface holding only constants, so a class that implements it can use every name without
 * qualification. A class that does not implement it refers to them as Events.NAME.
 */
public interface Events {
    /**
     * The field name is only a Java handle. The string on the right is what is reported, so
     * renaming a field is harmless once callers are recompiled, but editing the text changes the
     * reported id.
     */
    String EVENT_BASIC_SETTING = "store_setting";
    String EVENT_NEWER_GUIDE_STEP_CLOSE = "Newuser-guide_step_close";
    String EVENT_NEWER_GUIDE_POPUP_CLOSE = "Newuser-guide_guide-popup_close";
    String EVENT_NEWER_GUIDE_POPUP_CONFIRM = "Newuser-guide_guide-popup_confirm";
    String EVENT_NEWER_GUIDE_LEVITATE_GIFT_CLICK = "Newuser-guide_levitate-gift_click";
    String EVENT_NEWER_GUIDE_GIFT_BANNER_CLICK = "Newuser-guide_gift-banner_click";
    /**
     * The show and close ids for the guide bar join every word with hyphens. Their guide-bar
     * siblings below use "Newuser-guide_guide-bar_", so a match on that prefix would not catch
     * these two.
     */
    String EVENT_NEWER_GUIDE_BAR_SHOW = "Newuser-guide-bar-show";
    String EVENT_NEWER_GUIDE_BAR_CLOSE_CLICK = "Newuser-guide-bar-close-click";
    String EVENT_NEWER_GUIDE_BAR_FILL_MKT_INFO = "Newuser-guide_guide-bar_fill-mkt-info";
    String EVENT_NEWER_GUIDE_BAR_SHARE_QR_CODE = "Newuser-guide_guide-bar_Share-QR-code";
    String EVENT_NEWER_GUIDE_BAR_CONNECT_PRINTER = "Newuser-guide_guide-bar_connect-printer";
    String EVENT_NEWER_GUIDE_BAR_SET_NUMBER = "Newuser-guide_guide-bar_set-number";
    String EVENT_NEWER_GUIDE_BANNER_CLICK = "Newuser-guide-banner-click";
    String EVENT_NEWER_GUIDE_LAST_STEP_CLICK = "Newuser-guide_last-step_click";

    /********************* 电子账户埋点 ********************/
    // 门店店员首页无电子面单权限
    String ORDER_MANAGER_CASE_NO_ELEC_SHOW = "Order_manager_case_no_elec_show";
    // 门店店员首页，点击添加电子面单法点
    String ORDER_MANAGER_CASE_2_ADD_CLICK = "Order_manager_case_2_add_click";
    // 员工首页无电子面单权限
    String ORDER_STAFF_CASE_NO_ELEC_SHOW = "Order_staff_case_no_elec_show";
    // 员工首页，点击我知道了
    String ORDER_STAFF_CASE_I_KNOW_CLICK = "Order_staff_case_i_know_click";
    // 员工首页，点击共享
    String ORDER_STAFF_CASE_2_SHARE_CLICK = "Order_staff_case_2_share_click";
    // 电子账户弹窗-门店管理员直接使用提单
    String ELEC_STAFF_DIRECT_USE_CLICK = "Elec_staff_direct_use_click";
    // 电子账户弹窗-门店管理员去共享
    String ELEC_STAFF_GO_2_SHARE_CLICK = "Elec_staff_go_2_share_click";
    // 门店管理弹窗-共享方帮助
    String ELEC_STAFF_MANAGER_CLOSE_SHARE_HELP_CLICK = "Elec_staff_manager_close_share_help_click";
    // 电子账户弹窗-被共享方查看用户协议
    String ELEC_AGREEMENT_CUSTOMER_HELP_CLICK = "Elec_agreement_customer_help_click";
    // 订单列表空状态-去共享
    String ORDER_CUSTOMER_CASE_2_ADD_CLICK = "Order_customer_case_2_add_click";
    // 订单列表空状态-电子账户
    String ORDER_CUSTOMER_CASE_NO_ELEC_SHOW = "Order_customer_case_no_elec_show";
    // 订单列表空状态-电子账户-帮助
    String ORDER_EMPTY_ELC_HELP_CLICK = "Order_empty_elc_help_click";
    // 订单列表空状态-电子账户-找共享方
    String ORDER_CUSTOMER_CASE_2_SHARE_CLICK = "Order_customer_case_2_share_click";
    // 电子账户校验失败弹窗展示
    String ORDER_ELEC_ACCOUNT_CHECK_FAIL_SHOW = "Order_elec_account_check_fail_show";
    // 电子账户校验失败弹窗-去申请
    String ORDER_ELEC_ACCOUNT_2_UPDATE_CLICK = "Order_elec_account_2_update_click";
    // 订单列表-无历史单号-条目进入
    String EVENT_RECIPIENT_LIST_OPEN_PRIVILEGE = "view_history_orders_recipientlist";

    /**
     * Stands alone, with no section comment above it. Its value drops the "_click" that the field
     * name carries.
     */
    String EVENT_MULTIPLE_STORES_CLICK = "multiple_stores";


    // 个人中心
    String EVENT_MINE = "my";
    // 会员中心
    String EVENT_MEMBER_CENTER = "member_center";
    // 优惠券管理
    String EVENT_MINE_COUPON = "Couponing_manage";
    /**
     * An alias defined by reference rather than by repeating the literal. It stays a constant
     * expression and always equals EVENT_MINE_COUPON, so editing that one line moves both names.
     */
    String EVENT_COUPON = EVENT_MINE_COUPON;
    // 物料购买
    String EVENT_MINE_SHOPPING = "material_market";
    //快递朋友圈
    String EVENT_MINE_COURIER_FRIENDS = "courier-friends";
    // 邀好友
    String EVENT_MINE_INVITE = "invite_courier";
    // 设称
    String EVENT_MINE_WEIGH_SETTING = "weigh-setting";
    // 开票
    String EVENT_MINE_INVOICING = "invoicing";
    // 电子面单
    String EVENT_MINE_ELECTRONIC_ORDER = "electronic-Order";
    // 小票打印机连接
    String EVENT_MINE_PRINTER_CONNECT = "printer-connect";
    // 平台订单
    String EVENT_MINE_PLATFORM_ORDER = "platform_order";
    /**
     * Sits next to EVENT_MINE_PLATFORM_ORDER and extends its text with "_pageview". The two remain
     * separate keys.
     */
    String EVENT_PLATFORM_ORDER_PAGEVIEW = "platform_order_pageview";
    // 知识库
    String EVENT_MINE_COURIER_COLLEGE = "courier-college";
    // 意见反馈
    String EVENT_MINE_FEEDBACK = "feedback";
    // 帮助
    String EVENT_MINE_HELP = "customer_service_center";
    // 月结客户
    String EVENT_MINE_MONTH_PEOPLE = "customers_management";
    // 员工管理
    String EVENT_EMPLOYEE_MANAGEMENT = "staff_management";
    // 设置
    String EVENT_MINE_SETTING = "setting";
    // 印章管理
    String EVENT_MINE_STAMP = "stamp_management_system";
    // 营销设置
    String EVENT_MINE_MARKET_SETTING = "store_management";
    //我的页面二维码
    String EVENT_MINE_QRCODE_RIGHT_TOP = "QR_code_1";//右上角
    /**
     * Told apart from the top-right code only by the trailing digit, "QR_code_1" against
     * "QR_code_2". Neither equals the plain "QR_code" declared just below.
     */
    String EVENT_MINE_QRCODE_CENTER = "QR_code_2";//中心二维码
    //扫描二维码入口埋点
    String EVENT_QR_CODE_RECEIVE = "QR_code";
    /**
     * Holds the same text as EVENT_QR_CODE_RECEIVE on the line above. Events sent under either
     * name arrive as one identical value and cannot be told apart by it.
     */
    String EVENT_QR_CODE = "QR_code";
    //设置首页状态屏蔽开关
    String EVENT_MINE_STATUS_SWITCH = "work_mode_switch";
    //群发快递物料购买入口
    String EVENT_QR_CODE_YOUXUAN = "QR_code_youxuan";
    //群发全部批量订单入口
    String EVENT_YOUXUAN_ALL_BULK_ORDERS = "youxuan_all-bulk-orders";
    //群发客户批量订单入口
    String EVENT_YOUXUAN_BULK_CONSUMER_ORDERS = "youxuan_bulk-consumer-orders";
    //群发批量订单入口
    String EVENT_YOUXUAN_BULK_ORDERS = "youxuan_bulk-orders";
    //批量取件
    String EVENT_PILIANGQUJIAN = "piliangqujian";

    /**
     * This group and the later EVENT_VALUE_ names hold Chinese text, written as a page label, an
     * underscore and an item label. The source must be compiled with an encoding that reads these
     * characters correctly, or the reported text changes.
     */
    String EVENT_VALUE_MINE_STORE_MANAGE = "我的_店铺管理";
    String EVENT_VALUE_MINE_BOTTOM_ENTRANCE = "我的_小图文导航";
    String EVENT_VALUE_MINE_CENTER_ENTRANCE = "我的_大图文导航";
    String EVENT_VALUE_MINE_EDIT = "我的_编辑";
    String EVENT_VALUE_MINE_QR_CODE = "我的_二维码图标";
    /**
     * Uses the same "_pageview" suffix as the other page-view ids in this file.
     */
    String EVENT_MY_PROFILE_PAGEVIEW = "my-profile_pageview";
    //搜索事件
    String EVENT_SEARCH_TEXT = "search";
    /**
     * Separated from the text search id only by the "_voice" suffix.
     */
    String EVENT_SEARCH_VOICE = "search_voice";
    // 快递品牌管理
    String EVENT_VALUE_EXPRESS_BRAND_MANAGE = "店铺管理_快递品牌管理";
    //电子面单
    //店铺管理-电子面单设置
    String EVENT_ELE_ORDER = "electronic-Order";
    /**
     * EVENT_ELE_ORDER just above carries "electronic-Order", the same text as
     * EVENT_MINE_ELECTRONIC_ORDER. Both names therefore report one identical id.
     */
    String EVENT_VALUE_ELE_ORDER_MANAGE = "店铺管理_电子面单设置";
    //stamp
    //印章管理-识图
    String EVENT_SCAN_STAMP_RECEIVE = "scan_stamp";
    //物料
    String EVENT_QRCODE_MORE = "qrcord_material_more";
    /**
     * The material ids share the prefix "qrcord_material_". Later QR ids are spelled "qrcode_", so
     * the two spellings are distinct keys and each must be kept exactly as written.
     */
    String EVENT_QRCODE_PRINT_CODE = "qrcord_material_print-cord";
    String EVENT_QRCODE_CARD = "qrcord_material_business-card";
    String EVENT_QRCODE_STICKER = "qrcord_material_stickers";
    String EVENT_PRINT_CLICK = "print";
    /**
     * The value is the bare word "detail", with no page prefix of its own.
     */
    String EVENT_DETAIL_PAYED = "detail";
    //举报
    String EVENT_COMMENT = "comment";
    /**
     * Shares the "qrcord" spelling of the material group rather than "qrcode".
     */
    String EVENT_CARD_LOCATION = "qrcord-card_location";
    //分享
    String EVENT_QRCODE_SHARE_FRIEND_CIRCLE = "qrcord_share_moments";
    /**
     * The share ids differ only in their last segment, for example "qrcord_share_weixin" against
     * "qrcord_share_qq". Keep the segments unique so the targets stay separable.
     */
    String EVENT_QRCODE_SHARE_WEIXIN = "qrcord_share_weixin";
    String EVENT_QRCODE_SHARE_WEIXIN_RT = "qrcord_share_weixin_rignt_top";
    String EVENT_QRCODE_SHARE_QQ = "qrcord_share_qq";
    //蓝牙打印
    String EVENT_PRINT_BLUETOOTH = "printer_mobile";
    //条码输出
    String EVENT_BARCODE_OUTPUT = "barcode_output";
    //实名制
    String EVENT_REAL_NAME_EXPRESS_CLICK = "real_name_express";//实名制入口
    /**
     * Each registration counter comes in a pair, and the second id is the first plus "_user". For
     * example "sjd_register_fail_count" pairs with "sjd_register_fail_count_user". Adding one half
     * of a pair without the other breaks that symmetry.
     */
    String EVENT_REGISTER_ID_INFO_INPUT_COUNT = "sjd_register_id_info_input_count";//快件注册轨迹  输入身份信息次数
    String EVENT_REGISTER_ID_INFO_INPUT_COUNT_USER = "sjd_register_id_info_input_count_user";//快件注册轨迹  输入身份信息次数－用户
    String EVENT_REGISTER_VALID_CODE_COUNT = "sjd_register_valid_code_pass_count";//快件注册轨迹  验证码验证通过
    String EVENT_REGISTER_VALID_CODE_COUNT_USER = "sjd_register_valid_code_pass_count_user";//快件注册轨迹  验证码验证通过--用户
    String EVENT_REGISTER_FAIL_COUNT = "sjd_register_fail_count";//快件注册轨迹  注册失败
    String EVENT_REGISTER_FAIL_COUNT_USER = "sjd_register_fail_count_user";//快件注册轨迹  注册失败－用户
    String EVENT_REGISTER_PRESS_INFO_ENOUGH_COUNT = "sjd_register_press_info_enough_count";//快件注册轨迹  按压信息上传次数 -充足
    String EVENT_REGISTER_PRESS_INFO_ENOUGH_COUNT_USER = "sjd_register_press_info_enough_count_user";//快件注册轨迹  按压信息上传次数--充足--用户
    String EVENT_REGISTER_PRESS_INFO_NOT_ENOUGH_COUNT = "sjd_register_press_info_not_enough_count";//快件注册轨迹  按压信息上传次数 -不足
    String EVENT_REGISTER_PRESS_INFO_NOT_ENOUGH_COUNT_USER = "sjd_register_press_info_not_enough_count_user";//快件注册轨迹  按压信息上传次数--不足--用户
    /**
     * Unlike the neighbouring counters, the success count has no "_user" partner here.
     */
    String EVENT_REGISTER_SUCCESS_COUNT = "sjd_register_success_count";//快件注册轨迹  注册成功次数
    /**
     * The value reads "sjd_walfare_click_count" while the field says WELFARE. A text search for
     * the field's spelling will not find the reported id.
     */
    String EVENT_WELFARE_CLICK_COUNT = "sjd_walfare_click_count";//快件注册轨迹  福利页点击
    String EVENT_WELFARE_CLICK_COUNT_USER = "sjd_walfare_click_count_user";//快件注册轨迹  福利页点击--用户
    //登录注册
    String EVENT_LOGIN_TO_REGISTER = "login_register";
    /**
     * Of the three register button ids, only the last one ends in "_suceed_click". The other two
     * end in "_button_click".
     */
    String EVENT_REGISTER_VALID_CODE_BUTTON_CLICK = "register_get_valid_code_button_click";
    String EVENT_REGISTER_VALID_CODE_NEXT_BUTTON_CLICK = "register_register_code_button_click";
    String EVENT_REGISTER_VALID_CODE_NEXT_BUTTON_CLICK_NOT_INTERCEPT = "register_register_button_suceed_click";

    /**
     * These values are short words without a page prefix, such as "save" and "modify". They are
     * easy to match by accident when searching or filtering reported ids.
     */
    String EVENT_ADDRESS_SAVE = "AdressSave";
    String EVENT_ADDRESS_SAVE_AS_NEW = "AdressAsNew";
    String EVENT_ID_MODIFY = "modify";
    String EVENT_ID_SAVE = "save";
    String EVENT_ID_SAVE_AS_NEW = "AsNew";
    String EVENT_ID_ENTRANCE = "entrance";
    /**
     * The only id in this run that carries a prefix, "modify_template_print", so it is not
     * confused with the bare "modify".
     */
    String EVENT_ID_MODIFY_TEMPLATE_PRINT = "modify_template_print";

    //扫描识图寄件
    String EVENT_PICTURE_ORDER_RECEIVE = "picture_order";
    /**
     * Capitalised "Search_exposure", which differs from the lowercase "search" and "search_click"
     * because ids are matched exactly.
     */
    String EVENT_SEARCH_EXPOSURE = "Search_exposure";
    //搜索电话收件
    String EVENT_SEARCH_CLICK = "search_click";
    /**
     * The barcode payment ids end in "_barcode", while the push variant ends in "_push". Each
     * payment route therefore reports its own key.
     */
    String EVENT_PAY_WEIXIN = "pay_weixin_barcode";
    String EVENT_PAY_ZHIFUBAO = "pay_alipay_barcode";
    String EVENT_PAY_WEIXIN_PUSH = "pay_weixin_push";
    String EVENT_CONVENIENT_PAYMENT_RECEIVE = "convenient_payment";

    // 收件页面
    String EVENT_PAGE_WAIT_PRINT = "da_yin";
    /**
     * These page ids are short lowercase words joined by underscores, and the detail ids below
     * join two words before "_detail". The texts are used exactly as written.
     */
    String EVENT_PAGE_WAIT_TO_GET = "dai_qujian";
    String EVENT_PAGE_ALREADY_GET = "yi_qujian";
    String EVENT_PAGE_WAIT_TO_PUT = "dai_ruku";
    String EVENT_PAGE_WAIT_TO_SEND = "dai_chuku";
    String EVENT_PAGE_RECOMMEND_CODE = "promo_code";
    String EVENT_TO_DETAIL_FROM_WAIT_PRINT = "daidayin_detail";
    String EVENT_TO_DETAIL_FROM_WAIT_TO_GET = "daiqujian_detail";

    /**
     * The detail-page id is the list id plus "_detail-page", so a prefix match on
     * "no-touch-express" catches both.
     */
    String EVENT_NO_TOUCH_EXPRESS = "no-touch-express";
    String EVENT_NO_TOUCH_EXPRESS_DETAIL_PAGE = "no-touch-express_detail-page";
    String EVENT_USER_RATING_CLICK = "user_rating";

    /**
     * The task ids use "TaskRecord_" and "TaskCenter_" followed by a capitalised action. This
     * capitalisation differs from most other ids in the file.
     */
    String EVENT_TASKRECORD_SHOW = "TaskRecord_Show";
    String EVENT_TASKCENTER_MIN = "TaskCenter_Min";
    String EVENT_TASKCENTER_STOP = "TaskCenter_Stop";
    String EVENT_TASKCENTER_SKIPONE = "TaskCenter_SkipOne";
    String EVENT_TASKCENTER_SKIPALL = "TaskCenter_SkipAll";
    //语音
    String EVENT_SHARK_VOICE = "shake_voice";

    // OCR 单号识别调用次数
    String EVENT_OCR_NUMBER_CALL_COUNT_TOTAL = "ocr_number_call_count_total";
    /**
     * The OCR counters form a grid: plain calls and calls "with_code", each split into "_total"
     * and "_valid". That makes four ids, all with the same stem.
     */
    String EVENT_OCR_NUMBER_CALL_COUNT_VALID = "ocr_number_call_count_valid";
    String EVENT_OCR_NUMBER_CALL_WITH_CODE_COUNT_TOTAL = "ocr_number_call_with_code_count_total";
    String EVENT_OCR_NUMBER_CALL_WITH_CODE_COUNT_VALID = "ocr_number_call_with_code_count_valid";


    /**
     * The value ends in "_search_page". It sits beside the "_recipientlist" variant declared in
     * the electronic-account section.
     */
    String EVENT_SEARCH_PAGE_OPEN_PRIVILEGE = "view_history_orders_search_page";
    String EVENT_ABNORMAL_EARLY_WARNING_SEARCH_PAGE = "abnormal_early_warning_search_page";
    String EVENT_ABNORMAL_EARLY_WARNING_PERSONAL_CENTER = "abnormal_early_warning_personal_center";
    /**
     * The value spells "adress", which differs from the field's ADDRESS, so search by the value
     * text.
     */
    String EVENT_PUT_IN_RECEIVE_PHONE_AREA_NOT_SAME = "put_in_phone_adress_area_not_same";

    //订单发送短信提醒
    String EVENT_SENDER_SMS_ALERTS_01 = "sender_SMS_alerts_01"; // 入仓
    /**
     * Numbered variants of one stem. The "01" and "02" suffixes are fixed text, not counters.
     */
    String EVENT_SENDER_SMS_ALERTS_02 = "sender_SMS_alerts_02"; // 派件
    String EVENT_ORDER_DETAILS_MORE = "order_details_more";
    /**
     * Mixes separators: underscores in the stem, then "sender-SMS-alerts" with hyphens.
     */
    String EVENT_DETAILS_MORE_SENDER_SMS_ALERTS = "order_details_more_sender-SMS-alerts"; // 更多-幫您发送的短訊

    // 打印后发送短信
    String EVENT_SEND_MESSAGE_AFTER_PRINTING_01 = "send_message_after_printing_01";
    /**
     * One of five ids numbered 01 to 05 after the same stem. A sixth would need its own literal,
     * because nothing builds these names.
     */
    String EVENT_SEND_MESSAGE_AFTER_PRINTING_02 = "send_message_after_printing_02";
    String EVENT_SEND_MESSAGE_AFTER_PRINTING_03 = "send_message_after_printing_03";
    String EVENT_SEND_MESSAGE_AFTER_PRINTING_04 = "send_message_after_printing_04";
    String EVENT_SEND_MESSAGE_AFTER_PRINTING_05 = "send_message_after_printing_05";

    //预警
    String EVENT_ORDER_WARMING_POPUP_CLICK = "open-warming_popup_click"; // 弹出框按钮
    /**
     * The detail-page warning ids use the "order_details_" or "order_detail_" stems. The popup id
     * starts with "open-warming".
     */
    String EVENT_ORDER_DETAIL_CHECK_REACHABLE = "order_details_more_Undeliverable"; // 地址是否送达
    String EVENT_ORDER_DETAIL_OPEN_WARNING_CLICK = "order_detail_open-warning_click"; // 详情页-打开预警按钮

    // 资金安全页面入口
    String EVENT_MESSAGE_SENT_IN = "message_sent_pageview";
    // 资金安全页面语音输入按钮点击
    String EVENT_MESSAGE_SENT_VOICE_CLICK = "message_sent_speechinput_btn_click-click";
    // 资金安全页面扫描输入按钮点击
    String EVENT_MESSAGE_SENT_SCAN_CLICK = "message_sent_scaninput_btn-click";
    // 资金安全页面查询记录按钮点击
    String EVENT_MESSAGE_SENT_INDEX_CLICK = "message_sent_messagecode_button_click";
    // 资金安全页面查询模板按钮点击
    String EVENT_MESSAGE_SENT_TEMP_IN = "message_sent_templet_pageview";
    // 调整模板排序入口点击
    String EVENT_MESSAGE_QUEUE_CLICK = "message_sent_templet_sort_btn_click";
    // 调整模板排序保存点击
    String EVENT_MESSAGE_DO_CHANGE_QUEUE = "message_sent_templet_sort_change";
    // 资金安全页面查询手机号后4位按钮点击
    String EVENT_MESSAGE_SENT_PHONE_LAST_CLICK = "message_sent_messagecode_phonetailnumber_btn_click";
    // 业务中心页面入口
    String EVENT_POST_IN = "post_sent_pageview";
    // 业务中心查寄件码点击
    String EVENT_POST_PRINT_CODE_CLICK = "post_sent_codepirnt_pageview";
    // 业务中心对接点击
    String EVENT_POST_DATA_DOCKINT_CLICK = "post_sent_datadocking_pageview";
    // 业务中心业务反馈点击
    String EVENT_POST_RECORD_CLICK = "post_sent_sentrecord_pageview";
    // 业务中心模板页面入口
    String EVENT_POST_TEMPLATE_IN = "post_sent_templet_pageview";
    // 业务中心模板排序按钮点击
    String EVENT_POST_TEMPLATE_QUEUE_CLICK = "post_sent_templet_sort_btn_click";
    // 业务中心调整模板做完调整点击
    String EVENT_POST_TEMPLATE_DO_CHANGE_QUEUE = "post_sent_templet_sort__change";


    /**
     * The three upload ids use different stems, "upload_img_pickup", "reupload_img_pick" and
     * "up_img_pickup_sc". They do not share a common prefix.
     */
    String EVENT_UPLOAD_PIC = "upload_img_pickup";
    String EVENT_REUPLOAD_PIC = "reupload_img_pick";
    String EVENT_PIC_UPLOAD_SUCCESS = "up_img_pickup_sc";

    /**
     * The plain-order and batch-order clicks share only the "_order_click" ending.
     */
    String EVENT_OLD_ONLINE_ORDER_CLICK = "old_online_order_click";
    String EVENT_BATCH_ORDER_CLICK = "batch_order_click";

    /***********************************************账号注册相关事件埋点*****************************************/
    /**
     * 快速注册埋点上报
     */
    String Register_OpenNow = "Register_OpenNow";
    /**
     * In this registration block each field name equals its value, so the Java name can be
     * searched directly in the reported data.
     */
    String Register_QuickRegister_back = "Register_QuickRegister_back";
    String Register_back = "Register_back";
    String Register_QuickRegister_LocalNumber = "Register_QuickRegister_LocalNumber";
    String Register_QuickRegister_OtherNumber = "Register_QuickRegister_OtherNumber";


    /**
     * 常规注册埋点上报
     */
    String Register_SelectRole = "Register_SelectRole";
    /**
     * The two back ids differ only in the trailing "_false" or "_true".
     */
    String Register_back_false = "Register_back_false";
    String Register_back_true = "Register_back_true";

    /**
     * 体验打印
     */
    String Register_ExperiencePrint = "Register_ExperiencePrint";

    /**
     * 体验成长
     */
    String Register_Newguidance_GenerateCard = "Register_Newguidance_GenerateCard";
    /**
     * Shares the "Register_Newguidance_" stem with the card id above.
     */
    String Register_Newguidance_ToImprove = "Register_Newguidance_ToImprove";

    /**
     * 新人礼包
     */
    String Register_NewGift_Card = "Register_NewGift_Card";
    /**
     * The gift ids split into "Register_NewGift_", "Register_GiftH5_" and "Register_Card_" stems.
     */
    String Register_NewGift_H5 = "Register_NewGift_H5";
    String Register_GiftH5_ApplyCard = "Register_GiftH5_ApplyCard";
    String Register_GiftH5_GetVip = "Register_GiftH5_GetVip";
    String Register_GiftH5_MypageBanner = "Register_GiftH5_MypageBanner";
    String Register_Card_ApplyCard = "Register_Card_ApplyCard";

    /**
     * 营销信息完善
     */
    String PerfectShopIformation_Preserve = "PerfectShopIformation_Preserve";

    /**
     * 营销信息缺陷弹窗
     */
    String Pop_up_ShopIformationDefect = "Pop-up_ShopIformationDefect";
    /**
     * The value uses "Pop-up" with a hyphen. A Java identifier cannot hold a hyphen, so the field
     * names use Pop_up instead.
     */
    String Pop_up_ClickPerfect = "Pop-up_ClickPerfect";

    /**
     * The export ids vary in case and order, for example "export_orders", "Order_export" and
     * "Order_export_buttonclick". Each is a separate key.
     */
    String EVENT_EXPORT_ORDER = "export_orders";
    String EVENT_ORDER_EXPORT = "Order_export";
    String EVENT_EXPORT_ORDER_PAGE_VIEW = "export-order_pageview";
    String EVENT_EXPORT_RECORD_CLICK = "ExportRecord_click";
    String EVENT_EXPORT_BUTTON_CLICK = "Order_export_buttonclick";

    /**
     * The field names equal their values, following the "Orderlist_Wait_" pattern.
     */
    String Orderlist_Wait_ShowQRcode = "Orderlist_Wait_ShowQRcode";
    String Orderlist_Wait_OnlinePlaceOrder = "Orderlist_Wait_OnlinePlaceOrder";

    /**
     * These click ids all end in "_click". The "daozhanji" group pairs each action with a matching
     * "_return_click" id.
     */
    String EVENT_NO_RESULT_BUTTON_CLICK = "no_result_button_click"; // 未搜索到结果页面-按钮点击
    String EVENT_CLICK_MINE_ALI_AD = "mine_ali_ad_click"; // 我的页面阿里广告点击
    String EVENT_CLICK_TUIDAN = "tuidan_click"; // 退单点击
    String EVENT_CLICK_DAOZHANJI_OPEN = "daozhanji_click"; // 到站机弹框点击
    String EVENT_CLICK_DAOZHANJI_RETURN = "daozhanji_return_click"; // 到站机弹框返回点击
    String EVENT_CLICK_DAOZHANJI_PRICE_APPLY = "daozhanji_price_apply_click"; // 到站机领取福利
    String EVENT_CLICK_DAOZHANJI_PRICE_APPLY_RETURN = "daozhanji_price_apply_return_click"; // 到站机领取福利返回按钮点击
    String EVENT_CLICK_DAOZHANJI_PAY_APPLY = "daozhanji_pay_apply_click"; // 到站机金额支付
    String EVENT_CLICK_DAOZHANJI_PAY_APPLY_RETURN = "daozhanji_pay_apply_return_click"; // 到站机金额支付返回点击
    /**
     * The value carries "apply2". This keeps it apart from the "pay_apply" and "price_apply" ids
     * above.
     */
    String EVENT_CLICK_DAOZHANJI_APPLY = "daozhanji_apply2_click"; // 到站机领取福利
    String EVENT_CLICK_DAOZHANJI_APPLY_RETURN = "daozhanji_apply2_return_click"; // 到站机领取福利返回点击
    String EVENT_CLICK_SJD_WEB_PAGE_RETURN = "shoujianduan_web_page_return_click"; // 收件端web页面点击返回按钮
    /**
     * Mirrors the mine page advertising id, with "home" in place of "mine".
     */
    String EVENT_CLICK_HOME_ALI_AD = "home_ali_ad_click"; // 主页阿里广告点击

    /**
     * 云店小程序
     */
    String EVENT_CLOUD_EXPRESS_ENTRANCE = "cloud_express_entrance"; // 我的页面 进入小程序
    /**
     * The cloud_express ids share that prefix, so one prefix match gathers every id in the block.
     */
    String EVENT_CLOUD_EXPRESS_BULK_ADD = "cloud_express_bulk_add"; // 批量加单点击
    String EVENT_CLOUD_EXPRESS_CONFIGURE_WIFI = "cloud_express_configure_wifi"; // 配置WiFi
    String EVENT_CLOUD_EXPRESS_SHARE = "cloud_express_share"; // 分享小程序

    /**
     * In this group each value repeats its field name in capitals. The three cloud star ids share
     * one trailing comment but remain different keys.
     */
    String EVENT_CLICK_GUIDE_AI = "EVENT_CLICK_GUIDE_AI"; // 点击教程-自动识别 键盘类型 教程
    String EVENT_CLICK_HELP_AI = "EVENT_CLICK_HELP_AI"; // 点击常见问题-自动识别 键盘类型 帮助
    String EVENT_CLICK_CLOUD_STAR_BT = "EVENT_CLICK_CLOUD_STAR_BT"; // 点击云店星空领取优惠券
    String EVENT_CLICK_CLOUD_STAR_AD = "EVENT_CLICK_CLOUD_STAR_AD"; // 点击云店星空领取优惠券
    String EVENT_CLICK_CLOUD_STAR_BANNER = "EVENT_CLICK_CLOUD_STAR_BANNER"; // 点击云店星空领取优惠券

    /**
     * BRAND SHARING
     */
    String EVENT_BRAND_SHARING_VIEW = "Brandsharing_view";
    /**
     * The brand ids are capitalised words with "_view". The electronic stub ids use lowercase and
     * end in "_click" or "_suc".
     */
    String EVENT_BRAND_SHARE_MANAGER_VIEW = "Brandmanagement_view";
    String EVENT_ELECTRONIC_STUB_SHARE_CLICK = "electronic_stub_share_click";
    String EVENT_ELECTRONIC_STUB_SHARE_SUC = "electronic_stub_share_suc";

    /**
     * 取件 / 寄件 识别优选
     */
    // 我的页面 -- 识别优选
    String EVENT_INPUT_QUJIANMA_YOUXUAN = "input_qujianma_youxuan";
    /**
     * The input and scan ids differ only in their first word. The two "Input_" ids start with a
     * capital letter.
     */
    String EVENT_SCAN_QUJIANMA_YOUXUAN = "scan_qujianma_youxuan";
    String EVENT_INPUT_AUTO_SWITCH_EXACT = "Input_auto_switch_exact";
    String EVENT_INPUT_SMART_MODE = "Input_smart_mode";
    /**
     * 电子面单凭证
     */
    String EVENT_QR_CODE_PAGEVIEW = "QR-code_pageview";


    /**
     * The QR ordering ids start "QRcode_" in this casing. This differs from the "qrcode_" and
     * "QR-code_" forms elsewhere.
     */
    String EVENT_QRCODE_PLACE_ORDER_PAGE = "QRcode_PlaceOrderPage"; //二维码下单页面
    String EVENT_QRCODE_BATCH_ORDER_CLICK = "QRcode_batch_order_click"; //二维码下单页面-幫您下原單
    String EVENT_STORE_MANAGEMENT_PLACE_ORDER_PAGE = "store_management_PlaceOrderPage"; //店铺管理--我的照片存储间
    String EVENT_ORDERLIST_WAIT_BATCHGETNUM = "Orderlist_Wait_BatchGetNum";//激活临时线上订单
    /**
     * The export tab ids differ only in the digit after "tab_".
     */
    String EVENT_EXPORT_TAB_1_CLICK = "export_tab_1_click"; //导出-按快递导出订单点击
    String EVENT_EXPORT_TAB_2_CLICK = "export_tab_2_click"; //导出-按品牌导出订单点击
    String EVENT_EXPORT_SEARCH_RESULT_CLICK = "export_search_result_click"; //导出-搜索结果点击

    /**
     * A Chinese value containing a plus sign, which is sent as part of the text.
     */
    String EVENT_VALUE_RECEIVE_PLUS = "收件_+";
    String EVENT_VALUE_SEND_MENU = "驿站代收_图文导航";
    /**
     * The QR sharing and goods ids mix lowercase "qrcode_", capitalised "Qrcode_" and "Qrcord_",
     * so each must be kept character for character.
     */
    String EVENT_QRCODE_SHARE_MOMENTS_SHARE = "qrcode_share_moments_share";
    String EVENT_QRCODE_SHARE_MOMENTS_PURCHASE = "qrcode_share_moments_purchase";
    String EVENT_QRCODE_YOUXUAN_SAVEPAPER = "Qrcode_youxuan_savepaper";
    String EVENT_QRCORD_YOUXUAN_SHARE_MOMENTS = "Qrcord_youxuan_share_moments";
    String EVENT_QRCODE_YOUXUAN_SHARE_WECHAT = "Qrcode_youxuan_share_wechat";
    String EVENT_QRCODE_GETGOODS_TAB1_VIEW = "qrcode_getgoods_tab1";
    /**
     * The goods clicks number items 1 to 3 inside tab 1. A new item needs a new literal.
     */
    String EVENT_QRCODE_GETGOODS_TAB1_GOOD1_CLICK = "qrcode_getgoods_tab1_good1_click";
    String EVENT_QRCODE_GETGOODS_TAB1_GOOD2_CLICK = "qrcode_getgoods_tab1_good2_click";
    String EVENT_QRCODE_GETGOODS_TAB1_GOOD3_CLICK = "qrcode_getgoods_tab1_good3_click";
    String EVENT_QRCODE_GETGOODS_TAB2_JJXTZ = "qrcode_getgoods_tab2_jjxtz";
    /**
     * The tab 2 page-view id ends "_PV" in capitals. The tab 1 view id has no such suffix.
     */
    String EVENT_QRCODE_GETGOODS_TAB2_VIEW = "qrcode_getgoods_tab2_PV";
    String EVENT_QRCODE_GETGOODS_TAB2_YM = "qrcode_getgoods_tab2_ym";
    String EVENT_QRCODE_GETGOODS_TAB2_ZSJJM = "qrcode_getgoods_tab2_zsjjm";

    /**
     * The download ids share the stem "qrcode_download".
     */
    String EVENT_QRCODE_DOWNLOAD = "qrcode_download";
    String EVENT_QRCODE_DOWNLOAD_WALLPAPER = "qrcode_download_wallpaper";
    String EVENT_QRCODE_DOWNLOAD_SAVE = "qrcode_download_save";

    /**
     * Joins the "qrcode_share_moments_" family next to the share and purchase ids.
     */
    String EVENT_QRCODE_SHARE_MOMENTS_SAVE = "qrcode_share_moments_save";

    /**
     * 到站机推广埋点
     */
    String EVENT_GOT_GOOD_PAGEVIEW = "shoujian_have-collect-parcel_pageview"; //寄收件pv(already collect parcel)
    /**
     * Both parcel page-view ids start "shoujian_" and end "_pageview". Only the middle segment
     * differs.
     */
    String EVENT_WAIT_TO_GET_PAGEVIEW = "shoujian_wait-collect-parcel_pageview"; //收件页面曝光PV

    /**
     * 天书埋点
     */
    String EVENT_CONFIRM_CUSTOMERS_CLICK = "confirm_customers_click";
    /**
     * The value starts with a capital and uses hyphens, unlike the underscore id above it.
     */
    String EVENT_MEMBER_NO_AD = "Members-no-ad";


    /**
     * Another counter pair, in which the user variant adds "_user" to the end.
     */
    String EVENT_ORDER_EXPORT_CLICK_COUNT = "order_export_mine_click_count";
    String EVENT_ORDER_EXPORT_CLICK_COUNT_USER = "order_export_mine_click_count_user";
    String EVENT_ORDER_EXPORT_SETTING_CLICK = "order_export_setting_click";

    /**
     * The three batch identify ids differ only in their last word.
     */
    String EVENT_BATCH_TO_IDENTIFY_TEXT = "batch_to_identify_text";
    String EVENT_BATCH_TO_IDENTIFY_IMAGE = "batch_to_identify_image";
    String EVENT_BATCH_TO_IDENTIFY_RECIPIENT = "batch_to_identify_recipient";

    /**
     * Stands alone, with no section comment above it.
     */
    String EVENT_DATA_PREVIEW_CLICK = "data_preview_click";

    /***************尊享服务id**************/
    String EVENT_PICKUP_RANGE_CLICK = "pickup_range";

    /*****
     * 员工对账功能——入口点击
     */
    String EVENT_EMPLOYEE_RECONCILIATION_CLICK = "Employee-reconciliation-click";

    /**
     * The levitation ball ids split into "_Click" and "_Show" with capitalised suffixes.
     */
    String EVENT_LEVITATIONBALL_CLICK = "LevitationBall_Click";
    String EVENT_LEVITATIONBALL_SHOW = "LevitationBall_Show";
    /**
     * A format pattern with one %s placeholder, not a finished id. For example,
     * String.format(EVENT_GIFT_CLICK, "3") gives "Gift-3-click". Sending it without formatting
     * reports the literal "%s".
     */
    String EVENT_GIFT_CLICK = "Gift-%s-click";
    /**
     * The gift drawer ids join words with hyphens, "Giftdrawer-show" and "Giftdrawer-close-click".
     */
    String EVENT_GIFT_DRAWER_SHOW = "Giftdrawer-show";
    String EVENT_GIFT_DRAWER_CLOSE_CLICK = "Giftdrawer-close-click";

    /**
     * The tutorial ids use the all-hyphen form "Newuser-guide-tutorial-".
     */
    String EVENT_NEWER_GUIDE_TITORIAL_CLICK = "Newuser-guide-tutorial-click";
    String EVENT_NEWER_GUIDE_TITORIAL_PRINT_CLICK = "Newuser-guide-tutorial-print-click";
    /**
     * The gift popup ids use "Newuser-guide_gift-popup_" followed by the button's own segment.
     */
    String EVENT_NEWER_GUIDE_GIFT_POPUP_SMS_USE_BUTTON = "Newuser-guide_gift-popup_SMS-use-button";
    String EVENT_NEWER_GUIDE_GIFT_POPUP_CARD_RECEIVE_BUTTON = "Newuser-guide_gift-popup_card-receive-button";
    String EVENT_NEWER_GUIDE_GIFT_POPUP_PASTER_RECEIVE_BUTTON = "Newuser-guide_gift-popup_zhuotie-receive-button";

    /**
     * Closes the gift popup set and matches the guide popup close id near the top, apart from
     * "gift" in place of "guide".
     */
    String EVENT_NEWER_GUIDE_GIFT_POPUP_CLOSE = "Newuser-guide_gift-popup_close";

}
