/*
 * Keeps each courier's local SQLite data in a separate database file, and offers static helpers
 * that read and write its tables: orders, express companies, SMS templates, SMS send history,
 * outgoing and incoming parcel lists, the collected-order batch, stamp printing and quick pickup.
 * Every helper reaches the database through getInstance. getInstance lazily opens one shared
 * helper named after the logged-in courier id, and reset closes it so that the next call opens the
 * file of whoever is logged in then. onCreate builds the full current schema for a new file, while
 * onUpgrade replays numbered steps to bring an older file up to DATABASE_VERSION. Rows cross the
 * API as JSONObject or Company values, converted by per-table cursor mappers paired with
 * ContentValues builders.
 */
package com.eltara.courier.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToggleLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The constructor is private, so instances only come from getInstance. Every data method is static
 * and takes a Context only to reach that shared instance and its writable database.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this to the version stored in the file and calls onUpgrade when
     * the file is older. Raising it to N needs a matching case N-1 in onUpgrade, because the
     * upgrade loop runs one case per old version up to this value. For example, going to 11 would
     * need a case 10, and the same change added to onCreate for new files.
     */
    private static final int DATABASE_VERSION = 10;
    // 订单表
    public static final String TABLE_ORDER_NAME = "orders";
    /**
     * These column names are also the JSON keys that getOrder writes, one for one. A column
     * renamed here therefore changes the key that callers of getOrder see.
     */
    public static final String FIELD_ORDER_ID = "id";
    public static final String FIELD_ORDER__CREATE_TIME = "createTime";
    public static final String FIELD_ORDER_USER_ID = "userId";
    public static final String FIELD_ORDER_COURIER_ID = "courierId";
    public static final String FIEDL_ORDER_COURIER_GUID = "courierGuid";
    public static final String FIELD_ORDER__SEND_NAME = "sendName";
    public static final String FIELD_ORDER__SEND_ADDRESS = "sendAddress";
    public static final String FIELD_ORDER__SEND_PHONE = "sendTel";
    public static final String FIELD_ORDER__RECIEVE_NAME = "recName";
    public static final String FIELD_ORDER__RECIEVE_PHONE = "recTel";
    public static final String FIELD_ORDER__RECIEVE_ADDRESS = "recAddress";
    public static final String FIELD_ORDER__GOT_TIME = "gotTime";
    public static final String FIELD_ORDER__REMARK = "remark";
    public static final String FIELD_ORDER_STATUS = "status";
    public static final String FIELD_ORDER__ACCEPT_TIME = "time";
    public static final String FIELD_ORDER_SCORE_SPEED = "score1";
    public static final String FIELD_ORDER_SCORE_ATITUDE = "score2";
    public static final String FIELD_ORDER_EXPRESS_NUM = "number";
    public static final String FIELD_ORDER_IS_MODIFIED = "isModified";
    public static final String FIELD_ORDER_PUSH_TOKEN = "pushToken";
    public static final String FIELD_ORDER_IS_DELETE = "isDelete";
    public static final String FIEDL_ORDER_COMMENT_TIME = "commentTime";
    public static final String FIEDL_ORDER_UPDATE_TIME = "lastModify";
    public static final String FIEDL_ORDER_STATE = "state";
    public static final String FIELD_ORDER_USER_LOGO = "userLogo";
    // 公司表
    public static final String TABLE_COMPANY_NAME = "company";
    /**
     * The company row is keyed by id, while every lookup in this class matches on num (the company
     * code), shortName or name. Several rows may share one num, which is why those lookups order
     * by id.
     */
    public static final String FIELD_COMPANY_ID = "id";
    public static final String FIELD_COMPANY_NUM = "num";
    public static final String FIELD_COMPAMY_NAME = "name";
    public static final String FIELD_COMPANY_IDX = "idxChar";
    public static final String FIELD_COMPANY_LOGO = "logo";
    public static final String FIELD_COMPANY_VERSION = "version";
    public static final String FIELD_COMPANY_TOPIDX = "topIdx";
    public static final String FIELD_COMPANY_CONTACT = "contact";
    public static final String FIELD_COMPANY_AVAILABLE = "available";
    public static final String FIELD_COMPANY_SHORTNAME = "shortName";
    // 短信模板表
    public static final String TABLE_MSG_TEMPLATE = "sms_template";
    /**
     * getSmsTemplate uses these names as JSON keys unchanged. The type, tid, ttitle and tcontent
     * columns only exist in an upgraded file after step 3 of onUpgrade has run.
     */
    public static final String FIELD_MSG_TEMPLATE_ID = "id";
    public static final String FIELD_MSG_TEMPLATE_LAST_MODIFY = "lastModify";
    public static final String FIELD_MSG_TEMPLATE_IS_DELETE = "isDelete";
    public static final String FIELD_MSG_TEMPLATE_INDEX = "sort_index";
    public static final String FIELD_MSG_TEMPLATE_SHARE = "shared";
    public static final String FIELD_MSG_TEMPLATE_SELECTED = "isSelected";
    public static final String FIELD_MSG_TEMPLATE_SMS = "sms";
    public static final String FIELD_MSG_TEMPLATE_COURIER_ID = "courierId";
    public static final String FIELD_MSG_TEMPLATE_CREATE_TIME = "createTime";
    public static final String FIELD_MSG_TEMPLATE_COLOR = "color";
    public static final String FIELD_MSG_TEMPLATE_ISMODIFIED = "isModified";
    public static final String FIELD_MSG_TEMPLATE_TYPE = "type";
    public static final String FIELD_MSG_TEMPLATE_TID = "tid";
    public static final String FIELD_MSG_TEMPLATE_TTITLE = "ttitle";
    public static final String FIELD_MSG_TEMPLATE_TCONTENT = "tcontent";
    public static final String FIELD_MSG_TEMPLATE_CHECKED = "checked";
    // 短信发送历史表
    public static final String TABLE_SMS_HIS_ITEM = "sms_history_item";
    /**
     * getSmsHistoryItem and the insert and update helpers use these column names as the JSON keys
     * too, so "success" holds the send status and "lastModify" the time. The seq column is added
     * to older files by upgrade step 2.
     */
    public static final String FIELD_SMS_HIS_ITEM_ID = "id";
    public static final String FIELD_SMS_HIS_ITEM_COURIERID = "courierId";
    public static final String FIELD_SMS_HIS_ITEM_GROUPID = "groupId";
    public static final String FIELD_SMS_HIS_ITEM_CREATE_TIME = "createTime";
    public static final String FIELD_SMS_HIS_ITEM_TEMID = "templateId";
    public static final String FIELD_SMS_HIS_ITEM_DELETE = "isDelete";
    public static final String FIELD_SMS_HIS_ITEM_SMS = "sms";
    public static final String FIELD_SMS_HIS_ITEM_PHONE = "phone";
    public static final String FIELD_SMS_HIS_ITEM_STATUS = "success";
    public static final String FIELD_SMS_HIS_ITEM_TIME = "lastModify";
    public static final String FIELD_SMS_HIS_ITEM_SEQ = "seq";

    //快递单号表
    public static final String TABLE_ORDER_EXPORT_NAME = "orders_export";
    /**
     * These names serve both the orders_export and the orders_input tables, whose schemas are
     * identical. They are also the JSON keys read by getOrderContentValues and written by the
     * export and input cursor mappers, so a JSON object can go from one table to the other without
     * renaming.
     */
    public static final String FIELD_EXPORT_ID = "id";
    public static final String FIELD_EXPORT_CREATE_TIME = "createtime";
    public static final String FIELD_EXPORT_COMPANYLOGO = "companylogo";
    public static final String FIELD_EXPORT_COMPANYNUMBER = "companynumber";
    public static final String FIELD_EXPORT_COMPANYNAME = "companyname";
    public static final String FIELD_EXPORT_NUMBER = "kuaidinum";
    public static final String FIELD_EXPORT_COURIER_ID = "courierid";
    public static final String FIELD_EXPORT_UPDATE_TIME = "updatetime";
    public static final String FIELD_EXPORT_STATE = "state";
    public static final String FIELD_EXPORT_MESSAGE = "message";
    public static final String FIELD_EXPORT_ISMODIFIED = "ismodified";
    public static final String FIELD_EXPORT_ISDELETE = "isdelete";
    public static final String FIELD_EXPORT_WEIGHT = "weight";

    // 入库的快递
    public static final String TABLE_ORDER_INPUT_NAME = "orders_input";

    //帮我集单
    public static final String TABLE_GET_A_LOT = "orders_getalot";
    /**
     * Apart from createtime, every value in this table is stored as text. Updates and deletes
     * match rows by expid rather than by the integer id, so id only fixes the listing order in
     * getAllGetALotOrders.
     */
    public static final String FIELD_GET_A_LOT_ID = "id";
    public static final String FIELD_GET_A_LOT_EXPID = "expid";
    public static final String FIELD_GET_A_LOT_PRICE = "price";
    public static final String FIELD_GET_A_LOT_WEIGHT = "weight";
    public static final String FIELD_GET_A_LOT_VISITFEE = "visitfee";
    public static final String FIELD_GET_A_LOT_TRANSFEE = "transfee";
    public static final String FIELD_GET_A_LOT_OTHERFEE = "otherfee";
    public static final String FIELD_GET_A_LOT_NUMBER = "number";
    public static final String FIELD_GET_A_LOT_SIGN = "sign";
    public static final String FIELD_GET_A_LOT_VALINSPAY = "valinspay";
    public static final String FIELD_GET_A_LOT_FREIGHT = "freight";
    public static final String FIELD_GET_A_LOT_CT = "createtime";

    //PM打印
    public static final String TABLE_STAMP = "stamp";
    /**
     * In files upgraded from before step 7, expid is added with default 0. In new files
     * getStampCreateString creates it directly as an INTEGER column.
     */
    public static final String FIELD_STAMP_ID = "id";
    public static final String FIELD_STAMP_EXPID = "expid";
    public static final String FIELD_STAMP_SENDER_PHONE = "senderPhone";
    public static final String FIELD_STAMP_SENDER_NAME = "senderName";
    public static final String FIELD_STAMP_PRINT_STATUS = "printStatus";

    //快速揽件
    public static final String TABLE_GET_QUICK = "get_quick";
    /**
     * The quick-pickup table holds only text values besides its integer id, which sets the listing
     * order of getAllGetQuick.
     */
    public static final String FIELD_GET_QUICK_ID = "id";
    public static final String FIELD_GET_QUICK_NAME = "name";
    public static final String FIELD_GET_QUICK_KUAIDINUM = "kuaidinum";
    public static final String FIELD_GET_QUICK_WEIGHT = "weight";
    public static final String FIELD_GET_QUICK_PRICE = "price";

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands another thread
     * a reference before the constructor has finished.
     */
    private volatile static DBHelper instance;

    /**
     * Closes the open database, if any, and drops the instance. The next getInstance call then
     * builds a new helper whose file name comes from whichever courier is logged in at that
     * moment. Any SQLiteDatabase a caller still holds from the old instance belongs to the closed
     * helper.
     */
    public static void reset() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }


    /**
     * Double-checked locking: the unsynchronized test keeps the common path cheap, and the second
     * test inside the lock stops two threads that both saw null from creating two helpers. The
     * file name is fixed when the instance is first created, so logging in as another courier has
     * no effect until reset is called.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {

                    // The file name is "db" followed by the courier id, so couriers on one device
                    // never share tables; courier 42, for example, gets a file named db42. This
                    // line needs the login data to be present before the first database call.
                    String dbName = "db" + LoginData.getInstance().getLoginData().getCourierId();
                    ToggleLog.d("database", "userid=" + dbName);
                    // The application context is passed so that the long-lived singleton does not
                    // keep whatever shorter-lived context the caller handed in.
                    instance = new DBHelper(context.getApplicationContext(), dbName);
                }
            }
        }
        return instance;
    }

    /**
     * The null factory means the default cursor class is used. SQLiteOpenHelper opens nothing
     * here: the file is opened, and onCreate or onUpgrade run, on the first getWritableDatabase
     * call.
     */
    private DBHelper(Context context, String dbname) {
        super(context, dbname, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no schema yet, and creates every table with its latest columns
     * at once, so a new file never goes through onUpgrade. Each statement uses IF NOT EXISTS, so
     * running it against a file that already has some of these tables leaves them untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 订单表
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_NAME + "(" +
                FIELD_ORDER_ID + "  INTEGER PRIMARY KEY," +
                FIELD_ORDER__CREATE_TIME + " INTEGER," +
                FIELD_ORDER_COURIER_ID + " VARCHAR," +
                FIEDL_ORDER_COURIER_GUID + " VARCHAR," +
                FIELD_ORDER__SEND_NAME + " VARCHAR," +
                FIELD_ORDER__SEND_PHONE + " VARCHAR," +
                FIELD_ORDER__SEND_ADDRESS + " VARCHAR," +
                FIELD_ORDER__RECIEVE_NAME + " VARCHAR," +
                FIELD_ORDER__RECIEVE_PHONE + " VARCHAR," +
                FIELD_ORDER__RECIEVE_ADDRESS + " INTEGER," +
                FIELD_ORDER_STATUS + " VARCHAR," +
                FIELD_ORDER_SCORE_SPEED + " DOUBLE," +
                FIELD_ORDER_SCORE_ATITUDE + " DOUBLE," +
                FIELD_ORDER__ACCEPT_TIME + " INTEGER," +
                FIELD_ORDER__GOT_TIME + " INTEGER," +
                FIELD_ORDER_USER_ID + " INTEGER," +
                FIELD_ORDER__REMARK + " VARCHAR," +
                FIELD_ORDER_IS_MODIFIED + " INTEGER," +
                FIELD_ORDER_PUSH_TOKEN + " VARCHAR," +
                FIELD_ORDER_IS_DELETE + " INTEGER," +
                FIEDL_ORDER_COMMENT_TIME + " INTEGER," +
                FIEDL_ORDER_UPDATE_TIME + " INTEGER," +
                FIEDL_ORDER_STATE + " INTEGER," +
                FIELD_ORDER_USER_LOGO + " VARCHAR," +
                FIELD_ORDER_EXPRESS_NUM + " VARCHAR" +
                ")");
        // company table
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_NAME + "(" +
                FIELD_COMPANY_ID + " INTEGER PRIMARY KEY," +
                FIELD_COMPANY_NUM + " VARCHAR," +
                FIELD_COMPAMY_NAME + " VARCHAR," +
                FIELD_COMPANY_IDX + " VARCHAR," +
                FIELD_COMPANY_LOGO + " VARCHAR," +
                FIELD_COMPANY_VERSION + " LONG," +
                FIELD_COMPANY_TOPIDX + " VARCHAR," +
                FIELD_COMPANY_CONTACT + " VARCHAR," +
                FIELD_COMPANY_AVAILABLE + " INTEGER," +
                FIELD_COMPANY_SHORTNAME + " VARCHAR" +
                ")");

        // message template table
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MSG_TEMPLATE + "(" +
                FIELD_MSG_TEMPLATE_ID + " INTEGER PRIMARY KEY," +
                FIELD_MSG_TEMPLATE_CREATE_TIME + " INTEGER," +
                FIELD_MSG_TEMPLATE_LAST_MODIFY + " INTEGER," +
                FIELD_MSG_TEMPLATE_SHARE + " INTEGER," +
                FIELD_MSG_TEMPLATE_IS_DELETE + " INTEGER," +
                FIELD_MSG_TEMPLATE_SELECTED + " INTEGER," +
                FIELD_MSG_TEMPLATE_COURIER_ID + " VARCHAR," +
                FIELD_MSG_TEMPLATE_SMS + " VARCHAR," +
                FIELD_MSG_TEMPLATE_INDEX + " INTEGER," +
                FIELD_MSG_TEMPLATE_COLOR + " VARCHAR," +
                FIELD_MSG_TEMPLATE_ISMODIFIED + " INTEGER," +
                FIELD_MSG_TEMPLATE_TYPE + " INTEGER," +
                FIELD_MSG_TEMPLATE_TID + " VARCHAR," +
                FIELD_MSG_TEMPLATE_TTITLE + " VARCHAR," +
                FIELD_MSG_TEMPLATE_TCONTENT + " VARCHAR," +
                FIELD_MSG_TEMPLATE_CHECKED + " INTEGER" +
                ")");

        // message history table
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SMS_HIS_ITEM + "(" +
                FIELD_SMS_HIS_ITEM_ID + " INTEGER PRIMARY KEY," +
                FIELD_SMS_HIS_ITEM_COURIERID + " INTEGER," +
                FIELD_SMS_HIS_ITEM_GROUPID + " INTEGER," +
                FIELD_SMS_HIS_ITEM_CREATE_TIME + " INTEGER," +
                FIELD_SMS_HIS_ITEM_TIME + " INTEGER," +
                FIELD_SMS_HIS_ITEM_TEMID + " INTEGER," +
                FIELD_SMS_HIS_ITEM_DELETE + " INTEGER," +
                FIELD_SMS_HIS_ITEM_SMS + " VARCHAR," +
                FIELD_SMS_HIS_ITEM_STATUS + " INTEGER," +
                FIELD_SMS_HIS_ITEM_SEQ + " INTEGER," +
                FIELD_SMS_HIS_ITEM_PHONE + " VARCHAR" +
                ")");

        //export order
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_EXPORT_NAME + "(" +
                FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY," +
                FIELD_EXPORT_NUMBER + " VARCHAR," +
                FIELD_EXPORT_COMPANYNUMBER + " VARCHAR," +
                FIELD_EXPORT_COMPANYLOGO + " VARCHAR," +
                FIELD_EXPORT_COMPANYNAME + " VARCHAR," +
                FIELD_EXPORT_MESSAGE + " VARCHAR," +
                FIELD_EXPORT_WEIGHT + " VARCHAR," +
                FIELD_EXPORT_CREATE_TIME + " INTEGER," +
                FIELD_EXPORT_COURIER_ID + " VARCHAR," +
                FIELD_EXPORT_UPDATE_TIME + " INTEGER," +
                FIELD_EXPORT_ISMODIFIED + " INTEGER," +
                FIELD_EXPORT_ISDELETE + " INTEGER," +
                FIELD_EXPORT_STATE + " INTEGER" +
                ")");

        //input order
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_INPUT_NAME + "(" +
                FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY," +
                FIELD_EXPORT_NUMBER + " VARCHAR," +
                FIELD_EXPORT_COMPANYNUMBER + " VARCHAR," +
                FIELD_EXPORT_COMPANYLOGO + " VARCHAR," +
                FIELD_EXPORT_COMPANYNAME + " VARCHAR," +
                FIELD_EXPORT_MESSAGE + " VARCHAR," +
                FIELD_EXPORT_WEIGHT + " VARCHAR," +
                FIELD_EXPORT_CREATE_TIME + " INTEGER," +
                FIELD_EXPORT_COURIER_ID + " VARCHAR," +
                FIELD_EXPORT_UPDATE_TIME + " INTEGER," +
                FIELD_EXPORT_ISMODIFIED + " INTEGER," +
                FIELD_EXPORT_ISDELETE + " INTEGER," +
                FIELD_EXPORT_STATE + " INTEGER" +
                ")");

        // 帮我集单
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GET_A_LOT + "(" +
                FIELD_GET_A_LOT_ID + "  INTEGER PRIMARY KEY," +
                FIELD_GET_A_LOT_EXPID + " VARCHAR," +
                FIELD_GET_A_LOT_WEIGHT + " VARCHAR," +
                FIELD_GET_A_LOT_VISITFEE + " VARCHAR," +
                FIELD_GET_A_LOT_TRANSFEE + " VARCHAR," +
                FIELD_GET_A_LOT_OTHERFEE + " VARCHAR," +
                FIELD_GET_A_LOT_PRICE + " VARCHAR," +
                FIELD_GET_A_LOT_NUMBER + " VARCHAR," +
                FIELD_GET_A_LOT_SIGN + " VARCHAR," +
                FIELD_GET_A_LOT_VALINSPAY + " VARCHAR," +
                FIELD_GET_A_LOT_FREIGHT + " VARCHAR," +
                FIELD_GET_A_LOT_CT + " INTEGER" +
                ")");

        // address book table
        db.execSQL(AddressBook.createTableString());

        // The stamp table comes from getStampCreateString, which already includes expid, the
        // column that upgrade step 7 adds to older files.
        db.execSQL(getStampCreateString());

        //快速揽件
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GET_QUICK + "(" +
                FIELD_GET_QUICK_ID + "  INTEGER PRIMARY KEY," +
                FIELD_GET_QUICK_NAME + " VARCHAR," +
                FIELD_GET_QUICK_KUAIDINUM + " VARCHAR," +
                FIELD_GET_QUICK_WEIGHT + " VARCHAR," +
                FIELD_GET_QUICK_PRICE + " VARCHAR" +
                ")");

    }

    /**
     * Brings an older file up to the current schema one step at a time, without dropping tables,
     * so existing rows survive. Each case moves the schema from version n to n+1. Tables that
     * onCreate creates but no step mentions, such as orders, are assumed to exist already in any
     * file being upgraded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The loop starts at the file's old version and stops before DATABASE_VERSION, ignoring
        // newVersion. Upgrading a version-7 file runs cases 7, 8 and 9 in order: it adds the stamp
        // expid column, creates get_quick, and adds the two address-book columns. Because every
        // step runs in sequence, none of them can assume a later step's columns.
        for (; oldVersion < DATABASE_VERSION; oldVersion++) {
            switch (oldVersion) {
                // Version 1 files only gain the company, template and history tables here. The
                // template table lacks type, tid, ttitle and tcontent, and the history table lacks
                // seq, because steps 2 and 3 add those later in the same loop.
                case 1:
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_NAME + "(" +
                            FIELD_COMPANY_ID + " INTEGER PRIMARY KEY," +
                            FIELD_COMPANY_NUM + " VARCHAR," +
                            FIELD_COMPAMY_NAME + " VARCHAR," +
                            FIELD_COMPANY_IDX + " VARCHAR," +
                            FIELD_COMPANY_LOGO + " VARCHAR," +
                            FIELD_COMPANY_VERSION + " LONG," +
                            FIELD_COMPANY_TOPIDX + " VARCHAR," +
                            FIELD_COMPANY_CONTACT + " VARCHAR," +
                            FIELD_COMPANY_AVAILABLE + " INTEGER," +
                            FIELD_COMPANY_SHORTNAME + " VARCHAR" +
                            ")");

                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MSG_TEMPLATE + "(" +
                            FIELD_MSG_TEMPLATE_ID + " INTEGER PRIMARY KEY," +
                            FIELD_MSG_TEMPLATE_CREATE_TIME + " INTEGER," +
                            FIELD_MSG_TEMPLATE_LAST_MODIFY + " INTEGER," +
                            FIELD_MSG_TEMPLATE_INDEX + " INTEGER," +
                            FIELD_MSG_TEMPLATE_SHARE + " INTEGER," +
                            FIELD_MSG_TEMPLATE_SELECTED + " INTEGER," +
                            FIELD_MSG_TEMPLATE_IS_DELETE + " INTEGER," +
                            FIELD_MSG_TEMPLATE_COURIER_ID + " VARCHAR," +
                            FIELD_MSG_TEMPLATE_SMS + " VARCHAR," +
                            FIELD_MSG_TEMPLATE_COLOR + " VARCHAR," +
                            FIELD_MSG_TEMPLATE_ISMODIFIED + " INTEGER," +
                            FIELD_MSG_TEMPLATE_CHECKED + " INTEGER" +
                            ")");

                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SMS_HIS_ITEM + "(" +
                            FIELD_SMS_HIS_ITEM_ID + " INTEGER PRIMARY KEY," +
                            FIELD_SMS_HIS_ITEM_COURIERID + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_GROUPID + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_CREATE_TIME + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_TIME + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_TEMID + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_DELETE + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_SMS + " VARCHAR," +
                            FIELD_SMS_HIS_ITEM_STATUS + " INTEGER," +
                            FIELD_SMS_HIS_ITEM_PHONE + " VARCHAR" +
                            ")");
                    break;
                case 2:
                    // The default of 0 gives every existing history row a seq of 0 instead of
                    // NULL, so cursor reads of the column return 0 for old rows.
                    db.execSQL("Alter table " + TABLE_SMS_HIS_ITEM + " add column " + FIELD_SMS_HIS_ITEM_SEQ + " INTEGER default 0");
                    break;
                case 3:
                    // Only type gets a default. The three text columns are NULL in existing
                    // template rows, and getSmsTemplate then puts those nulls into its JSON.
                    db.execSQL("Alter table " + TABLE_MSG_TEMPLATE + " add column " + FIELD_MSG_TEMPLATE_TYPE + " INTEGER default 0");
                    db.execSQL("Alter table " + TABLE_MSG_TEMPLATE + " add column " + FIELD_MSG_TEMPLATE_TID + " VARCHAR");
                    db.execSQL("Alter table " + TABLE_MSG_TEMPLATE + " add column " + FIELD_MSG_TEMPLATE_TTITLE + " VARCHAR");
                    db.execSQL("Alter table " + TABLE_MSG_TEMPLATE + " add column " + FIELD_MSG_TEMPLATE_TCONTENT + " VARCHAR");
                    break;
                // Creates the outgoing and incoming parcel tables with the same column set, plus
                // the collected-order table, all matching their onCreate definitions.
                case 4:
                    //export order
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_EXPORT_NAME + "(" +
                            FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY," +
                            FIELD_EXPORT_NUMBER + " VARCHAR," +
                            FIELD_EXPORT_COMPANYNUMBER + " VARCHAR," +
                            FIELD_EXPORT_COMPANYLOGO + " VARCHAR," +
                            FIELD_EXPORT_COMPANYNAME + " VARCHAR," +
                            FIELD_EXPORT_MESSAGE + " VARCHAR," +
                            FIELD_EXPORT_WEIGHT + " VARCHAR," +
                            FIELD_EXPORT_CREATE_TIME + " INTEGER," +
                            FIELD_EXPORT_COURIER_ID + " VARCHAR," +
                            FIELD_EXPORT_UPDATE_TIME + " INTEGER," +
                            FIELD_EXPORT_ISMODIFIED + " INTEGER," +
                            FIELD_EXPORT_ISDELETE + " INTEGER," +
                            FIELD_EXPORT_STATE + " INTEGER" +
                            ")");

                    //input order
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_INPUT_NAME + "(" +
                            FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY," +
                            FIELD_EXPORT_NUMBER + " VARCHAR," +
                            FIELD_EXPORT_COMPANYNUMBER + " VARCHAR," +
                            FIELD_EXPORT_COMPANYLOGO + " VARCHAR," +
                            FIELD_EXPORT_COMPANYNAME + " VARCHAR," +
                            FIELD_EXPORT_MESSAGE + " VARCHAR," +
                            FIELD_EXPORT_WEIGHT + " VARCHAR," +
                            FIELD_EXPORT_CREATE_TIME + " INTEGER," +
                            FIELD_EXPORT_COURIER_ID + " VARCHAR," +
                            FIELD_EXPORT_UPDATE_TIME + " INTEGER," +
                            FIELD_EXPORT_ISMODIFIED + " INTEGER," +
                            FIELD_EXPORT_ISDELETE + " INTEGER," +
                            FIELD_EXPORT_STATE + " INTEGER" +
                            ")");

                    // 帮我集单
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GET_A_LOT + "(" +
                            FIELD_GET_A_LOT_ID + "  INTEGER PRIMARY KEY," +
                            FIELD_GET_A_LOT_EXPID + " VARCHAR," +
                            FIELD_GET_A_LOT_WEIGHT + " VARCHAR," +
                            FIELD_GET_A_LOT_VISITFEE + " VARCHAR," +
                            FIELD_GET_A_LOT_TRANSFEE + " VARCHAR," +
                            FIELD_GET_A_LOT_OTHERFEE + " VARCHAR," +
                            FIELD_GET_A_LOT_PRICE + " VARCHAR," +
                            FIELD_GET_A_LOT_NUMBER + " VARCHAR," +
                            FIELD_GET_A_LOT_SIGN + " VARCHAR," +
                            FIELD_GET_A_LOT_VALINSPAY + " VARCHAR," +
                            FIELD_GET_A_LOT_FREIGHT + " VARCHAR," +
                            FIELD_GET_A_LOT_CT + " INTEGER" +
                            ")");
                    break;
                case 5:
                    // The address-book schema comes from AddressBook, so this step and onCreate
                    // stay in step as long as both call the same method.
                    db.execSQL(AddressBook.createTableString());
                    break;
                case 6:
                    // The stamp table is created here without expid; step 7 adds that column, so
                    // after both steps it matches getStampCreateString.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STAMP + "(" +
                            FIELD_STAMP_ID + "  INTEGER PRIMARY KEY," +
                            FIELD_STAMP_SENDER_PHONE + " VARCHAR," +
                            FIELD_STAMP_SENDER_NAME + " VARCHAR," +
                            FIELD_STAMP_PRINT_STATUS + " INTEGER" +
                            ")");
                    break;
                case 7:
                    // The default of 0 gives stamp rows saved before this step an expid of 0, so
                    // checkIfInPrintDB can only match them when asked about id 0.
                    db.execSQL("Alter table " + TABLE_STAMP + " add column " + FIELD_STAMP_EXPID + " INTEGER default 0");
                    break;
                case 8:
                    // Creates the quick-pickup table with the same columns onCreate uses.
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GET_QUICK + "(" +
                            FIELD_GET_QUICK_ID + "  INTEGER PRIMARY KEY," +
                            FIELD_GET_QUICK_NAME + " VARCHAR," +
                            FIELD_GET_QUICK_KUAIDINUM + " VARCHAR," +
                            FIELD_GET_QUICK_WEIGHT + " VARCHAR," +
                            FIELD_GET_QUICK_PRICE + " VARCHAR" +
                            ")");
                    break;
                case 9:
                    // The last step, which takes version-9 files to 10. Both new address-book
                    // columns default to 0, so existing contacts read as not favourite with a
                    // favourite time of 0.
                    db.execSQL("ALTER TABLE addressbook ADD COLUMN isFavorite INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE addressbook ADD COLUMN favoriteTime INTEGER DEFAULT 0");
                    break;
            }
        }
    }

    /**
     * Inserts one history row from a JSONObject and returns the new row id, or -1 if sms is null
     * or the insert fails. Keys missing from the JSON are stored as 0 for numbers and as an empty
     * string for text, following org.json's opt defaults.
     */
    public static long insertSmsHistoryItem(Context context, JSONObject sms) {
        if (sms == null) {
            return -1;
        }

        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        long retId = -1;
        try {
            ContentValues cv = new ContentValues();
            // The id is copied from the JSON, not generated. Because the column is INTEGER PRIMARY
            // KEY, inserting an id that already exists is a conflict, and insert then returns -1
            // instead of adding a second row.
            cv.put(FIELD_SMS_HIS_ITEM_ID, sms.optLong("id"));
            cv.put(FIELD_SMS_HIS_ITEM_COURIERID, sms.optLong("courierId"));
            cv.put(FIELD_SMS_HIS_ITEM_GROUPID, sms.optLong("groupId"));
            cv.put(FIELD_SMS_HIS_ITEM_TEMID, sms.optLong("templateId"));
            cv.put(FIELD_SMS_HIS_ITEM_SMS, sms.optString("sms"));
            cv.put(FIELD_SMS_HIS_ITEM_DELETE, sms.optInt("isDelete"));
            cv.put(FIELD_SMS_HIS_ITEM_PHONE, sms.optString("phone"));
            cv.put(FIELD_SMS_HIS_ITEM_STATUS, sms.optInt("success"));
            cv.put(FIELD_SMS_HIS_ITEM_TIME, sms.optLong("lastModify"));
            cv.put(FIELD_SMS_HIS_ITEM_CREATE_TIME, sms.optLong("createTime"));
            cv.put(FIELD_SMS_HIS_ITEM_SEQ, sms.optInt("seq"));
            // SQLiteDatabase.insert reports failure as -1 rather than throwing, and on success
            // returns the rowid, which here equals the supplied id.
            retId = db.insert(TABLE_SMS_HIS_ITEM, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retId;
    }

    /**
     * Overwrites every column of the row whose id equals the JSON "id", so a key missing from the
     * JSON resets that column to 0 or an empty string. Nothing happens when no row has that id,
     * and a null sms throws a NullPointerException to the caller.
     */
    public static void updateSmsHistoryItem(Context context, JSONObject sms) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();

        // optLong returns 0 when "id" is missing or not numeric, so such input updates the row
        // with id 0, if one exists.
        long id = sms.optLong("id");
        cv.put(FIELD_SMS_HIS_ITEM_COURIERID, sms.optLong("courierId"));
        cv.put(FIELD_SMS_HIS_ITEM_GROUPID, sms.optLong("groupId"));
        cv.put(FIELD_SMS_HIS_ITEM_TEMID, sms.optLong("templateId"));
        cv.put(FIELD_SMS_HIS_ITEM_SMS, sms.optString("sms"));
        cv.put(FIELD_SMS_HIS_ITEM_DELETE, sms.optInt("isDelete"));
        cv.put(FIELD_SMS_HIS_ITEM_PHONE, sms.optString("phone"));
        cv.put(FIELD_SMS_HIS_ITEM_STATUS, sms.optInt("success"));
        cv.put(FIELD_SMS_HIS_ITEM_TIME, sms.optLong("lastModify"));
        cv.put(FIELD_SMS_HIS_ITEM_CREATE_TIME, sms.optLong("createTime"));
        cv.put(FIELD_SMS_HIS_ITEM_SEQ, sms.optInt("seq"));

        // The id is bound as text, and SQLite's integer affinity on the id column lets a value
        // such as "17" match the stored integer 17.
        db.update(TABLE_SMS_HIS_ITEM,
                cv,
                " " + FIELD_SMS_HIS_ITEM_ID + " = ? ",
                new String[]{"" + id});

    }

    /**
     * Upserts one history row: it looks the id up first, then updates if a row exists and inserts
     * otherwise. Any exception, including a null smsTem, is only printed. The lookup and the write
     * are separate statements, so two threads saving the same id at once could both choose insert,
     * and the second insert would then return -1.
     */
    public static void saveSmsHistoryItem(Context context, JSONObject smsTem) {
        try {
            long id = smsTem.optLong("id");

            // getSmsHistoryItem also returns null when the query itself fails, in which case this
            // method takes the insert path.
            JSONObject old = getSmsHistoryItem(context, id);
            if (old != null) {
                updateSmsHistoryItem(context, smsTem);
            } else {
                insertSmsHistoryItem(context, smsTem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the history JSON from the cursor's current row, so the caller must have moved the
     * cursor onto a row. Returns null if any read throws, for example when the cursor lacks one of
     * these columns.
     */
    public static JSONObject getSmsHistoryItem(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_ID)));
            item.put("courierId", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_COURIERID)));
            item.put("groupId", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_GROUPID)));
            item.put("templateId", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_TEMID)));
            item.put("sms", cursor.getString(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_SMS)));
            item.put("createTime", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_CREATE_TIME)));
            item.put("isDelete", cursor.getInt(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_DELETE)));
            item.put("phone", cursor.getString(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_PHONE)));
            item.put("success", cursor.getInt(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_STATUS)));
            item.put("lastModify", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_TIME)));
            item.put("seq", cursor.getLong(cursor.getColumnIndex(FIELD_SMS_HIS_ITEM_SEQ)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the first row whose id matches, or null when there is none or the query throws. The
     * cursor is closed in the finally block even when the loop returns early.
     */
    public static JSONObject getSmsHistoryItem(Context context, long id) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_ID + " = ?", new String[]{"" + id});
            // The loop returns inside its first iteration, so it acts as a single check for one
            // row.
            while (cursor.moveToNext()) {
                return getSmsHistoryItem(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }


    /***************************************company******************************************************************************/
    public static long batchInsert(Context context, List<Company> companies) {
        // Returns -1 for a null or empty list; otherwise it returns how many companies
        // createOrUpdate did not report as -1. With three companies where one insert fails, for
        // example, the result is 2.
        if (companies == null || companies.isEmpty()) {
            return -1;
        }
        // Running every write in one transaction lets SQLite commit them together instead of once
        // per row. createOrUpdate catches its own exceptions, so a single bad company does not
        // stop the loop or roll back the others.
        long ret = 0;
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            db.beginTransaction();
            for (Company com : companies) {
                if (createOrUpdate(context, com, db) != -1) {
                    ret++;
                }
            }
            // This line is reached only if no exception escapes the loop. endTransaction in the
            // finally block then commits if it was reached and rolls back otherwise.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ret;
    }

    /**
     * Writes one company, updating the row with the same id when isExistCompany finds one and
     * inserting otherwise. It returns the update's affected-row count, the insert's rowid, or -1
     * on an exception. An update that matches no row returns 0, which batchInsert still counts as
     * written.
     */
    public static long createOrUpdate(Context context, Company pt, SQLiteDatabase db) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(FIELD_COMPANY_ID, pt.getId());
            cv.put(FIELD_COMPANY_AVAILABLE, pt.isAvailable());
            cv.put(FIELD_COMPAMY_NAME, pt.getName());
            cv.put(FIELD_COMPANY_NUM, pt.getNum());
            cv.put(FIELD_COMPANY_SHORTNAME, pt.getShortName());
            cv.put(FIELD_COMPANY_LOGO, pt.getLogoUrl());
            cv.put(FIELD_COMPANY_VERSION, pt.getVersion());
            cv.put(FIELD_COMPANY_IDX, pt.getIdxChar());
            cv.put(FIELD_COMPANY_CONTACT, pt.getContact());
            cv.put(FIELD_COMPANY_TOPIDX, pt.getTopIdx());

            // The existence check goes through getInstance rather than the db argument, so it
            // relies on both referring to the same open database.
            if (isExistCompany(context, pt.getId())) {
                long ret = db.update(TABLE_COMPANY_NAME, cv, " " + FIELD_COMPANY_ID + " = ? ", new String[]{String.valueOf(pt.getId())});
                if (ret == -1) {
                    ToggleLog.d("syncCompany", "更新公司" + pt.getName() + "失败");
                }
                return ret;
            } else {
                cv.put(FIELD_COMPANY_ID, pt.getId());
                long ret = db.insert(TABLE_COMPANY_NAME, null, cv);
                if (ret == -1) {
                    ToggleLog.d("syncCompany", "插入公司" + pt.getName() + "失败");
                }
                return ret;
            }
        } catch (Exception e) {
            ToggleLog.d("syncCompany", "插入数据出现错误");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reports whether any company row has this id. A query error or a null id is printed and read
     * as false.
     */
    public static boolean isExistCompany(Context context, Long id) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select * from " + TABLE_COMPANY_NAME + " where id = ? ";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns the company with the highest id among those sharing this code, because the query
     * orders by id descending and the first element is taken. For example, rows with ids 9 and 4
     * and the same code return the id-9 company. A missing code or a query error gives null.
     */
    public static Company getCompanyByNumber(Context context, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<Company> companies = new ArrayList<>();
        try {
            // A null number makes the argument binding throw. That exception is caught below, so
            // the call returns null.
            cursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_NUM + " = ? " + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{number});

            while (cursor.moveToNext()) {
                companies.add(getCompany(cursor));
            }
        } catch (Exception e) {
            // errors are ignored; whatever was read so far is used
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // getCompany can return null for an unreadable row, so the first element, and therefore
        // the result, can be null even when rows matched.
        if (companies.size() > 0) {
            return companies.get(0);
        }
        return null;
    }

    /**
     * Returns every company whose code appears in numbers, ordered by id descending. A code
     * matching several rows gives several entries, and unknown codes give none. A null or empty
     * list returns an immutable empty list rather than running an IN () query.
     */
    public static List<Company> getCompaniesByNumbers(Context context, List<String> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return Collections.emptyList();
        }
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<Company> companies = new ArrayList<>();
        // The codes become bind arguments in the same order as the placeholders, so the values
        // never appear inside the SQL text. A list longer than SQLite's bound-parameter limit
        // makes rawQuery throw, and the exception is caught, giving an empty list.
        String[] params = new String[numbers.size()];
        for (int i = 0; i < numbers.size(); i++) {
            params[i] = numbers.get(i);
        }
        try {
            cursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_NUM + " in (" +
                    makePlaceholders(numbers.size()) + ")" + " order by " + FIELD_COMPANY_ID + " desc ", params);

            while (cursor.moveToNext()) {
                companies.add(getCompany(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return companies;
    }

    /**
     * Builds a comma-separated run of bind markers for an IN clause. For example, 3 gives "?,?,?",
     * and 0 or a negative value gives an empty string.
     */
    private static String makePlaceholders(int len) {
        if (len < 1) {
            return "";
        } else {
            // The capacity len * 2 - 1 is the exact final length: one "?" plus a ",?" pair for
            // each further marker, so 3 gives 5 characters.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Returns the logo of a company with this code, or null when none matches or the query fails.
     */
    public static String getCompanyLogoUrlByNumber(Context context, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        String logoUrl = null;
        try {
            cursor = db.rawQuery("select logo from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_NUM + " = ? " + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{number});

            // Each pass overwrites logoUrl, and the rows come in descending id order, so the value
            // kept is from the lowest id. With ids 9 and 4 sharing the code, the id-4 logo is
            // returned, while getCompanyByNumber returns the id-9 row for the same code.
            while (cursor.moveToNext()) {
                logoUrl = cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_LOGO));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return logoUrl;
    }

    /**
     * Maps a short name to a company code. Like the logo lookup, the overwriting loop over
     * descending ids keeps the code of the lowest-id match, and the result is null when nothing
     * matches.
     */
    public static String getComcodeByChName(Context context, String chName) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        String comcode = null;
        try {
            cursor = db.rawQuery("select " + FIELD_COMPANY_NUM + " from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_SHORTNAME + " = ? " + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{chName});

            while (cursor.moveToNext()) {
                comcode = cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_NUM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comcode;
    }

    /**
     * 过滤不可用的公司，available=0
     */
    public static String getComcodeByChNameFilterDelete(Context context, String chName) {
        // The available = 1 test also drops rows whose available value is NULL or any number other
        // than 1. Among the remaining matches, the lowest id wins, as in getComcodeByChName.
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        String comcode = null;
        try {
            cursor = db.rawQuery("select " + FIELD_COMPANY_NUM + " from " + TABLE_COMPANY_NAME
                    + " where " + FIELD_COMPANY_SHORTNAME + " = ? and " + FIELD_COMPANY_AVAILABLE + " = 1 "
                    + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{chName});

            while (cursor.moveToNext()) {
                comcode = cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_NUM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comcode;
    }

    /**
     * Same lookup as getComcodeByChName but matched on the full name column. With several matches,
     * the lowest id's code is returned.
     */
    public static String getComcodeByChLongName(Context context, String name) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        String comcode = null;
        try {
            cursor = db.rawQuery("select " + FIELD_COMPANY_NUM + " from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPAMY_NAME + " = ? " + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{name});

            while (cursor.moveToNext()) {
                comcode = cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_NUM));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comcode;
    }

    /**
     * Converts the current template row into JSON under the column names. isDelete, lastModify and
     * isModified are read with getString, so those keys hold strings (or null), while the other
     * numeric columns are read as numbers. Returns null if any column is missing, which happens in
     * files older than upgrade step 3 for type and the t-columns only if that step has not run.
     */
    public static JSONObject getSmsTemplate(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", cursor.getLong(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_ID)));
            item.put("checked", cursor.getLong(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_CHECKED)));
            item.put("courierId", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_COURIER_ID)));
            item.put("createTime", cursor.getLong(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_CREATE_TIME)));
            item.put("color", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_COLOR)));
            item.put("isDelete", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_IS_DELETE)));
            item.put("lastModify", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_LAST_MODIFY)));
            item.put("sms", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_SMS)));
            item.put("isModified", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_ISMODIFIED)));
            item.put("sort_index", cursor.getLong(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_INDEX)));
            item.put("shared", cursor.getInt(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_SHARE)));
            item.put("isSelected", cursor.getInt(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_SELECTED)));
            item.put("type", cursor.getInt(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_TYPE)));
            item.put("tid", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_TID)));
            item.put("ttitle", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_TTITLE)));
            item.put("tcontent", cursor.getString(cursor.getColumnIndex(FIELD_MSG_TEMPLATE_TCONTENT)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Converts the current order row into JSON whose keys equal the column names. Numeric reads on
     * NULL columns return 0 through the cursor, and string reads return null; JSONObject.put drops
     * a key whose value is null. Returns null if any column lookup throws.
     */
    public static JSONObject getOrder(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER_ID)));
            item.put("courierId", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER_COURIER_ID)));
            item.put("courierGuid", cursor.getString(cursor.getColumnIndex(FIEDL_ORDER_COURIER_GUID)));
            item.put("sendName", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__SEND_NAME)));
            item.put("sendTel", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__SEND_PHONE)));
            item.put("sendAddress", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__SEND_ADDRESS)));
            item.put("recName", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__RECIEVE_NAME)));
            item.put("recTel", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__RECIEVE_PHONE)));
            item.put("recAddress", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__RECIEVE_ADDRESS)));
            item.put("createTime", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER__CREATE_TIME)));
            item.put("status", cursor.getString(cursor.getColumnIndex(FIELD_ORDER_STATUS)));
            item.put("number", cursor.getString(cursor.getColumnIndex(FIELD_ORDER_EXPRESS_NUM)));
            item.put("score1", cursor.getDouble(cursor.getColumnIndex(FIELD_ORDER_SCORE_SPEED)));
            item.put("score2", cursor.getDouble(cursor.getColumnIndex(FIELD_ORDER_SCORE_ATITUDE)));
            item.put("time", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER__ACCEPT_TIME)));
            item.put("gotTime", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER__GOT_TIME)));
            item.put("userId", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER_USER_ID)));
            item.put("remark", cursor.getString(cursor.getColumnIndex(FIELD_ORDER__REMARK)));
            item.put("isModified", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER_IS_MODIFIED)));
            item.put("pushToken", cursor.getString(cursor.getColumnIndex(FIELD_ORDER_PUSH_TOKEN)));
            item.put("isDelete", cursor.getLong(cursor.getColumnIndex(FIELD_ORDER_IS_DELETE)));
            item.put("commentTime", cursor.getLong(cursor.getColumnIndex(FIEDL_ORDER_COMMENT_TIME)));
            item.put("lastModify", cursor.getLong(cursor.getColumnIndex(FIEDL_ORDER_UPDATE_TIME)));
            item.put("state", cursor.getLong(cursor.getColumnIndex(FIEDL_ORDER_STATE)));
            item.put("userLogo", cursor.getString(cursor.getColumnIndex(FIELD_ORDER_USER_LOGO)));

            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the order with this id as JSON, or null when no row matches or the query throws.
     * Only the first row is read.
     */
    public static JSONObject getOrder(Context context, long id) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_ORDER_NAME + " where id = ?", new String[]{"" + id});
            while (cursor.moveToNext()) {
                return getOrder(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Lists only companies flagged available = 1, in whatever order SQLite returns them, since
     * there is no order by. A row that getCompany cannot read adds a null entry.
     */
    public static List<Company> getAllCompanys(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<Company> companies = new ArrayList<>();
        try {
            // The empty argument array matches the query, which has no placeholders.
            cursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_AVAILABLE + " = 1 "
            + ";", new String[0]);

            while (cursor.moveToNext()) {
                companies.add(getCompany(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return companies;
    }

    /**
     * Copies the current row into a new Company. topIdx is stored as text but read with getInt, so
     * a non-numeric value becomes whatever the cursor's conversion yields. Any exception returns
     * null instead of a partly filled object.
     */
    public static Company getCompany(Cursor cursor) {
        Company item = new Company();
        try {
            item.setId(cursor.getLong(cursor.getColumnIndex(FIELD_COMPANY_ID)));
            item.setIdxChar(cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_IDX)));
            item.setTopIdx(cursor.getInt(cursor.getColumnIndex(FIELD_COMPANY_TOPIDX)));
            item.setName(cursor.getString(cursor.getColumnIndex(FIELD_COMPAMY_NAME)));
            item.setNum(cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_NUM)));
            item.setVersion(cursor.getLong(cursor.getColumnIndex(FIELD_COMPANY_VERSION)));
            item.setShortName(cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_SHORTNAME)));
            item.setLogoUrl(cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_LOGO)));
            item.setContact(cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_CONTACT)));
            item.setAvailable(cursor.getInt(cursor.getColumnIndex(FIELD_COMPANY_AVAILABLE)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists orders newest first by createTime. The SQL test state != 2 is NULL for rows whose
     * state is NULL, so those rows are left out along with state 2.
     */
    public static List<JSONObject> getAllOrders(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<JSONObject> orders = new ArrayList<>();
        try {
            // 获取所有 state 不为 2 的 order
            cursor = db.rawQuery("select * from " + TABLE_ORDER_NAME + " where " + FIEDL_ORDER_STATE + " != 2" + " order by " + FIELD_ORDER__CREATE_TIME + " desc", new String[0]);

            while (cursor.moveToNext()) {
                orders.add(getOrder(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Rewrites every column that getOrderContentValues fills, for the export row whose id equals
     * the JSON "id". The message column is not part of that set and keeps its value; keys absent
     * from the JSON store "" or 0.
     */
    public static void updateExportOrder(Context context, JSONObject oder) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.update(TABLE_ORDER_EXPORT_NAME, getOrderContentValues(oder), " " + FIELD_EXPORT_ID + " = ? ", new String[]{"" + oder.optLong("id")});
    }

    /**
     * Changes only weight and number on the export row with this id. Other columns, such as state
     * and message, stay as they were.
     */
    public static void updateExportOrder(Context context, String weight, String number, long id) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_WEIGHT, weight);
        cv.put(FIELD_EXPORT_NUMBER, number);
        db.update(TABLE_ORDER_EXPORT_NAME, cv, " " + FIELD_EXPORT_ID + " = ? ", new String[]{"" + id});
    }

    /**
     * The same two-column edit as the id-based updateExportOrder, applied to the incoming table.
     */
    public static void updateInputOrder(Context context, String weight, String number, long id) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_WEIGHT, weight);
        cv.put(FIELD_EXPORT_NUMBER, number);
        db.update(TABLE_ORDER_INPUT_NAME, cv, " " + FIELD_EXPORT_ID + " = ? ", new String[]{"" + id});
    }

    /**
     * Sets message on every export row with this parcel number, which can be several rows if the
     * same number was saved more than once.
     */
    public static void updateExportOrder(Context context, String kuaidinum, String message) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_MESSAGE, message);
        db.update(TABLE_ORDER_EXPORT_NAME, cv, " " + FIELD_EXPORT_NUMBER + " = ? ", new String[]{kuaidinum});
    }

    /**
     * The incoming-table counterpart: sets message on every row with this parcel number.
     */
    public static void updateInputOrder(Context context, String kuaidinum, String message) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_MESSAGE, message);
        db.update(TABLE_ORDER_INPUT_NAME, cv, " " + FIELD_EXPORT_NUMBER + " = ? ", new String[]{kuaidinum});
    }

    /**
     * Inserts export orders from the list inside one transaction, skipping any whose parcel number
     * and company code already match a stored row. Rows are inserted without an explicit id, so
     * SQLite assigns fresh ids. A null or empty list does nothing.
     */
    public static void saveOrderBatch(Context context, ArrayList<JSONObject> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            for (JSONObject order : list) {
                // The duplicate check looks up number and company code together, so the same
                // parcel number under two companies is stored twice. getOrderExport also returns
                // null when its query fails, which lets that order through to the insert.
                JSONObject extoder = getOrderExport(context, order.optString(FIELD_EXPORT_NUMBER), order.optString(FIELD_EXPORT_COMPANYNUMBER));
                if (extoder != null) {
                    continue;
                }
                ContentValues cv = getOrderContentValues(order);
                // Logs every column about to be written, one debug line each, followed by a
                // separator line per order.
                for (String key : cv.keySet()) {
                    ToggleLog.d("cvcv", "key=" + key + "   value=" + cv.getAsString(key));
                }
                ToggleLog.d("cvcv", "--------------------");
                db.insert(TABLE_ORDER_EXPORT_NAME, null, cv);
            }
            // db.insert reports failures as -1 without throwing, so individual failed inserts do
            // not stop the commit here.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds a minimal export row with only number, weight and state 0, which is the state
     * getAllExportOrders lists. createtime is left NULL, so in that list's newest-first order such
     * rows come last.
     */
    public static void saveExportOrder(Context context, String weight, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_NUMBER, number);
        cv.put(FIELD_EXPORT_WEIGHT, weight);
        cv.put(FIELD_EXPORT_STATE, 0);
        db.insert(TABLE_ORDER_EXPORT_NAME, null, cv);
    }

    /**
     * Adds a minimal incoming row the same way: state 0 makes it visible to getAllInputOrders, and
     * its NULL createtime puts it last in that list.
     */
    public static void saveInputOrder(Context context, String weight, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_NUMBER, number);
        cv.put(FIELD_EXPORT_WEIGHT, weight);
        cv.put(FIELD_EXPORT_STATE, 0);
        db.insert(TABLE_ORDER_INPUT_NAME, null, cv);
    }

    /**
     * Reads each value from the JSON under the same name as its column, defaulting to "" for text
     * and 0 for numbers. id and message are never set here, so an insert gets a fresh id and an
     * update leaves both untouched.
     */
    private static ContentValues getOrderContentValues(JSONObject order) {
        ContentValues cv = new ContentValues();
        cv.put(FIELD_EXPORT_NUMBER, order.optString(FIELD_EXPORT_NUMBER));
        cv.put(FIELD_EXPORT_COMPANYNUMBER, order.optString(FIELD_EXPORT_COMPANYNUMBER));
        cv.put(FIELD_EXPORT_COMPANYNAME, order.optString(FIELD_EXPORT_COMPANYNAME));
        cv.put(FIELD_EXPORT_COMPANYLOGO, order.optString(FIELD_EXPORT_COMPANYLOGO));
        cv.put(FIELD_EXPORT_WEIGHT, order.optString(FIELD_EXPORT_WEIGHT));
        cv.put(FIELD_EXPORT_CREATE_TIME, order.optLong(FIELD_EXPORT_CREATE_TIME));
        cv.put(FIELD_EXPORT_COURIER_ID, order.optString(FIELD_EXPORT_COURIER_ID));
        cv.put(FIELD_EXPORT_UPDATE_TIME, order.optLong(FIELD_EXPORT_UPDATE_TIME));
        cv.put(FIELD_EXPORT_ISMODIFIED, order.optLong(FIELD_EXPORT_ISMODIFIED));
        cv.put(FIELD_EXPORT_STATE, order.optInt(FIELD_EXPORT_STATE));
        cv.put(FIELD_EXPORT_ISDELETE, order.optInt(FIELD_EXPORT_ISDELETE));
        return cv;
    }

    /**
     * Converts the current export row into JSON under the column names, so the output can be fed
     * back to getOrderContentValues unchanged. Returns null if any read throws.
     */
    public static JSONObject getOrderExport(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", cursor.getLong(cursor.getColumnIndex(FIELD_EXPORT_ID)));
            item.put(FIELD_EXPORT_NUMBER, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_NUMBER)));
            item.put(FIELD_EXPORT_COMPANYNUMBER, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COMPANYNUMBER)));
            item.put(FIELD_EXPORT_MESSAGE, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_MESSAGE)));
            item.put(FIELD_EXPORT_COMPANYNAME, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COMPANYNAME)));
            item.put(FIELD_EXPORT_COMPANYLOGO, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COMPANYLOGO)));
            item.put(FIELD_EXPORT_WEIGHT, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_WEIGHT)));
            item.put(FIELD_EXPORT_CREATE_TIME, cursor.getLong(cursor.getColumnIndex(FIELD_EXPORT_CREATE_TIME)));
            item.put(FIELD_EXPORT_COURIER_ID, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COURIER_ID)));
            item.put(FIELD_EXPORT_UPDATE_TIME, cursor.getLong(cursor.getColumnIndex(FIELD_EXPORT_UPDATE_TIME)));
            item.put(FIELD_EXPORT_ISMODIFIED, cursor.getInt(cursor.getColumnIndex(FIELD_EXPORT_ISMODIFIED)));
            item.put(FIELD_EXPORT_STATE, cursor.getInt(cursor.getColumnIndex(FIELD_EXPORT_STATE)));
            item.put(FIELD_EXPORT_ISDELETE, cursor.getInt(cursor.getColumnIndex(FIELD_EXPORT_ISDELETE)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Identical mapping for the incoming table, which shares the export schema.
     */
    public static JSONObject getOrderInput(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", cursor.getLong(cursor.getColumnIndex(FIELD_EXPORT_ID)));
            item.put(FIELD_EXPORT_NUMBER, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_NUMBER)));
            item.put(FIELD_EXPORT_COMPANYNUMBER, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COMPANYNUMBER)));
            item.put(FIELD_EXPORT_MESSAGE, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_MESSAGE)));
            item.put(FIELD_EXPORT_COMPANYNAME, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COMPANYNAME)));
            item.put(FIELD_EXPORT_COMPANYLOGO, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COMPANYLOGO)));
            item.put(FIELD_EXPORT_WEIGHT, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_WEIGHT)));
            item.put(FIELD_EXPORT_CREATE_TIME, cursor.getLong(cursor.getColumnIndex(FIELD_EXPORT_CREATE_TIME)));
            item.put(FIELD_EXPORT_COURIER_ID, cursor.getString(cursor.getColumnIndex(FIELD_EXPORT_COURIER_ID)));
            item.put(FIELD_EXPORT_UPDATE_TIME, cursor.getLong(cursor.getColumnIndex(FIELD_EXPORT_UPDATE_TIME)));
            item.put(FIELD_EXPORT_ISMODIFIED, cursor.getInt(cursor.getColumnIndex(FIELD_EXPORT_ISMODIFIED)));
            item.put(FIELD_EXPORT_STATE, cursor.getInt(cursor.getColumnIndex(FIELD_EXPORT_STATE)));
            item.put(FIELD_EXPORT_ISDELETE, cursor.getInt(cursor.getColumnIndex(FIELD_EXPORT_ISDELETE)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first export row with this parcel number and company code, or null. "" +
     * kuaidinum turns a null number into the text "null", while a null company code makes argument
     * binding throw; that exception is caught, so the result is null.
     */
    public static JSONObject getOrderExport(Context context, String kuaidinum, String companynumber) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where  " + FIELD_EXPORT_NUMBER + " = ?" + " and " + FIELD_EXPORT_COMPANYNUMBER + " = ?", new String[]{"" + kuaidinum, companynumber});
            while (cursor.moveToNext()) {
                return getOrderExport(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Lists export rows in state 0, newest createtime first. Rows in any other state are kept in
     * the table but are not returned.
     */
    public static List<JSONObject> getAllExportOrders(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<JSONObject> orders = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_STATE + " = 0" + " order by " + FIELD_EXPORT_CREATE_TIME + " desc", new String[0]);

            while (cursor.moveToNext()) {
                orders.add(getOrderExport(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Lists incoming rows in state 0, newest createtime first, mirroring getAllExportOrders.
     */
    public static List<JSONObject> getAllInputOrders(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<JSONObject> orders = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_ORDER_INPUT_NAME + " where " + FIELD_EXPORT_STATE + " = 0" + " order by " + FIELD_EXPORT_CREATE_TIME + " desc", new String[0]);

            while (cursor.moveToNext()) {
                orders.add(getOrderInput(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Deletes every export row with this parcel number, including duplicates stored for different
     * companies.
     */
    public static void deleteExportOrderByKuaidiNum(Context context, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_NUMBER + " = ?", new String[]{number});
    }

    /**
     * Deletes every incoming row with this parcel number.
     */
    public static void deleteInputOrderByKuaidiNum(Context context, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_ORDER_INPUT_NAME + " where " + FIELD_EXPORT_NUMBER + " = ?", new String[]{number});
    }

    /**
     * Empties the export table regardless of state.
     */
    public static void deleteAllExportOrder(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME);
    }

    /**
     * Empties the incoming table regardless of state.
     */
    public static void deleteAllInputOrder(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_ORDER_INPUT_NAME);
    }

    /**
     * With a single bound value, not in (?) keeps only the rows whose number equals it. For
     * example, rows "A", "B" and "C" with number "B" leave only "B". Rows whose number is NULL are
     * kept, because NOT IN yields NULL for them.
     */
    public static void deleteAllExportOrder(Context context, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_NUMBER + " not in (?)", new String[]{number});
    }

    /**
     * Same keep-only-this-number delete on the incoming table, where rows with a NULL number also
     * survive.
     */
    public static void deleteAllInputOrder(Context context, String number) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_ORDER_INPUT_NAME + " where " + FIELD_EXPORT_NUMBER + " not in (?)", new String[]{number});
    }

    /**
     * Inserts one collected order with a fresh id. It does not check whether expid is already
     * present, so calling it twice with one expid stores two rows, and later updates and deletes
     * by expid affect both.
     */
    public static void saveToGetAlotData(Context context, String expid, String price, String number, String weight, String visitfee, String transfee,
                                         String otherFee, String sign, String valinspay, String freight) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(FIELD_GET_A_LOT_EXPID, expid);
            cv.put(FIELD_GET_A_LOT_PRICE, price);
            cv.put(FIELD_GET_A_LOT_NUMBER, number);
            cv.put(FIELD_GET_A_LOT_WEIGHT, weight);
            cv.put(FIELD_GET_A_LOT_TRANSFEE, transfee);
            cv.put(FIELD_GET_A_LOT_VISITFEE, visitfee);
            cv.put(FIELD_GET_A_LOT_OTHERFEE, otherFee);
            cv.put(FIELD_GET_A_LOT_SIGN, sign);
            cv.put(FIELD_GET_A_LOT_VALINSPAY, valinspay);
            cv.put(FIELD_GET_A_LOT_FREIGHT, freight);
            // The creation time is the device clock in milliseconds at insert. getOrderGetALot
            // does not return it.
            cv.put(FIELD_GET_A_LOT_CT, System.currentTimeMillis());
            db.insert(TABLE_GET_A_LOT, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists collected orders by ascending id, the order in which auto-assigned ids were given out.
     */
    public static List<JSONObject> getAllGetALotOrders(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<JSONObject> orders = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_GET_A_LOT + " order by " + FIELD_GET_A_LOT_ID + " asc", new String[0]);

            while (cursor.moveToNext()) {
                orders.add(getOrderGetALot(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Returns every stored field except id and createtime. expid is read with getLong even though
     * it was written as text, so the JSON holds the cursor's numeric conversion of that text.
     */
    private static JSONObject getOrderGetALot(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put(FIELD_GET_A_LOT_EXPID, cursor.getLong(cursor.getColumnIndex(FIELD_GET_A_LOT_EXPID)));
            item.put(FIELD_GET_A_LOT_PRICE, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_PRICE)));
            item.put(FIELD_GET_A_LOT_NUMBER, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_NUMBER)));
            item.put(FIELD_GET_A_LOT_WEIGHT, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_WEIGHT)));
            item.put(FIELD_GET_A_LOT_TRANSFEE, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_TRANSFEE)));
            item.put(FIELD_GET_A_LOT_VISITFEE, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_VISITFEE)));
            item.put(FIELD_GET_A_LOT_OTHERFEE, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_OTHERFEE)));
            item.put(FIELD_GET_A_LOT_SIGN, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_SIGN)));
            item.put(FIELD_GET_A_LOT_VALINSPAY, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_VALINSPAY)));
            item.put(FIELD_GET_A_LOT_FREIGHT, cursor.getString(cursor.getColumnIndex(FIELD_GET_A_LOT_FREIGHT)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the whole collected-order table.
     */
    public static void deleteAllGetALotOrder(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_GET_A_LOT);
    }

    /**
     * Writes only price, weight and the three fees, on every row whose expid matches. Any other
     * stored values stay as they were, and nothing changes when no row has that expid.
     */
    public static void updateToGetAlotData(Context context, String expid, String price, String number, String weight,
                                           String visitfee, String transfee, String otherFee, String sign) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(FIELD_GET_A_LOT_PRICE, price);
            cv.put(FIELD_GET_A_LOT_WEIGHT, weight);
            cv.put(FIELD_GET_A_LOT_TRANSFEE, transfee);
            cv.put(FIELD_GET_A_LOT_VISITFEE, visitfee);
            cv.put(FIELD_GET_A_LOT_OTHERFEE, otherFee);
            db.update(TABLE_GET_A_LOT, cv, FIELD_GET_A_LOT_EXPID + " = ?", new String[]{expid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every collected-order row with this expid.
     */
    public static void deleteGetALotOrderByExpid(Context context, String expid) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_GET_A_LOT + " where " + FIELD_GET_A_LOT_EXPID + " = ?", new String[]{expid});
    }

    /**
     * Returns the short name of the highest-id company with this code, taken from the first row of
     * the descending order. If none matches or the query fails, it returns a fixed fallback text
     * instead of null.
     */
    public static String getShortNameByComcode(Context context, String comcode) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<Company> companies = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_NUM + " = ? " + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{comcode});

            while (cursor.moveToNext()) {
                companies.add(getCompany(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (companies.size() > 0) {
            return companies.get(0).getShortName();
        }
        return "未知";
    }

    /**
     * Like getShortNameByComcode but returns the highest-id match's logo, falling back to an empty
     * string rather than null.
     */
    public static String getLogoUrlByComcode(Context context, String comcode) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<Company> companies = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_NUM + " = ? " + " order by " + FIELD_COMPANY_ID + " desc ", new String[]{comcode});

            while (cursor.moveToNext()) {
                companies.add(getCompany(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (companies.size() > 0) {
            return companies.get(0).getLogoUrl();
        }
        return "";
    }

    /**
     * Fetches short name and logo in one query and returns them as a two-element array. The query
     * has no order by, so when several companies share the code, which one is used is left to
     * SQLite. The shortName and logo lookups above instead pick the highest id.
     */
    public static String[] getShortNameAndLogoByComcode(Context context, String comcode) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        // Produces "select t.shortName,t.logo from company t  where t.num = ? ". The column order
        // here is what makes indexes 0 and 1 below mean short name and logo.
        String sql = "select t." + (FIELD_COMPANY_SHORTNAME + "," + "t.") + (FIELD_COMPANY_LOGO + " from ") + (TABLE_COMPANY_NAME + " t ") + (" where t." + FIELD_COMPANY_NUM + " = ? ");
        try {
            cursor = db.rawQuery(sql, new String[]{comcode});
            // moveToFirst returns false on an empty result, so the code falls through to the
            // empty-array return.
            if (cursor != null && cursor.moveToFirst()) {
                return new String[]{cursor.getString(0), cursor.getString(1)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When nothing is found or the query fails, both elements are null rather than empty
        // strings.
        return new String[2];
    }

    /**
     * Takes company codes joined by the three-character separator quote-comma-quote and returns
     * one logo per code, in input order. For example, input a','b','a returns [logo of a, logo of
     * b, logo of a]. Codes with no company give null entries. A null input throws inside the try,
     * so the result is an empty list.
     */
    public static List<String> getLogoUrlByComCode(Context context, String comCodeInArgs) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<String> list = new ArrayList<>();
        Map<String, String> logoCodeMap = new HashMap<>();
        try {
            // comCodeInArgs holds the codes joined by "','"
            String[] codes = comCodeInArgs.split("','");
            // Each split code becomes one bind argument and one placeholder, so the argument count
            // always matches the IN list.
            cursor = db.rawQuery("select t." + (FIELD_COMPANY_LOGO + "," + "t." )
                    + FIELD_COMPANY_NUM + " from " + TABLE_COMPANY_NAME + " t " + " where t." +
                    FIELD_COMPANY_NUM + "  in (" + makePlaceholders(codes.length) + ")", codes);
            while (cursor.moveToNext()) {
                // The map goes from code (column 1) to logo (column 0). If several rows share a
                // code, the row read last replaces the earlier ones.
                logoCodeMap.put(cursor.getString(1), cursor.getString(0));
            }
            // Building the result from the split codes, not from the cursor, keeps input order,
            // repeats duplicates and leaves a null for every code the query did not find.
            for (String code : codes) {
                list.add(logoCodeMap.get(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Inserts one stamp record with a fresh id and no duplicate check; checkIfInPrintDB is the way
     * to test for an existing expid first.
     */
    public static void saveStamp(Context context, String expid, String senderPhone, String senderName, int status) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(FIELD_STAMP_SENDER_PHONE, senderPhone);
            // expid is passed as text, but the column has integer affinity, so SQLite stores
            // numeric text such as "123" as the integer 123.
            cv.put(FIELD_STAMP_EXPID, expid);
            cv.put(FIELD_STAMP_SENDER_NAME, senderName);
            cv.put(FIELD_STAMP_PRINT_STATUS, status);
            db.insert(TABLE_STAMP, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists stamp records by ascending id, each mapped by getStamp.
     */
    public static List<JSONObject> getAllStamp(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<JSONObject> orders = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_STAMP + " order by " + FIELD_STAMP_ID + " asc", new String[0]);

            while (cursor.moveToNext()) {
                orders.add(getStamp(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Returns sender phone, sender name and print status only. id and expid are not included in
     * the JSON.
     */
    private static JSONObject getStamp(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put(FIELD_STAMP_SENDER_PHONE, cursor.getString(cursor.getColumnIndex(FIELD_STAMP_SENDER_PHONE)));
            item.put(FIELD_STAMP_SENDER_NAME, cursor.getString(cursor.getColumnIndex(FIELD_STAMP_SENDER_NAME)));
            item.put(FIELD_STAMP_PRINT_STATUS, cursor.getInt(cursor.getColumnIndex(FIELD_STAMP_PRINT_STATUS)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the whole stamp table.
     */
    public static void deleteAllStamp(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_STAMP);
    }

    /**
     * Builds the stamp table's creation SQL with all five columns, including expid, which older
     * files gain only through upgrade step 7.
     */
    private static String getStampCreateString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(TABLE_STAMP + "(");
        sb.append(FIELD_STAMP_ID + "  INTEGER PRIMARY KEY");
        sb.append(","+FIELD_STAMP_SENDER_PHONE + " VARCHAR");
        sb.append("," + FIELD_STAMP_SENDER_NAME + " VARCHAR");
        sb.append("," + FIELD_STAMP_EXPID + " INTEGER");
        sb.append("," + FIELD_STAMP_PRINT_STATUS + " INTEGER");
        sb.append(")");
        return sb.toString();
    }

    /**
     * Reports whether any stamp row has this expid. Because the column has integer affinity,
     * SQLite converts numeric text in the argument before comparing, so "123" matches a stored
     * 123.
     */
    public static boolean checkIfInPrintDB(Context context, String id) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_STAMP + " where " + FIELD_STAMP_EXPID + " = ?", new String[]{id});
            // moveToNext is true only when at least one row matched. The finally block still
            // closes the cursor after this return.
            return cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Inserts one quick-pickup row with a fresh id. Exceptions are printed and not rethrown, so
     * the caller cannot tell whether the row was saved.
     */
    public static void saveGetQuickOrder(Context context, String name, String kuaidinum, String weight, String price) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put(FIELD_GET_QUICK_NAME, name);
            cv.put(FIELD_GET_QUICK_KUAIDINUM, kuaidinum);
            cv.put(FIELD_GET_QUICK_WEIGHT, weight);
            cv.put(FIELD_GET_QUICK_PRICE, price);
            db.insert(TABLE_GET_QUICK, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists quick-pickup rows by ascending id, each mapped by getGetQuick.
     */
    public static List<JSONObject> getAllGetQuick(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;
        List<JSONObject> orders = new ArrayList<>();
        try {
            cursor = db.rawQuery("select * from " + TABLE_GET_QUICK + " order by " + FIELD_GET_QUICK_ID + " asc", new String[0]);

            while (cursor.moveToNext()) {
                orders.add(getGetQuick(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orders;
    }

    /**
     * Maps name, parcel number, weight and price under their column names; the row id is left out.
     */
    private static JSONObject getGetQuick(Cursor cursor) {
        JSONObject item = new JSONObject();
        try {
            item.put(FIELD_GET_QUICK_NAME, cursor.getString(cursor.getColumnIndex(FIELD_GET_QUICK_NAME)));
            item.put(FIELD_GET_QUICK_KUAIDINUM, cursor.getString(cursor.getColumnIndex(FIELD_GET_QUICK_KUAIDINUM)));
            item.put(FIELD_GET_QUICK_WEIGHT, cursor.getString(cursor.getColumnIndex(FIELD_GET_QUICK_WEIGHT)));
            item.put(FIELD_GET_QUICK_PRICE, cursor.getString(cursor.getColumnIndex(FIELD_GET_QUICK_PRICE)));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the whole quick-pickup table.
     */
    public static void deleteAllGetQuick(Context context) {
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("delete from " + TABLE_GET_QUICK);
    }
}
