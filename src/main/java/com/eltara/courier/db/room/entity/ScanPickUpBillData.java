package com.eltara.courier.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.eltara.courier.pojo.login.LoginData;

/**
 * 扫码揽件
 */
@Entity(tableName = ScanPickUpBillData.TABLE_NAME)
public class ScanPickUpBillData {

    public static final String TABLE_NAME = "scan_pick_up";

    public static final String COLUMN_COURIER_ID = "user_id";

    public static final String COLUMN_CREATE_TIME = "create_time";

    public static final String COLUMN_EXPRESS_ID = "express_id";

    static final String COLUMN_NUMBER = "number";

    static final String COLUMN_USER_NAME = "user_name";

    static final String COLUMN_USER_PHONE = "user_phone";

    private static final String COLUMN_ID = "_id";

    private static final String COLUMN_PRICE = "price";

    private static final String COLUMN_WEIGHT = "weight";

    private static final String COLUMN_FREIGHT = "freight";

    private static final String COLUMN_OTHER_FEE = "other_fee";

    private static final String COLUMN_SIGN = "sign";

    private static final String COLUMN_HAS_PAID = "has_paid";

    private static final String COLUMN_VISIT_FEE = "visit_fee";

    private static final String COLUMN_TRANS_FEE = "trans_fee";

    private static final String COLUMN_VALINSPAY = "valinspay";

    /**
     * Room assigns the id on insert while it is 0, which it is after either constructor.
     */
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

    @ColumnInfo(name = COLUMN_FREIGHT)
    public String freight;

    @ColumnInfo(name = COLUMN_VISIT_FEE)
    public String visitFee;

    @ColumnInfo(name = COLUMN_TRANS_FEE)
    public String transFee;

    @ColumnInfo(name = COLUMN_OTHER_FEE)
    public String otherFee;

    @ColumnInfo(name = COLUMN_SIGN)
    public String sign;

    @ColumnInfo(name = COLUMN_VALINSPAY)
    public String valinsPay;

    @ColumnInfo(name = COLUMN_USER_PHONE)
    public String userPhone;

    @ColumnInfo(name = COLUMN_USER_NAME)
    public String userName;

    /**
     * Room stores this as an integer column, 1 for true and 0 for false.
     */
    @ColumnInfo(name = COLUMN_HAS_PAID)
    public boolean hasPaid;

    @ColumnInfo(name = COLUMN_CREATE_TIME)
    public long createTime;

    public ScanPickUpBillData() {
    }

    /**
     * @param visitFee 上门费
     * @param transFee 运费
     * @param otherFee 其他费
     */
    public ScanPickUpBillData(String expressId, String weight, String visitFee, String transFee, String otherFee,
                              String price, String number, String valinsPay, String freight, String sign, String name,
                              String phone, boolean hasPaid) {
        // Parameter order differs from field order: weight precedes the fees and price, and name
        // and phone go to userName and userPhone. Every parameter but hasPaid is a String, so
        // swapped arguments still compile.
        this.expressId = expressId;
        this.weight = weight;
        this.visitFee = visitFee;
        this.transFee = transFee;
        this.otherFee = otherFee;
        this.price = price;
        this.number = number;
        this.valinsPay = valinsPay;
        this.freight = freight;
        this.sign = sign;
        this.userName = name;
        this.userPhone = phone;
        this.hasPaid = hasPaid;
        // Epoch milliseconds at construction, not at insert, so a bill built now and saved later
        // keeps the earlier time.
        this.createTime = System.currentTimeMillis();
        // Read from the login singleton when the bill is built, so it reflects whichever courier
        // is logged in at that moment.
        this.courierId = LoginData.getInstance().getLoginData().getCourierId();
    }
}
