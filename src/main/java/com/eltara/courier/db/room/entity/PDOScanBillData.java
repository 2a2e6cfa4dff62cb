package com.eltara.courier.db.room.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.reflect.TypeToken;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.pojo.login.LoginData;

import java.util.HashMap;
import java.util.Map;

/**
 * 揽件单表
 */
@Entity(tableName = PDOScanBillData.TABLE_NAME)
public class PDOScanBillData {

    /**
     * 打包费
     */
    public static final String KEY_BAGGING_FEE = "baggingfee";

    public static final String TABLE_NAME = "pdo_scan_bill";
    
    public static final String COLUMN_ORDER_STATUS = "optStatus";

    public static final String COLUMN_ORDER_TYPE = "kdtype";

    public static final String COLUMN_ORDER_INITIATE_PAID = "optRss";

    public static final String COLUMN_COURIER_ID = "user_id";

    private static final String COLUMN_ID = "_id";

    static final String COLUMN_NUMBER = "number";

    public static final String COLUMN_EXPRESS_ID = "express_id";

    public static final String COLUMN_CUSTOMER_ID = "customer_id";

    static final String COLUMN_USER_NAME = "user_name";

    static final String COLUMN_USER_PHONE = "user_phone";

    public static final String COLUMN_CREATE_TIME = "create_time";

    private static final String COLUMN_PRICE = "price";

    private static final String COLUMN_WEIGHT = "weight";

    private static final String COLUMN_FREIGHT = "freight";

    private static final String COLUMN_RECEIVE_NAME = "receive_name";

    private static final String COLUMN_RECEIVE_PHONE = "receive_phone";

    private static final String COLUMN_EXTRA = "extra";

    /**
     * Room assigns the id on insert while it is 0, which it is after either constructor.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    public long id;

    @ColumnInfo(name = COLUMN_ORDER_STATUS)
    public long optStatus;

    @ColumnInfo(name = COLUMN_ORDER_INITIATE_PAID)
    public long optRss;

    @ColumnInfo(name = COLUMN_EXPRESS_ID)
    public String expid;

    @ColumnInfo(name = COLUMN_CUSTOMER_ID)
    public String customerId;

    @ColumnInfo(name = COLUMN_NUMBER)
    public String number;

    @ColumnInfo(name = COLUMN_COURIER_ID)
    public String courierId;

    @ColumnInfo(name = COLUMN_USER_PHONE)
    public String userPhone;

    @ColumnInfo(name = COLUMN_USER_NAME)
    public String userName;

    @ColumnInfo(name = COLUMN_ORDER_TYPE)
    public int orderType;

    @ColumnInfo(name = COLUMN_PRICE)
    public String price;

    @ColumnInfo(name = COLUMN_WEIGHT)
    public String weight;

    @ColumnInfo(name = COLUMN_FREIGHT)
    public String freight;

    @ColumnInfo(name = COLUMN_CREATE_TIME)
    public long createTime;

    @ColumnInfo(name = COLUMN_RECEIVE_NAME)
    public String recName;

    @ColumnInfo(name = COLUMN_RECEIVE_PHONE)
    public String recPhone;

    @ColumnInfo(name = COLUMN_EXTRA)
    public String extra;

    public PDOScanBillData() {
    }

    /**
     * Room ignores this constructor and builds rows through the no-argument one. It sets
     * createTime to the current epoch milliseconds and courierId to the logged-in courier's id.
     */
    @Ignore
    public PDOScanBillData(String expid, String customerId, String weight, String price, String number, String freight,
                           String sendName, String sendPhone, String recName, String recPhone, int kdType, long optStatus, long optRss) {
        this.expid = expid;
        this.customerId = customerId;
        this.weight = weight;
        this.price = price;
        this.number = number;
        this.freight = freight;
        this.userName = sendName;
        this.userPhone = sendPhone;
        this.recName = recName;
        this.recPhone = recPhone;
        this.orderType = kdType;
        this.optStatus = optStatus;
        this.optRss = optRss;
        this.createTime = System.currentTimeMillis();
        this.courierId = LoginData.getInstance().getLoginData().getCourierId();
    }

    /**
     * Parsed form of extra, not stored as a column. Once set it is reused, so a later direct
     * assignment to extra is not seen by getExtraMap.
     */
    @Ignore
    private Map<String, String> extraMap;

    /**
     * Returns null rather than an empty map when extra is null or empty. With extra
     * {"baggingfee":"2"}, the first call parses it and later calls return the same map.
     */
    public Map<String, String> getExtraMap() {
        if (extraMap == null) {
            if (TextUtils.isEmpty(extra)) {
                return null;
            }
            extraMap = GsonExtKt.fromJson(extra, new TypeToken<HashMap<String, String>>() {
            });
        }
        return extraMap;
    }

    private String getValue(String key) {
        Map<String, String> extraMap = getExtraMap();
        if (extraMap == null) {
            return null;
        }
        return extraMap.get(key);
    }

    /**
     * Creates an empty map when none can be parsed, so a first put on a row with no extra still
     * succeeds; extra itself is left unchanged here.
     */
    private void putValue(String key, String value) {
        if (getExtraMap() == null) {
            extraMap = new HashMap<>();
        }
        extraMap.put(key, value);
    }

    public void updateExtra() {
        this.extra = GsonExtKt.toJson(getExtraMap());
    }

    /**
     * Stores the fee under baggingfee and rewrites extra at once; for example, fee "3" on an empty
     * row yields a one-entry JSON object.
     */
    public void updateBaggingFee(String fee) {
        putValue(KEY_BAGGING_FEE, fee);
        this.extra = GsonExtKt.toJson(getExtraMap());
    }

    /**
     * Null when extra is empty or lacks a baggingfee entry.
     */
    public String getBaggingFee() {
        return getValue(KEY_BAGGING_FEE);
    }
}
