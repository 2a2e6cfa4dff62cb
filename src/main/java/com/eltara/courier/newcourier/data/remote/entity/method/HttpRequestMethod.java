/*
 * Constant strings, each a method name that a request sends to the server API. SmsCheckCodeRequest
 * uses SEND_SMS_CODE as its method value, and the request wrappers take these in their method
 * field.
 */
package com.eltara.courier.newcourier.data.remote.entity.method;

public interface HttpRequestMethod {
    String OPTEND = "optend";
    String SMS_NOTIFY_AGAIN = "smsnotifyagain";
    String SMS_LEFT = "smsleft";
    String QUERY_SMS_SETTING = "querysmssetting";
    String SAVE_SMS_SETTING = "savesmssetting";
    String FIND_LIST = "findlist";
    String AUTO_KUAIDI_NUM = "autokuaidinum";
    String GET_NEXT_CODE = "getnextcode";
    String INPUT_ORDER = "inputorder";
    String SEND_SMS_CODE = "sendSmsCode";
    String LOAD_SHELF = "loadshelf";
    String LOAD_SINGLE_SHELF = "shelflist";
    String SAVE_MAX_CODE = "savemaxcode";
    String COMMENT_SHELF = "commentshelf";
    /**
     * The constant name and its wire value differ here, as they do for LOAD_SINGLE_SHELF, so
     * search by value when tracing a server method.
     */
    String EDIT_SHELF = "optshelf";
    String ADD_COURIER_COUPON = "addCourierCoupon";
    String COURIER_COUPON_LIST = "courierCouponList";
    String MODIFY_COURIER_COUPON = "modifyCourierCoupon";
    String BATCH_PRINT = "batchPrint";
    String VOICE_REC_RESULT = "voicerecresult";

}
