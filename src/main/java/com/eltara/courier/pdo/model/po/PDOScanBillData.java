/*
 * Holds one PDO scan-bill order as a plain record whose public fields map to the pdo_scan_bill
 * table through the COLUMN_ constants, plus a JSON string, extra, for loose key-value data.
 * getExtraMap parses extra lazily into a cached map. getValue and putValue read and write that
 * map. updateExtra and updateBaggingFee serialize the map back into extra. A value put into the
 * map only reaches extra, and so storage, once it has been serialized again.
 */
package com.eltara.courier.pdo.model.po;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.base.ext.GsonExtKt;

import java.util.HashMap;
import java.util.Map;

/**
 * PDO打单快存数据
 */

public class PDOScanBillData {

    /**
     * Several column names differ from their field names: courierId is stored under user_id,
     * orderType under kdtype, and optStatus and optRss keep their own spellings.
     */
    private static final String COLUMN_ID = "_id";
    static final String COLUMN_NUMBER = "number";
    public static final String COLUMN_EXPRESS_ID = "express_id";
    public static final String COLUMN_CUSTOMER_ID = "customer_id";
    public static final String COLUMN_COURIER_ID = "user_id";
    public static final String COLUMN_ORDER_STATUS = "optStatus";
    public static final String COLUMN_ORDER_INITIATE_PAID = "optRss";
    public static final String COLUMN_CREATE_TIME = "create_time";
    private static final String COLUMN_WEIGHT = "weight";
    private static final String COLUMN_PRICE = "price";
    private static final String COLUMN_FREIGHT = "freight";
    static final String COLUMN_USER_NAME = "user_name";
    static final String COLUMN_USER_PHONE = "user_phone";
    private static final String COLUMN_RECEIVE_NAME = "receive_name";
    private static final String COLUMN_RECEIVE_PHONE = "receive_phone";
    private static final String COLUMN_EXTRA = "extra";
    public static final String COLUMN_ORDER_TYPE = "kdtype";
    public static final String TABLE_NAME = "pdo_scan_bill" ;

    public static final String KEY_BAGGING_FEE = "baggingfee";

    public long id;
    public String courierId;  //下单用户ID
    public String expid;  //快递公司ID
    public String customerId;   //客户编号
    public long optStatus; // 下单状态
    public long optRss;
    public long createTime;  // 下单时间
    public String weight;   //重量
    public String price;    //价格
    public String freight;  //运费
    public String userName; //寄件人姓名
    public String userPhone;    //寄件人手机号
    public String recName;  //收件人姓名
    public String recPhone; //收件人手机号
    public String number;   //订单编号
    public int orderType;   //订单类型
    public String extra;
    private Map<String, String> extraMap;
    public PDOScanBillData() {
    }

    /**
     * createTime is stamped with the current time in milliseconds, and courierId is read from the
     * current login session, so a session must be loaded before this constructor runs; id and
     * extra keep their defaults.
     */
    public PDOScanBillData(String expid, String customerId, String weight, String price,
                           String number, String freight, String userName, String userPhone,
                           String recName, String recPhone, int orderType, long optStatus, long optRSS) {
        this.expid = expid;
        this.customerId = customerId;
        this.weight = weight;
        this.price = price;
        this.number = number;
        this.freight = freight;
        this.userName = userName;
        this.userPhone = userPhone;
        this.recName = recName;
        this.recPhone = recPhone;
        this.orderType = orderType;
        this.optStatus = optStatus;
        this.optRss = optRSS;
        this.createTime = System.currentTimeMillis();
        this.courierId = LoginData.getInstance().getLoginData().getCourierId();
    }

    public Map<String,String> getExtraMap(){
        if(extraMap== null){
            // An empty or null extra returns null without caching, so a later call tries to parse
            // again. Once parsed, the map is kept, and a later direct change to extra is not read
            // back.
            if(TextUtils.isEmpty(extra)) return null;
            extraMap = GsonExtKt.fromJson(extra,new TypeToken<HashMap<String,String>>(){});
        }
        return extraMap;
    }

    private String getValue(String key){
        Map<String,String> value= getExtraMap();
        if(value ==null) return null;
        return value.get(key);
    }

    private void putValue(String key,String value){
        Map<String,String> extraMap = getExtraMap();
        if(extraMap == null){
            // no extra stored yet, start an empty map
            extraMap = new HashMap<>();
            this.extraMap = extraMap;
        }
        extraMap.put(key,value);
    }

    public void updateExtra(){
        extra = GsonExtKt.toJson(getExtraMap());
    }

    public void updateBaggingFee(String baggingFee){
        putValue(KEY_BAGGING_FEE,baggingFee);
        // Serializing right after the put keeps extra in step with the map, so the fee survives
        // when only extra is persisted.
        extra = GsonExtKt.toJson(getExtraMap());
    }

    public String getBaggingFee(){
        return getValue(KEY_BAGGING_FEE);
    }
}
