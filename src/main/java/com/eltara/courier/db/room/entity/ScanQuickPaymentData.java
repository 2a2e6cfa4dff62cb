package com.eltara.courier.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.eltara.courier.pojo.login.LoginData;

/**
 * 扫码速运支付
 */
@Entity(tableName = ScanQuickPaymentData.TABLE_NAME)
public class ScanQuickPaymentData {

    public static final String TABLE_NAME = "scan_quick_payment";

    public static final String COLUMN_COURIER_ID = "user_id";

    public static final String COLUMN_CREATE_TIME = "create_time";

    public static final String COLUMN_EXPRESS_ID = "express_id";

    private static final String COLUMN_ID = "_id";

    /**
     * Unlike the number columns of the other bill tables, this column is named kuaidinum, so
     * queries on this table should use this constant.
     */
    static final String COLUMN_NUMBER = "kuaidinum";

    private static final String COLUMN_PRICE = "price";

    private static final String COLUMN_WEIGHT = "weight";

    private static final String COLUMN_RECEIVE_NAME = "receive_name";

    private static final String COLUMN_RECEIVE_PHONE = "receive_phone";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    public long id;

    @ColumnInfo(name = COLUMN_EXPRESS_ID)
    public String expressId;

    @ColumnInfo(name = COLUMN_COURIER_ID)
    public String courierId;

    @ColumnInfo(name = COLUMN_NUMBER)
    public String number;

    @ColumnInfo(name = COLUMN_WEIGHT)
    public String weight;

    @ColumnInfo(name = COLUMN_PRICE)
    public String price;

    @ColumnInfo(name = COLUMN_RECEIVE_NAME)
    public String receiveName;

    @ColumnInfo(name = COLUMN_RECEIVE_PHONE)
    public String receivePhone;

    @ColumnInfo(name = COLUMN_CREATE_TIME)
    public long createTime;

    public ScanQuickPaymentData() {
    }

    /**
     * kuaidiNumber fills number and expid fills expressId; createTime is epoch milliseconds at
     * construction, and courierId comes from the login singleton at that moment.
     */
    public ScanQuickPaymentData(String expid, String weight, String price, String kuaidiNumber, String receiveName,
                                String receivePhone) {
        this.expressId = expid;
        this.weight = weight;
        this.price = price;
        this.number = kuaidiNumber;
        this.receiveName = receiveName;
        this.receivePhone = receivePhone;
        this.createTime = System.currentTimeMillis();
        this.courierId = LoginData.getInstance().getLoginData().getCourierId();
    }
}
