/*
 * Defines a Room table of stamp records keyed by a caller-supplied stampId. Fixed columns hold the
 * tracking number, scan target, print and pay status, sender, weight, freight, save time and
 * courier. Other attributes such as fees, payment type, company code, address, cargo and comment
 * live in the extra column as a JSON object of string pairs, addressed by the KEY_ constants.
 * getExtraMap parses extra once and caches the map, the getters read that cache, and updateFee
 * merges new pairs and writes the whole map back into extra.
 */
package com.eltara.courier.db.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.reflect.TypeToken;
import com.eltara.courier.base.ext.GsonExtKt;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作记录
 */
@Entity(tableName = StampRecord.TABLE_NAME)
public class StampRecord {
    public static final String TABLE_NAME = "stamp_record";
    public static final String COLUMN_SAVE_TIME = "save_time";
    public static final String COLUMN_COURIER_ID = "courier_id";
    public static final String COLUMN_EXP_ID = "exp_id";
    private static final String COLUMN_STAMP_ID = "stamp_id";
    private static final String COLUMN_EXPRESS_NUM = "express_num";
    private static final String COLUMN_SCAN_TARGET = "scan_target";
    private static final String COLUMN_PRINT_STATUS = "print_status";
    private static final String COLUMN_PAY_STATUS = "pay_status";
    private static final String COLUMN_SENDER_NAME = "sender_name";
    private static final String COLUMN_SENDER_PHONE = "sender_mobile";
    private static final String COLUMN_WEIGHT = "weight";
    private static final String COLUMN_FREIGHT = "freight";
    private static final String COLUMN_EXTRA = "extra";

    /**
     * 打包费
     */
    public static final String KEY_BAGGING_FEE = "baggingfee";
    /**
     * 寄件快递公司编号
     */
    public static final String KEY_KUAIDI_COM = "kuaidicom";
    /**
     * 付款类型
     */
    public static final String KEY_PAYMENT = "payment";

    /**
     * 物品总价
     */
    public static final String KEY_PRICE = "price";
    /**
     * 服务类型
     */
    public static final String KEY_SERVICE_TYPE = "servicetype";
    /**
     * 保价费
     */
    public static final String KEY_VALINS_PAY = "valinspay";
    /**
     * 上门费
     */
    public static final String KEY_VISIT_FEE = "visitfee";

    /**
     * 付款账号
     */
    public static final String KEY_PAY_ACCOUNT = "payaccount";

    /**
     * 寄件地址
     */
    public static final String KEY_SEND_ADDR = "sendaddr";

    public static final int SCAN_TARGET_STAMP = 0;
    public static final int SCAN_TARGET_EXPRESS_NUM = 1;

    /**
     * 运费
     */
    public static final String KEY_TRANS_FEE = "transfee";
    /**
     * 其他费
     */
    public static final String KEY_OTHER_FEE = "otherfee";

    /**
     * 保价金额
     */
    public static final String KEY_VALINS = "valins";

    /**
     * 物品详情
     */
    public static final String KEY_CARGO = "cargo";

    /**
     * 快递备注
     */
    public static final String KEY_COMMENT = "comment";

    /**
     * Only payStatus 1 counts as paid; 0 or any other code gives false.
     */
    public boolean isPayed() {
        return payStatus == 1;
    }

    /**
     * Not generated, so each record needs a distinct non-null stampId before insert.
     */
    @PrimaryKey
    @ColumnInfo(name = COLUMN_STAMP_ID)
    @NonNull
    public String stampId;

    @ColumnInfo(name = COLUMN_EXPRESS_NUM)
    public String expressNum;

    @ColumnInfo(name = COLUMN_SCAN_TARGET)
    public int scanTarget;

    @ColumnInfo(name = COLUMN_PRINT_STATUS)
    public int printStatus;

    @ColumnInfo(name = COLUMN_PAY_STATUS)
    public int payStatus;

    @ColumnInfo(name = COLUMN_SENDER_NAME)
    public String senderName;

    @ColumnInfo(name = COLUMN_SENDER_PHONE)
    public String senderPhone;

    @ColumnInfo(name = COLUMN_WEIGHT)
    public String weight;

    @ColumnInfo(name = COLUMN_FREIGHT)
    public String freight;

    /**
     * The field createTime maps to the save_time column, so queries refer to it through
     * COLUMN_SAVE_TIME.
     */
    @ColumnInfo(name = COLUMN_SAVE_TIME)
    public long createTime;

    @ColumnInfo(name = COLUMN_COURIER_ID)
    public String courierId;

    /**
     * Defaults to an empty string, so rows built without an express id still hold a non-null
     * value.
     */
    @ColumnInfo(name = COLUMN_EXP_ID)
    public String expId = "";

    @ColumnInfo(name = COLUMN_EXTRA)
    public String extra;

    /**
     * Cached parse of extra, not stored. After the first getExtraMap call, later direct
     * assignments to extra are not reflected here.
     */
    @Ignore
    private Map<String, String> extraMap;

    /**
     * Falls back to an empty HashMap when the parse yields null, so this never returns null, and
     * the fallback is cached like a parsed map.
     */
    public Map<String, String> getExtraMap() {
        if (extraMap == null) {
            extraMap = GsonExtKt.fromJson(extra, new TypeToken<HashMap<String, String>>() {
            });
            if (extraMap == null) {
                extraMap = new HashMap<>();
            }
        }
        return extraMap;
    }

    /**
     * Yields null when the key is absent; for example, getCargo on extra {"price":"10"} returns
     * null.
     */
    private String getValue(String key) {
        Map<String, String> extraMap = getExtraMap();
        if (extraMap == null) {
            return null;
        }
        return extraMap.get(key);
    }

    /**
     * Changes only the cached map; extra is rewritten only by updateFee.
     */
    private void putValue(String key, String value) {
        getExtraMap().put(key, value);
    }

    /**
     * 付款类型
     */
    public String getPayment() {
        return getValue(KEY_PAYMENT);
    }

    /**
     * 付款账号
     */
    public String getPayAccount() {
        return getValue(KEY_PAY_ACCOUNT);
    }

    /**
     * 寄件快递公司编号
     */
    public String getComCode() {
        return getValue(KEY_KUAIDI_COM);
    }

    /**
     * 寄件地址
     */
    public String getSendAddress() {
        return getValue(KEY_SEND_ADDR);
    }

    /**
     * 服务类型
     */
    public String getServiceType() {
        return getValue(KEY_SERVICE_TYPE);
    }

    /**
     * 打包费
     */
    public String getBaggingFee() {
        return getValue(KEY_BAGGING_FEE);
    }

    /**
     * 上门费
     */
    public String getVisitFee() {
        return getValue(KEY_VISIT_FEE);
    }

    /**
     * 运费
     */
    public String getTransFee() {
        return getValue(KEY_TRANS_FEE);
    }

    /**
     * 其他费
     */
    public String getOtherFee() {
        return getValue(KEY_OTHER_FEE);
    }

    public String getPrice() {
        return getValue(KEY_PRICE);
    }

    public String getValinsPay() {
        return getValue(KEY_VALINS_PAY);
    }

    public String getValins() {
        return getValue(KEY_VALINS);
    }

    public String getCargo() {
        return getValue(KEY_CARGO);
    }

    public String getComment() {
        return getValue(KEY_COMMENT);
    }

    /**
     * Merges map into the cached pairs, overwriting equal keys, then serializes all pairs into
     * extra. For example, extra {"price":"10"} with map {"visitfee":"5"} becomes a two-entry
     * object. map must be non-null because putAll copies its entries.
     */
    public void updateFee(Map<String, String> map) {
        if (getExtraMap() != null) {
            getExtraMap().putAll(map);
        }
        this.extra = GsonExtKt.toJson(getExtraMap());
    }
}
