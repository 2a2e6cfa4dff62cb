/*
 * Keeps per-courier data in a local SQLite database, one file per courier, holding message
 * templates, SMS history rows, company records, orders, two export/input order lists, batch and
 * quick pickup rows, stamp print records and an address book table. A lazily built singleton
 * helper owns the file; onCreate builds every table at the current layout and onUpgrade replays
 * numbered migration steps for older files. The static helpers fetch that singleton, turn
 * JSONObject or Company values into ContentValues for writes, and map cursor rows back into
 * JSONObjects through per-table mapper methods. Several tables carry an isModified flag and a
 * last-modified time, read back through limit-bounded and max() queries. reset must run before a
 * different courier's data is opened, because getInstance only picks the file name on first use.
 */
package com.dornemex.mylibrary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.courier.db.sqlite.AddressBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLiteOpenHelper subclass used as a process-wide singleton; all public data access goes through
 * its static methods, which share the single cached instance and its database connection.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Table names feed both the DDL in onCreate and onUpgrade and every query, so a changed value
	 * renames the table for new files and queries alike while files already on disk keep the old
	 * name.
	 */
	public static final String TABLE_COMPANY_NAME = "company";
	public static final String TABLE_ORDER_NAME = "orders";
	public static final String TABLE_ORDER_EXPORT_NAME = "orders_export";
	public static final String TABLE_ORDER_INPUT_NAME = "orders_input";
	public static final String TABLE_GET_A_LOT = "orders_getalot";
	public static final String TABLE_GET_QUICK = "get_quick";
	/**
	 * Schema version handed to SQLiteOpenHelper; onUpgrade also loops up to this value, so a new
	 * migration needs this raised by one and a matching case for the previous value. For example,
	 * a file at version 6 runs cases 6, 7 and 8 to reach 9.
	 */
	private static final int DATABASE_VERSION = 9;
	
	/**
	 * Template column names double as the JSON keys read in insertSmsTemplate and
	 * updateSmsTemplate and written in getSmsTemplate, so renaming a column also changes the JSON
	 * shape callers see.
	 */
	public static final String TABLE_MSG_TEMPLATE = "sms_template";
	public static final String FIELD_MSG_TEMPLATE_ID="id";
	public static final String FIELD_MSG_TEMPLATE_CHECKED="checked";
	public static final String FIELD_MSG_TEMPLATE_COLOR="color";
	public static final String FIELD_MSG_TEMPLATE_COURIER_ID="courierId";
	public static final String FIELD_MSG_TEMPLATE_CREATE_TIME="createTime";
	public static final String FIELD_MSG_TEMPLATE_IS_DELETE="isDelete";
	public static final String FIELD_MSG_TEMPLATE_LAST_MODIFY="lastModify";
	public static final String FIELD_MSG_TEMPLATE_SMS="sms";
	public static final String FIELD_MSG_TEMPLATE_ISMODIFIED="isModified";
	public static final String FIELD_MSG_TEMPLATE_INDEX="sort_index";
	public static final String FIELD_MSG_TEMPLATE_SHARE = "shared";
	public static final String FIELD_MSG_TEMPLATE_SELECTED = "isSelected";
	public static final String FIELD_MSG_TEMPLATE_TYPE = "type";
	public static final String FIELD_MSG_TEMPLATE_TID = "tid";
	public static final String FIELD_MSG_TEMPLATE_TTITLE = "ttitle";
	public static final String FIELD_MSG_TEMPLATE_TCONTENT = "tcontent";
	
	/**
	 * SMS history column names are also the JSON keys used on insert, update and read. The column
	 * behind FIELD_SMS_HIS_ITEM_STATUS is named success; getSmsHistoryFailItem queries it for 1
	 * and getSmsHistorySendingItem for -1.
	 */
	public static final String TABLE_SMS_HIS_ITEM ="sms_history_item";
	public static final String FIELD_SMS_HIS_ITEM_COURIERID="courierId";
	public static final String FIELD_SMS_HIS_ITEM_CREATE_TIME="createTime";
	public static final String FIELD_SMS_HIS_ITEM_DELETE="isDelete";
	public static final String FIELD_SMS_HIS_ITEM_GROUPID="groupId";
	public static final String FIELD_SMS_HIS_ITEM_ID="id";
	public static final String FIELD_SMS_HIS_ITEM_PHONE="phone";
	public static final String FIELD_SMS_HIS_ITEM_SEQ="seq";
	public static final String FIELD_SMS_HIS_ITEM_SMS="sms";
	public static final String FIELD_SMS_HIS_ITEM_STATUS="success";
	public static final String FIELD_SMS_HIS_ITEM_TEMID="templateId";
	public static final String FIELD_SMS_HIS_ITEM_TIME="lastModify";
	
	public static final String TABLE_STAMP = "stamp";
	
	/**
	 * Company column names match the JSON keys insertJSON reads, and getCompany maps them onto
	 * Company setters.
	 */
	public static final String FIELD_COMPANY_ID = "id";
	public static final String FIELD_COMPANY_NUM = "num";
	public static final String FIELD_COMPAMY_NAME	= "name"	;
	public static final String FIELD_COMPANY_IDX = "idxChar";
	public static final String FIELD_COMPANY_LOGO= "logo";
	public static final String FIELD_COMPANY_VERSION= "version";
	public static final String FIELD_COMPANY_TOPIDX = "topIdx";
	public static final String FIELD_COMPANY_CONTACT = "contact";
	public static final String FIELD_COMPANY_AVAILABLE = "available";
	public static final String FIELD_COMPANY_SHORTNAME = "shortName";
	
	/**
	 * Order column names are also the JSON keys used by insertPhoneOrder, updateOrder and
	 * getOrder, so a row written from a JSON object reads back under the same keys.
	 */
	public static final String FIELD_ORDER_ID = "id";
	public static final String FIELD_ORDER_COURIER_ID = "courierId";
	public static final String FIELD_ORDER_EXPRESS_NUM = "number";
	public static final String FIELD_ORDER_STATUS = "status";
	public static final String FIELD_ORDER_SCORE_SPEED = "score1";
	public static final String FIELD_ORDER_SCORE_ATITUDE = "score2";
	public static final String FIELD_ORDER_USER_ID = "userId";
	public static final String FIELD_ORDER_USER_LOGO = "userLogo";
	public static final String FIELD_ORDER_IS_MODIFIED = "isModified";
	public static final String FIELD_ORDER_PUSH_TOKEN = "pushToken";
	public static final String FIELD_ORDER_IS_DELETE = "isDelete";
	
	public static final String FIEDL_ORDER_UPDATE_TIME = "lastModify";
	
	public static final String FIEDL_ORDER_STATE = "state";
    public static final String FIEDL_ORDER_COURIER_GUID = "courierGuid";
	public static final String FIEDL_ORDER_COMMENT_TIME = "commentTime";
	
	public static final String FIELD_ORDER__SEND_NAME = "sendName";
	public static final String FIELD_ORDER__SEND_PHONE = "sendTel";
	public static final String FIELD_ORDER__SEND_ADDRESS = "sendAddress";
	public static final String FIELD_ORDER__RECIEVE_NAME = "recName";
	public static final String FIELD_ORDER__RECIEVE_PHONE = "recTel";
	public static final String FIELD_ORDER__RECIEVE_ADDRESS = "recAddress";
	public static final String FIELD_ORDER__ACCEPT_TIME = "time";
	public static final String FIELD_ORDER__CREATE_TIME = "createTime";
	public static final String FIELD_ORDER__GOT_TIME = "gotTime";
	
	public static final String FIELD_ORDER__REMARK = "remark";
	
	
	/**
	 * These column constants define both orders_export and orders_input; both tables share one
	 * layout, which lets getOrderExport and getOrderInput map rows the same way. The JSON keys in
	 * getOrderContentValues equal these lowercase names.
	 */
	public static final String FIELD_EXPORT_ID = "id";
	public static final String FIELD_EXPORT_NUMBER = "kuaidinum";
	public static final String FIELD_EXPORT_STATE = "state";
	public static final String FIELD_EXPORT_COMPANYNUMBER = "companynumber";
	public static final String FIELD_EXPORT_COMPANYNAME = "companyname";
	public static final String FIELD_EXPORT_CREATE_TIME = "createtime";
	public static final String FIELD_EXPORT_COMPANYLOGO = "companylogo";
	public static final String FIELD_EXPORT_WEIGHT = "weight";
	public static final String FIELD_EXPORT_ISDELETE = "isdelete";
	public static final String FIELD_EXPORT_UPDATE_TIME = "updatetime";
	public static final String FIELD_EXPORT_ISMODIFIED = "ismodified";
	public static final String FIELD_EXPORT_COURIER_ID = "courierid";
	public static final String FIELD_EXPORT_MESSAGE = "message";
	
	
	/**
	 * Stamp columns; getStampCreateString and onUpgrade steps 6 and 7 build the table from them.
	 */
	public static final String FIELD_STAMP_ID = "id";
	public static final String FIELD_STAMP_SENDER_NAME = "senderName";
	public static final String FIELD_STAMP_SENDER_PHONE = "senderPhone";
	public static final String FIELD_STAMP_PRINT_STATUS = "printStatus";
	
	public static final String FIELD_STAMP_EXPID = "expid";
	
	/**
	 * Batch pickup columns; every value except id and createtime is declared VARCHAR and written
	 * as a string by saveToGetAlotData.
	 */
	public static final String FIELD_GET_A_LOT_ID = "id";
	public static final String FIELD_GET_A_LOT_CT = "createtime";
	public static final String FIELD_GET_A_LOT_EXPID = "expid";
	public static final String FIELD_GET_A_LOT_FREIGHT = "freight";
	public static final String FIELD_GET_A_LOT_NUMBER = "number";
	public static final String FIELD_GET_A_LOT_OTHERFEE = "otherfee";
	public static final String FIELD_GET_A_LOT_PRICE = "price";
	public static final String FIELD_GET_A_LOT_SIGN = "sign";
	public static final String FIELD_GET_A_LOT_TRANSFEE = "transfee";
	public static final String FIELD_GET_A_LOT_VALINSPAY = "valinspay";
	public static final String FIELD_GET_A_LOT_VISITFEE = "visitfee";
	public static final String FIELD_GET_A_LOT_WEIGHT = "weight";
	
	/**
	 * Quick pickup columns; all values except the id are stored as text.
	 */
	public static final String FIELD_GET_QUICK_ID = "id";
	public static final String FIELD_GET_QUICK_KUAIDINUM = "kuaidinum";
	public static final String FIELD_GET_QUICK_NAME = "name";
	public static final String FIELD_GET_QUICK_PRICE = "price";
	public static final String FIELD_GET_QUICK_WEIGHT = "weight";
	
	// 关闭当前数据库并丢弃单例
	public static void reset() {
		// The null check lets reset run before any getInstance call or twice in a row without
		// failing; clearing the field makes the next getInstance build a fresh helper and re-read
		// the courier id for the file name.
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}

	/**
	 * Shared by every static helper that calls getInstance; getInstance sets it and reset clears
	 * it.
	 */
	private static DBHelper instance;

	public static DBHelper getInstance(Context context) {
		

		// The outer check skips locking once the helper exists; the inner check, under the class
		// lock, stops two threads that both saw null from creating two helpers on different files.
		if (instance == null) {
			synchronized (DBHelper.class) {
				if (instance == null) {

					// The database file name is db followed by the courier id of the current
					// login, so each courier gets a separate file; a courier id of 42 gives the
					// name db42.
					String userid = "db"
							+ LoginData.getInstance().getLoginData()
									.getCourierId();
					ToggleLog.d("database", "userid=" + userid);
					// The application context is passed so the cached singleton does not keep the
					// caller's own context alive.
					instance = new DBHelper(context.getApplicationContext(),
							userid);
				}
			}
		}
		return instance;
	}

	private DBHelper(Context context, String name) {
		// A null cursor factory selects the default cursor type; SQLiteOpenHelper opens the file,
		// and runs onCreate or onUpgrade, only on the first getWritableDatabase or
		// getReadableDatabase call.
		super(context, name, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The id is an INTEGER PRIMARY KEY and insertPhoneOrder writes the JSON id into it, so the
		// row id equals the id carried by the JSON object and a second insert of the same id
		// fails.
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_NAME + "("
				+ FIELD_ORDER_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_ORDER__CREATE_TIME + " INTEGER,"
				+ FIELD_ORDER_COURIER_ID + " VARCHAR,"
				+ FIEDL_ORDER_COURIER_GUID + " VARCHAR,"
				+ FIELD_ORDER__SEND_NAME + " VARCHAR,"
				+ FIELD_ORDER__SEND_PHONE + " VARCHAR,"
				+ FIELD_ORDER__SEND_ADDRESS + " VARCHAR,"
				+ FIELD_ORDER__RECIEVE_NAME + " VARCHAR,"
				+ FIELD_ORDER__RECIEVE_PHONE + " VARCHAR,"
				+ FIELD_ORDER__RECIEVE_ADDRESS + " INTEGER,"
				+ FIELD_ORDER_STATUS + " VARCHAR,"
				+ FIELD_ORDER_SCORE_SPEED + " DOUBLE,"
				+ FIELD_ORDER_SCORE_ATITUDE + " DOUBLE,"
				+ FIELD_ORDER__ACCEPT_TIME + " INTEGER,"
				+ FIELD_ORDER__GOT_TIME + " INTEGER,"
				+ FIELD_ORDER_USER_ID	+	" INTEGER,"
				+ FIELD_ORDER__REMARK +	" VARCHAR,"
				+ FIELD_ORDER_IS_MODIFIED + " INTEGER,"
				+ FIELD_ORDER_PUSH_TOKEN + " VARCHAR,"
				+ FIELD_ORDER_IS_DELETE  + " INTEGER,"
				+ FIEDL_ORDER_COMMENT_TIME + " INTEGER,"
				+ FIEDL_ORDER_UPDATE_TIME + " INTEGER,"
				+ FIEDL_ORDER_STATE + " INTEGER,"
				+ FIELD_ORDER_USER_LOGO + " VARCHAR,"
				+ FIELD_ORDER_EXPRESS_NUM + " VARCHAR" + ")";
		db.execSQL(sql);

		// The version column is declared LONG, a type name SQLite gives numeric affinity, so
		// values written as numbers or numeric strings are stored as numbers.
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_NAME + "("
				+ FIELD_COMPANY_ID + " INTEGER PRIMARY KEY,"

				+ FIELD_COMPANY_NUM + " VARCHAR,"

				+ FIELD_COMPAMY_NAME + " VARCHAR,"

				+ FIELD_COMPANY_IDX + " VARCHAR,"

				+ FIELD_COMPANY_LOGO + " VARCHAR,"

				+ FIELD_COMPANY_VERSION + " LONG,"

				+ FIELD_COMPANY_TOPIDX + " VARCHAR,"

				+ FIELD_COMPANY_CONTACT + " VARCHAR,"
				
				+ FIELD_COMPANY_AVAILABLE + " INTEGER,"
				
				+ FIELD_COMPANY_SHORTNAME + " VARCHAR" + ")";

		db.execSQL(sql);

		
		// This template layout already includes type, tid, ttitle and tcontent, which older files
		// only gain through upgrade step 3.
		sql = "CREATE TABLE IF NOT EXISTS " +
		TABLE_MSG_TEMPLATE + "("+
		FIELD_MSG_TEMPLATE_ID + " INTEGER PRIMARY KEY," +
		
		FIELD_MSG_TEMPLATE_CREATE_TIME + " INTEGER,"+
		FIELD_MSG_TEMPLATE_LAST_MODIFY + " INTEGER,"+
		FIELD_MSG_TEMPLATE_SHARE + " INTEGER,"+
		FIELD_MSG_TEMPLATE_IS_DELETE + " INTEGER,"+
		FIELD_MSG_TEMPLATE_SELECTED + " INTEGER,"+
		FIELD_MSG_TEMPLATE_COURIER_ID + " VARCHAR,"+
		FIELD_MSG_TEMPLATE_SMS + " VARCHAR,"+
		FIELD_MSG_TEMPLATE_INDEX + " INTEGER,"+
		FIELD_MSG_TEMPLATE_COLOR + " VARCHAR,"+
		FIELD_MSG_TEMPLATE_ISMODIFIED+ " INTEGER," +
		FIELD_MSG_TEMPLATE_TYPE + " INTEGER," +
		FIELD_MSG_TEMPLATE_TID + " VARCHAR," +
		FIELD_MSG_TEMPLATE_TTITLE + " VARCHAR," +
		FIELD_MSG_TEMPLATE_TCONTENT + " VARCHAR," +
		FIELD_MSG_TEMPLATE_CHECKED+ " INTEGER" +
		")";
		db.execSQL(sql);
		// Includes seq, which older files only gain through upgrade step 2 with a default of 0.
		sql = "CREATE TABLE IF NOT EXISTS " +
		TABLE_SMS_HIS_ITEM + "(" +
		FIELD_SMS_HIS_ITEM_ID + " INTEGER PRIMARY KEY," +
		FIELD_SMS_HIS_ITEM_COURIERID + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_GROUPID + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_CREATE_TIME + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_TIME + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_TEMID + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_DELETE + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_SMS + " VARCHAR,"+
		FIELD_SMS_HIS_ITEM_STATUS + " INTEGER,"+
		FIELD_SMS_HIS_ITEM_SEQ +" INTEGER,"+
		FIELD_SMS_HIS_ITEM_PHONE + " VARCHAR"+")";
		db.execSQL(sql);

		// orders_export; saveOrderBatch, saveExportOrder and the export queries use this table,
		// and insertOrder writes here rather than to orders.
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_EXPORT_NAME + "("
				+ FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_EXPORT_NUMBER + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYNUMBER + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYLOGO + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYNAME 	+ " VARCHAR,"
				+ FIELD_EXPORT_MESSAGE + " VARCHAR,"
				+ FIELD_EXPORT_WEIGHT + " VARCHAR,"
				+ FIELD_EXPORT_CREATE_TIME	+ " INTEGER,"
				+ FIELD_EXPORT_COURIER_ID	+ " VARCHAR,"
				+ FIELD_EXPORT_UPDATE_TIME + " INTEGER,"
				+ FIELD_EXPORT_ISMODIFIED +	" INTEGER,"
				+ FIELD_EXPORT_ISDELETE + " INTEGER,"
				+ FIELD_EXPORT_STATE + " INTEGER" + ")";
		db.execSQL(sql);
		
		// orders_input uses the export column constants, so it has exactly the same columns as
		// orders_export.
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_INPUT_NAME + "("
		+ FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY,"
		+ FIELD_EXPORT_NUMBER + " VARCHAR,"
		+ FIELD_EXPORT_COMPANYNUMBER + " VARCHAR,"
		+ FIELD_EXPORT_COMPANYLOGO + " VARCHAR,"
		+ FIELD_EXPORT_COMPANYNAME 	+ " VARCHAR,"
		+ FIELD_EXPORT_MESSAGE + " VARCHAR,"
		+ FIELD_EXPORT_WEIGHT + " VARCHAR,"
		+ FIELD_EXPORT_CREATE_TIME	+ " INTEGER,"
		+ FIELD_EXPORT_COURIER_ID	+ " VARCHAR,"
		+ FIELD_EXPORT_UPDATE_TIME + " INTEGER,"
		+ FIELD_EXPORT_ISMODIFIED +	" INTEGER,"
		+ FIELD_EXPORT_ISDELETE + " INTEGER,"
		+ FIELD_EXPORT_STATE + " INTEGER" + ")";
		db.execSQL(sql);
		
		
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_GET_A_LOT+ "("
		+ FIELD_GET_A_LOT_ID + "  INTEGER PRIMARY KEY,"
		+ FIELD_GET_A_LOT_EXPID + " VARCHAR,"
		+ FIELD_GET_A_LOT_WEIGHT + " VARCHAR,"
		+ FIELD_GET_A_LOT_VISITFEE + " VARCHAR,"
		+ FIELD_GET_A_LOT_TRANSFEE 	+ " VARCHAR,"
		+ FIELD_GET_A_LOT_OTHERFEE + " VARCHAR,"
		+ FIELD_GET_A_LOT_PRICE + " VARCHAR,"
		+ FIELD_GET_A_LOT_NUMBER	+ " VARCHAR,"
		+ FIELD_GET_A_LOT_SIGN	+ " VARCHAR,"
		+ FIELD_GET_A_LOT_VALINSPAY + " VARCHAR,"
		+ FIELD_GET_A_LOT_FREIGHT +	" VARCHAR,"
		+ FIELD_GET_A_LOT_CT + " INTEGER" + ")";
		db.execSQL(sql);
		
		// The address book DDL comes from AddressBook and the same string is reused by upgrade
		// step 5, keeping fresh and upgraded files in step.
		sql = AddressBook.createTableString();
		db.execSQL(sql);
		
		// The stamp DDL here already includes expid, matching a file that has passed through
		// upgrade steps 6 and 7.
		sql = getStampCreateString();
		db.execSQL(sql);
		
		// Same DDL as upgrade step 8.
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_GET_QUICK + "("
				+ FIELD_GET_QUICK_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_GET_QUICK_NAME + " VARCHAR,"
				+ FIELD_GET_QUICK_KUAIDINUM + " VARCHAR,"
				+ FIELD_GET_QUICK_WEIGHT + " VARCHAR,"
				+ FIELD_GET_QUICK_PRICE + " VARCHAR" + ")";		
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (int i = oldVersion; i < DATABASE_VERSION; i++) {
			switch (i) {
			// From version 1: adds the company, template and SMS history tables. The template
			// table lacks the type and title columns and the history table lacks seq at this
			// point; steps 2 and 3 add them, so a file upgraded from 1 ends with the same columns
			// onCreate builds. IF NOT EXISTS makes each CREATE a no-op when the table is already
			// there.
			case 1:
				String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_NAME + "("
				+ FIELD_COMPANY_ID + " INTEGER PRIMARY KEY,"

				+ FIELD_COMPANY_NUM + " VARCHAR,"

				+ FIELD_COMPAMY_NAME + " VARCHAR,"

				+ FIELD_COMPANY_IDX + " VARCHAR,"

				+ FIELD_COMPANY_LOGO + " VARCHAR,"

				+ FIELD_COMPANY_VERSION + " LONG,"

				+ FIELD_COMPANY_TOPIDX + " VARCHAR,"

				+ FIELD_COMPANY_CONTACT + " VARCHAR,"
				
				+ FIELD_COMPANY_AVAILABLE + " INTEGER,"
				
				+ FIELD_COMPANY_SHORTNAME + " VARCHAR" + ")";

				db.execSQL(sql);
				
				sql = "CREATE TABLE IF NOT EXISTS " +
				TABLE_MSG_TEMPLATE + "("+
				FIELD_MSG_TEMPLATE_ID + " INTEGER PRIMARY KEY," +
				FIELD_MSG_TEMPLATE_CREATE_TIME + " INTEGER,"+
				FIELD_MSG_TEMPLATE_LAST_MODIFY + " INTEGER,"+
				FIELD_MSG_TEMPLATE_INDEX + " INTEGER,"+
				FIELD_MSG_TEMPLATE_SHARE + " INTEGER,"+
				FIELD_MSG_TEMPLATE_SELECTED + " INTEGER,"+
				FIELD_MSG_TEMPLATE_IS_DELETE + " INTEGER,"+
				FIELD_MSG_TEMPLATE_COURIER_ID + " VARCHAR,"+
				FIELD_MSG_TEMPLATE_SMS + " VARCHAR,"+
				FIELD_MSG_TEMPLATE_COLOR + " VARCHAR,"+
				FIELD_MSG_TEMPLATE_ISMODIFIED+ " INTEGER," +
				FIELD_MSG_TEMPLATE_CHECKED+ " INTEGER)";
				db.execSQL(sql);
				
				sql = "CREATE TABLE IF NOT EXISTS " +
				TABLE_SMS_HIS_ITEM + "(" +
				FIELD_SMS_HIS_ITEM_ID + " INTEGER PRIMARY KEY," +
				FIELD_SMS_HIS_ITEM_COURIERID + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_GROUPID + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_CREATE_TIME + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_TIME + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_TEMID + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_DELETE + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_SMS + " VARCHAR,"+
				FIELD_SMS_HIS_ITEM_STATUS + " INTEGER,"+
				FIELD_SMS_HIS_ITEM_PHONE + " VARCHAR"+")";
				db.execSQL(sql);
			
				break;
			case 2:
				// ALTER TABLE ADD COLUMN fails if the column already exists, so this must run once
				// per file; the default of 0 gives every existing history row a seq of 0, and
				// getSmsHistoryItemByHisId sorts on it.
				db.execSQL("Alter table "+ TABLE_SMS_HIS_ITEM +" add column "+ FIELD_SMS_HIS_ITEM_SEQ + " INTEGER default 0");
				break;
			case 3:
				// The type default of 0 puts every existing template into the set
				// getAllSmsTemplateNotDelete returns, which filters on type = 0; the three text
				// columns added after it start as NULL.
				db.execSQL("Alter table "+ TABLE_MSG_TEMPLATE +" add column "+ FIELD_MSG_TEMPLATE_TYPE + " INTEGER default 0");
				db.execSQL("Alter table "+ TABLE_MSG_TEMPLATE +" add column "+ FIELD_MSG_TEMPLATE_TID + " VARCHAR");
				db.execSQL("Alter table "+ TABLE_MSG_TEMPLATE +" add column "+ FIELD_MSG_TEMPLATE_TTITLE + " VARCHAR");
				db.execSQL("Alter table "+ TABLE_MSG_TEMPLATE +" add column "+ FIELD_MSG_TEMPLATE_TCONTENT + " VARCHAR");
				break;
			case 4:
				// From version 4: adds the export, input and batch pickup tables with the same DDL
				// onCreate uses.
				String sql2 = "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_EXPORT_NAME + "("
				+ FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_EXPORT_NUMBER + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYNUMBER + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYLOGO + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYNAME 	+ " VARCHAR,"
				+ FIELD_EXPORT_MESSAGE + " VARCHAR,"
				+ FIELD_EXPORT_WEIGHT + " VARCHAR,"
				+ FIELD_EXPORT_CREATE_TIME	+ " INTEGER,"
				+ FIELD_EXPORT_COURIER_ID	+ " VARCHAR,"
				+ FIELD_EXPORT_UPDATE_TIME + " INTEGER,"
				+ FIELD_EXPORT_ISMODIFIED +	" INTEGER,"
				+ FIELD_EXPORT_ISDELETE + " INTEGER,"
				+ FIELD_EXPORT_STATE + " INTEGER" + ")";
				db.execSQL(sql2);
				
				sql2 = "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_INPUT_NAME + "("
				+ FIELD_EXPORT_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_EXPORT_NUMBER + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYNUMBER + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYLOGO + " VARCHAR,"
				+ FIELD_EXPORT_COMPANYNAME 	+ " VARCHAR,"
				+ FIELD_EXPORT_MESSAGE + " VARCHAR,"
				+ FIELD_EXPORT_WEIGHT + " VARCHAR,"
				+ FIELD_EXPORT_CREATE_TIME	+ " INTEGER,"
				+ FIELD_EXPORT_COURIER_ID	+ " VARCHAR,"
				+ FIELD_EXPORT_UPDATE_TIME + " INTEGER,"
				+ FIELD_EXPORT_ISMODIFIED +	" INTEGER,"
				+ FIELD_EXPORT_ISDELETE + " INTEGER,"
				+ FIELD_EXPORT_STATE + " INTEGER" + ")";
				db.execSQL(sql2);
									
				
				sql2 = "CREATE TABLE IF NOT EXISTS " + TABLE_GET_A_LOT+ "("
				+ FIELD_GET_A_LOT_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_GET_A_LOT_EXPID + " VARCHAR,"
				+ FIELD_GET_A_LOT_WEIGHT + " VARCHAR,"
				+ FIELD_GET_A_LOT_VISITFEE + " VARCHAR,"
				+ FIELD_GET_A_LOT_TRANSFEE 	+ " VARCHAR,"
				+ FIELD_GET_A_LOT_OTHERFEE + " VARCHAR,"
				+ FIELD_GET_A_LOT_PRICE + " VARCHAR,"
				+ FIELD_GET_A_LOT_NUMBER	+ " VARCHAR,"
				+ FIELD_GET_A_LOT_SIGN	+ " VARCHAR,"
				+ FIELD_GET_A_LOT_VALINSPAY + " VARCHAR,"
				+ FIELD_GET_A_LOT_FREIGHT +	" VARCHAR,"
				+ FIELD_GET_A_LOT_CT + " INTEGER" + ")";
				db.execSQL(sql2);

				break;
				
			case 5:
				// From version 5: adds the address book table using the same AddressBook DDL as
				// onCreate.
				String addressBookTable = AddressBook.createTableString();
				db.execSQL(addressBookTable);
				break;
			case 6:
				// expid 列在版本 7 时再添加
				String stampTable = "CREATE TABLE IF NOT EXISTS " + TABLE_STAMP +"("
						+ FIELD_STAMP_ID + "  INTEGER PRIMARY KEY,"
						+ FIELD_STAMP_SENDER_PHONE + " VARCHAR,"
						+ FIELD_STAMP_SENDER_NAME + " VARCHAR,"
						+ FIELD_STAMP_PRINT_STATUS + " INTEGER"+")";
				// Step 6 leaves out expid, which step 7 then adds.
				db.execSQL(stampTable);
				break;
			case 7:
				// Existing stamp rows receive an expid of 0, so checkIfInPrintDB never matches
				// them for a real expid.
				db.execSQL("Alter table "+ TABLE_STAMP +" add column "+ FIELD_STAMP_EXPID + " INTEGER default 0");
				break;
			case 8:
				// From version 8: adds the quick pickup table, the last step before version 9.
				String quickTable = "CREATE TABLE IF NOT EXISTS " + TABLE_GET_QUICK + "("
						+ FIELD_GET_QUICK_ID + "  INTEGER PRIMARY KEY,"
						+ FIELD_GET_QUICK_NAME + " VARCHAR,"
						+ FIELD_GET_QUICK_KUAIDINUM + " VARCHAR,"
						+ FIELD_GET_QUICK_WEIGHT + " VARCHAR,"
						+ FIELD_GET_QUICK_PRICE + " VARCHAR" + ")";		
				db.execSQL(quickTable);
				break;
			// Versions with no migration step, including 0, fall through here and change nothing.
			default:
				break;
			}
		}
	}

	public static long insertSmsHistoryItem(Context context, JSONObject data) {
		// A null object returns -1 before the database is touched, the same value a failed insert
		// returns.
		if (data == null) {
			return -1;
		}
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			// The id comes from the JSON object and is the table's primary key, so inserting an id
			// that already exists fails and insert returns -1; saveSmsHistoryItem checks for the
			// row first for this reason. Missing keys become 0 or an empty string through the opt
			// getters.
			cv.put(FIELD_SMS_HIS_ITEM_ID, data.optLong("id"));
			cv.put(FIELD_SMS_HIS_ITEM_COURIERID, data.optLong("courierId"));
			cv.put(FIELD_SMS_HIS_ITEM_GROUPID, data.optLong("groupId"));
			cv.put(FIELD_SMS_HIS_ITEM_TEMID, data.optLong("templateId"));
			cv.put(FIELD_SMS_HIS_ITEM_SMS, data.optString("sms"));
			cv.put(FIELD_SMS_HIS_ITEM_DELETE, data.optInt("isDelete"));
			cv.put(FIELD_SMS_HIS_ITEM_PHONE, data.optString("phone"));
			cv.put(FIELD_SMS_HIS_ITEM_STATUS, data.optInt("success"));

			cv.put(FIELD_SMS_HIS_ITEM_TIME, data.optLong("lastModify"));
			cv.put(FIELD_SMS_HIS_ITEM_CREATE_TIME, data.optLong("createTime"));
			
			cv.put(FIELD_SMS_HIS_ITEM_SEQ, data.optInt("seq"));

			// Returns the new row id; SQLiteDatabase.insert returns -1 instead of throwing when
			// the insert fails, and any other exception is caught below and also gives -1.
			return db.insert(TABLE_SMS_HIS_ITEM, null, cv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return -1;
	}
	
	/**
	 * Expects a non-null data object; unlike insertSmsHistoryItem there is no null check or catch
	 * here. Every column except id is overwritten, so keys missing from data reset their columns
	 * to 0 or an empty string.
	 */
	public static void updateSmsHistoryItem(Context context, JSONObject data) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		long id = data.optLong("id");
		cv.put(FIELD_SMS_HIS_ITEM_COURIERID, data.optLong("courierId"));
		cv.put(FIELD_SMS_HIS_ITEM_GROUPID, data.optLong("groupId"));
		cv.put(FIELD_SMS_HIS_ITEM_TEMID, data.optLong("templateId"));
		cv.put(FIELD_SMS_HIS_ITEM_SMS, data.optString("sms"));
		cv.put(FIELD_SMS_HIS_ITEM_DELETE, data.optInt("isDelete"));
		cv.put(FIELD_SMS_HIS_ITEM_PHONE, data.optString("phone"));
		cv.put(FIELD_SMS_HIS_ITEM_STATUS, data.optInt("success"));
		
		cv.put(FIELD_SMS_HIS_ITEM_TIME, data.optLong("lastModify"));
		cv.put(FIELD_SMS_HIS_ITEM_CREATE_TIME, data.optLong("createTime"));
		
		cv.put(FIELD_SMS_HIS_ITEM_SEQ, data.optInt("seq"));
		// Matches on the id from data; if no row has that id the update changes nothing and
		// reports no error.
		db.update(DBHelper.TABLE_SMS_HIS_ITEM, cv, DBHelper.FIELD_SMS_HIS_ITEM_ID + " = ? ", new String[] { id + "" });
		
		
	}
	
	/**
	 * Looks up the row by id, then updates it if found or inserts it otherwise; any exception,
	 * including a null data object, is printed and swallowed.
	 */
	public static void saveSmsHistoryItem(Context context, JSONObject data) {
		try {
			JSONObject dbItem = getSmsHistoryItem(context, data.optLong("id"));
			if (dbItem != null) {
				updateSmsHistoryItem(context, data);
			} else {
				insertSmsHistoryItem(context, data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Passes status 1 to getSmsHistoryItemByStatus, so only non-deleted rows whose success column
	 * equals 1 come back, newest first.
	 */
	public static List<JSONObject> getSmsHistoryFailItem(Context context) {
		int fail = 1;
		return getSmsHistoryItemByStatus(context, fail);
	}
	
	/**
	 * Passes status -1, so only non-deleted rows whose success column equals -1 come back, newest
	 * first.
	 */
	public static List<JSONObject> getSmsHistorySendingItem(Context context) {
		int pending = -1;
		return getSmsHistoryItemByStatus(context, pending);
	}
	
	/**
	 * Returns each distinct group id of rows not marked deleted, ordered by create time descending
	 * and then by group id descending; an empty list comes back when there are none or when the
	 * query throws.
	 */
	public static List<Long> getSmsGroupIds(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<Long> data = new ArrayList<Long>();
		try {
			mCursor = db.rawQuery("select distinct " + FIELD_SMS_HIS_ITEM_GROUPID + " from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_DELETE + " != 1 order by " + FIELD_SMS_HIS_ITEM_CREATE_TIME + " desc," + FIELD_SMS_HIS_ITEM_GROUPID + " desc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getSmsGroupId(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	public static Long getSmsGroupId(Cursor c) {
		// Reads the group id column from the cursor's current row; the caller must already have
		// moved the cursor onto a row.
		return c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_GROUPID));
	}
	
	/**
	 * Builds the status into the SQL text as an integer; isDelete != 1 also excludes rows whose
	 * isDelete is NULL, but rows written by insertSmsHistoryItem always carry a value because
	 * optInt returns 0 for a missing key.
	 */
	public static List<JSONObject> getSmsHistoryItemByStatus(Context context, int status) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_DELETE + " != 1 and " + FIELD_SMS_HIS_ITEM_STATUS + " = " + status + " order by " + FIELD_SMS_HIS_ITEM_CREATE_TIME + " desc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getSmsHistoryItem(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * hisId is matched against the group id column, so this returns every non-deleted item of one
	 * group ordered by seq ascending, as a JSONArray that is empty when nothing matches.
	 */
	public static JSONArray getSmsHistoryItemByHisId(Context context, long hisId) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		JSONArray data = new JSONArray();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_DELETE + " != 1 and " + FIELD_SMS_HIS_ITEM_GROUPID + " = " + hisId + " order by " + FIELD_SMS_HIS_ITEM_SEQ + " asc", new String[] {});
			while (mCursor.moveToNext()) {
				data.put(getSmsHistoryItem(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Maps the cursor's current row to a JSON object with the same keys insertSmsHistoryItem
	 * reads, so a saved item round-trips; if any column read throws, the error is printed and null
	 * is returned.
	 */
	public static JSONObject getSmsHistoryItem(Cursor c) {
		JSONObject data = new JSONObject();
		try {
			data.put("id", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_ID)));
			data.put("courierId", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_COURIERID)));
			data.put("groupId", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_GROUPID)));
			data.put("templateId", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_TEMID)));
			data.put("sms", c.getString(c.getColumnIndex(FIELD_SMS_HIS_ITEM_SMS)));
			data.put("createTime", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_CREATE_TIME)));
			data.put("isDelete", c.getInt(c.getColumnIndex(FIELD_SMS_HIS_ITEM_DELETE)));
			data.put("phone", c.getString(c.getColumnIndex(FIELD_SMS_HIS_ITEM_PHONE)));
			data.put("success", c.getInt(c.getColumnIndex(FIELD_SMS_HIS_ITEM_STATUS)));
			data.put("lastModify", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_TIME)));
			// seq is read back as a long although insert and update write it through optInt.
			data.put("seq", c.getLong(c.getColumnIndex(FIELD_SMS_HIS_ITEM_SEQ)));
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Hard delete of every row in the group, unlike updateSmsItemDelete, which only flags them.
	 */
	public static void deleteSmsItemByGroupId(Context context, long groupId) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_GROUPID + " = ?", new Object[] { groupId });
	}

	public static void deleteSmsItemById(Context context, long id) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_ID + " = ?", new Object[] { id });
	}

	/**
	 * Soft delete: setting isDelete to 1 hides the whole group from getSmsGroupIds and the status
	 * and group queries, while getSmsHistoryItem by id still returns those rows.
	 */
	public static void updateSmsItemDelete(Context context, long groupId) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String tmp = FIELD_SMS_HIS_ITEM_DELETE + " = " + 1;
		db.execSQL("update " + TABLE_SMS_HIS_ITEM + " set " + tmp + " where " + FIELD_SMS_HIS_ITEM_GROUPID + " = ?", new Object[] { groupId });
	}

	/**
	 * Returns the first row with this id, or null when none exists or the query throws; the id is
	 * the primary key, so at most one row matches.
	 */
	public static JSONObject getSmsHistoryItem(Context context, long id) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("select * from " + TABLE_SMS_HIS_ITEM + " where " + FIELD_SMS_HIS_ITEM_ID + " = ?", new String[] { "" + id });
			while (mCursor.moveToNext()) {
				// Returning from inside the loop still runs the finally block, so the cursor is
				// closed on this path too.
				return getSmsHistoryItem(mCursor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return null;
	}
		
	/**
	 * Matches templates whose sms text equals content exactly, deleted ones included; because it
	 * uses if instead of while, the list holds at most one template even when several rows share
	 * the text.
	 */
	public static List<JSONObject> getSmsTemplateByContent(Context context, String content) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_MSG_TEMPLATE + " where " + DBHelper.FIELD_MSG_TEMPLATE_SMS + " = ?", new String[] { "" + content});
			if (mCursor.moveToNext()) {
				data.add(getSmsTemplate(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	public static void insertSmsTemplate(Context context, JSONObject tem) {
		// A null template is ignored without touching the database.
		if (tem == null) {
			return;
		} 
		// Reads the current highest sort index before inserting so the new template sorts above
		// all others in getAllSmsTemplateNotDelete.
		long maxIndex = getMaxIndexTemplate(context);
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put(FIELD_MSG_TEMPLATE_ID, tem.optLong("id"));
			cv.put(FIELD_MSG_TEMPLATE_CHECKED, tem.optInt("checked"));
			cv.put(FIELD_MSG_TEMPLATE_COLOR, tem.optString("color"));
			cv.put(FIELD_MSG_TEMPLATE_COURIER_ID, tem.optString("courierId"));
			cv.put(FIELD_MSG_TEMPLATE_CREATE_TIME, tem.optLong("createTime"));
			cv.put(FIELD_MSG_TEMPLATE_LAST_MODIFY, tem.optLong("lastModify"));
			cv.put(FIELD_MSG_TEMPLATE_IS_DELETE, tem.optInt("isDelete"));
			cv.put(FIELD_MSG_TEMPLATE_SMS, tem.optString("sms"));
			cv.put(FIELD_MSG_TEMPLATE_ISMODIFIED, tem.optLong("isModified"));
			cv.put(FIELD_MSG_TEMPLATE_SHARE, tem.optInt("shared"));
			cv.put(FIELD_MSG_TEMPLATE_SELECTED, tem.optInt("isSelected"));
			// The sort index is always max + 1 and any sort_index in the JSON is ignored; with an
			// empty table max() is NULL, the cursor reads it as 0, and the first template gets 1.
			// With existing indexes 1 to 4 the next template gets 5.
			cv.put(FIELD_MSG_TEMPLATE_INDEX, maxIndex+1);
			cv.put(FIELD_MSG_TEMPLATE_TYPE , tem.optInt("type"));
			cv.put(FIELD_MSG_TEMPLATE_TID , tem.optString("tid"));
			cv.put(FIELD_MSG_TEMPLATE_TTITLE , tem.optString("ttitle"));
			cv.put(FIELD_MSG_TEMPLATE_TCONTENT , tem.optString("tcontent"));
			db.insert(DBHelper.TABLE_MSG_TEMPLATE, null, cv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Writes every column including sort_index from the JSON object, so a key missing from tem
	 * overwrites its column with 0 or an empty string; saveSmsTemplate copies the stored
	 * sort_index in first to avoid losing the order.
	 */
	public static void updateSmsTemplate(Context context, JSONObject tem) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		long id = tem.optLong("id");
		cv.put(FIELD_MSG_TEMPLATE_CHECKED, tem.optInt("checked"));
		cv.put(FIELD_MSG_TEMPLATE_COLOR, tem.optString("color"));
		cv.put(FIELD_MSG_TEMPLATE_COURIER_ID, tem.optString("courierId"));
		cv.put(FIELD_MSG_TEMPLATE_CREATE_TIME, tem.optLong("createTime"));
		cv.put(FIELD_MSG_TEMPLATE_LAST_MODIFY, tem.optLong("lastModify"));
		cv.put(FIELD_MSG_TEMPLATE_IS_DELETE, tem.optInt("isDelete"));
		cv.put(FIELD_MSG_TEMPLATE_SMS, tem.optString("sms"));
		cv.put(FIELD_MSG_TEMPLATE_ISMODIFIED, tem.optLong("isModified"));
		cv.put(FIELD_MSG_TEMPLATE_INDEX, tem.optLong("sort_index"));
		cv.put(FIELD_MSG_TEMPLATE_SHARE, tem.optInt("shared"));
		cv.put(FIELD_MSG_TEMPLATE_SELECTED, tem.optInt("isSelected"));
		cv.put(FIELD_MSG_TEMPLATE_TYPE , tem.optInt("type"));
		cv.put(FIELD_MSG_TEMPLATE_TID , tem.optString("tid"));
		cv.put(FIELD_MSG_TEMPLATE_TTITLE , tem.optString("ttitle"));
		cv.put(FIELD_MSG_TEMPLATE_TCONTENT , tem.optString("tcontent"));
		// The update is keyed by the JSON id; if no row matches, nothing changes.
		db.update(DBHelper.TABLE_MSG_TEMPLATE, cv, DBHelper.FIELD_MSG_TEMPLATE_ID + " = ? ", new String[] { id + "" });
	}
	
	public static void saveSmsTemplate(Context context, JSONObject data) {
		try {
			// A missing or zero id makes optInt return 0 and the save is skipped entirely.
			if (data.optInt("id") == 0) {
				return;
			}
			JSONObject old = getSmsTemplate(context, data.optLong("id"));
			if (old != null) {
				// Copies the stored sort index into data when the caller left it out, so
				// updateSmsTemplate keeps the template's position; this writes into the caller's
				// own JSON object.
				if (!data.has("sort_index")) {
					data.put("sort_index", old.optInt("sort_index"));
				}
				updateSmsTemplate(context, data);
			} else {
				insertSmsTemplate(context, data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static long insertCompany(Context context, Company company) {
		// A null company returns -1 with no database access.
		if (company == null) {
			return -1;
		}
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			// Despite its name, this method inserts or updates: it writes a new row when no row
			// has the company id and updates the existing one otherwise.
			cv.put(FIELD_COMPANY_ID,company.getId());
			cv.put(FIELD_COMPANY_AVAILABLE,company.isAvailable());
			cv.put(FIELD_COMPAMY_NAME,company.getName());
			cv.put(FIELD_COMPANY_NUM,company.getNum());
			cv.put(FIELD_COMPANY_SHORTNAME,company.getShortName());
			cv.put(FIELD_COMPANY_LOGO,company.getLogoUrl());
			cv.put(FIELD_COMPANY_VERSION,company.getVersion());
			cv.put(FIELD_COMPANY_IDX,company.getIdxChar());
			cv.put(FIELD_COMPANY_CONTACT,company.getContact());
			cv.put(FIELD_COMPANY_TOPIDX,company.getTopIdx());
			
			long id = -1;
			// Uses a separate query to decide between update and insert, so a batch of companies
			// runs one existence query plus one write per company.
			if(isExistCompany(context, company.getId())){
				// In this branch the returned value is the number of rows changed by update, not a
				// row id; a matching row normally gives 1.
				id = db.update(TABLE_COMPANY_NAME, cv, FIELD_COMPANY_ID + " = ? ", new String[]{String.valueOf(company.getId())});
				if(id==-1){
					ToggleLog.d("syncCompany", "更新公司"+company.getName()+"失败");
				}else{
					ToggleLog.d("syncCompany", "更新公司"+company.getName()+"成功");
				}
			}else{
				cv.put(FIELD_COMPANY_ID,company.getId());
				// Here the returned value is the new row id, or -1 when insert fails.
				id = db.insert(TABLE_COMPANY_NAME, null, cv);
				if(id==-1){
					ToggleLog.d("syncCompany", "插入公司"+company.getName()+"失败");
				}else{
					ToggleLog.d("syncCompany", "插入公司"+company.getName()+"成功");
				}
			}
			return id;					
		} catch (Exception ex) {
			ToggleLog.d("syncCompany", "插入数据出现错误");
			ex.printStackTrace();
		}
		// Reached only when building or writing the values throws; the exception is logged and
		// printed.
		return -1;
	}
	public static boolean isExistCompany(Context context ,Long id)
	{
		// Returns true when at least one company row has this id, and false both when none does
		// and when the query throws.
		boolean existed = false;
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;

		try {
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where "+ FIELD_COMPANY_ID + " = ? " , new String[] { String.valueOf(id) });			
			if(mCursor!=null){
				if(mCursor.getCount()>0)
					existed = true;
			}
			
		}catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			if(mCursor!=null)
				mCursor.close();
		}
		
		
		return existed;
	}
	/**
	 * Inserts straight from a JSON object with every value converted to a string. The id column is
	 * an INTEGER PRIMARY KEY, so an id string that is not an integer, including an empty one from
	 * a missing key, or an id already present, makes insert return -1. Unlike insertCompany it
	 * never updates an existing row.
	 */
	public static long insertJSON(Context context, JSONObject company) {
		if (company == null) {
			return -1;
		}
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put(FIELD_COMPANY_ID,company.optString("id"));
			cv.put(FIELD_COMPANY_AVAILABLE,company.optString("available"));
			cv.put(FIELD_COMPAMY_NAME,company.optString("name"));
			cv.put(FIELD_COMPANY_NUM,company.optString("num"));
			cv.put(FIELD_COMPANY_SHORTNAME,company.optString("shortName"));
			cv.put(FIELD_COMPANY_LOGO,company.optString("logo"));
			cv.put(FIELD_COMPANY_VERSION,company.optString("version"));
			cv.put(FIELD_COMPANY_IDX,company.optString("idxChar"));
			cv.put(FIELD_COMPANY_CONTACT,company.optString("contact"));
			cv.put(FIELD_COMPANY_TOPIDX,company.optString("topIdx"));
			return db.insert(TABLE_COMPANY_NAME, null, cv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	/**
	 * Collects every company with this number, highest id first, and returns the first one, so
	 * duplicates resolve to the highest id; returns null when nothing matches. Query exceptions
	 * are swallowed without logging.
	 */
	public static Company getCompanyByNumber(Context c,
			String number) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<Company> companies = new ArrayList<Company>();

		try {
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME
					+ " where " + FIELD_COMPANY_NUM + " = ? order by " + FIELD_COMPANY_ID
					+ " desc", new String[] { number });

			while (mCursor.moveToNext()) {
				companies.add(getCompany(mCursor));
			}

		} catch (Exception ex) {

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}

		}

		if (companies.size() > 0) {
			return companies.get(0);
		} else {
			return null;
		}

	}
	
	//根据多个公司编号查询对应的公司
		public static List<Company> getCompaniesByNumbers(Context c,List<String> numbers)
		{  
			// Returns the shared immutable empty list for null or empty input, so callers must not
			// add to that result.
			if(numbers==null||numbers.isEmpty()) return Collections.emptyList();	
			DBHelper dbHelper = DBHelper.getInstance(c);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor mCursor = null;
			List<Company> companies = new ArrayList<Company>();			
			// Copies the numbers into an array so each one binds to one of the placeholders
			// makePlaceholders produces, and no number is ever spliced into the SQL text.
			String[] args= new String[numbers.size()];
			for(int i=0;i<numbers.size();i++)
			{
				args[i]=numbers.get(i);
			}
			try {
				// Results come back ordered by company id descending, not in the order of numbers;
				// numbers with no matching row are simply absent, and a number matching several
				// rows yields several companies.
				mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME
						+ " where " + FIELD_COMPANY_NUM + " in (" + makePlaceholders(numbers.size()) + ") order by " + FIELD_COMPANY_ID
						+ " desc", args);

				while (mCursor.moveToNext()) {
					companies.add(getCompany(mCursor));
				}

			} catch (Exception ex) {
				ex.printStackTrace();

			} finally {
				if (mCursor != null) {
					mCursor.close();
				}
			}

			return companies;			
		}
	
		private static String makePlaceholders(int len) {
	        // Builds a comma-separated list of len placeholders for an IN clause, for example 3
	        // gives ?,?,? and 1 gives ?. A len below 1 gives an empty string, and SQLite accepts
	        // an empty IN list and matches nothing.
	        if (len < 1) {
	            return "";
	        } else {
	            StringBuilder sb = new StringBuilder();
	            sb.append("?");
	            for (int i = 1; i < len; i++) {
	                sb.append(",");
	                sb.append("?");
	            }
	            return sb.toString();
	        }
	    }
	
	/**
	 * Orders by id descending but keeps overwriting the result, so the logo returned belongs to
	 * the last row read, the one with the lowest id; getCompanyByNumber picks the highest id
	 * instead. Returns null when nothing matches.
	 */
	public static String getCompanyLogoUrlByNumber(Context c, String number) {
		String logoUrl = null;
		Cursor cursor = null;
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			cursor = db.rawQuery("select " + FIELD_COMPANY_LOGO + " from "
					+ TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_NUM
					+ " = ? order by " + FIELD_COMPANY_ID + " desc",
					new String[] { number });

			while (cursor.moveToNext()) {
				logoUrl = cursor.getString(cursor
						.getColumnIndex(FIELD_COMPANY_LOGO));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return logoUrl;
	}

	//根据简称获取comcode
	public static String getComcodeByChName(Context c, String shortName) {
		// Looks up a company number by exact short name; as the loop overwrites the result, when
		// several companies share the short name the number from the row with the lowest id is
		// returned. Null means no match.
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		String comcode = null;

		try {
			mCursor = db.rawQuery("select " + FIELD_COMPANY_NUM + " from "
					+ TABLE_COMPANY_NAME + " where " + FIELD_COMPANY_SHORTNAME
					+ " = ? order by " + FIELD_COMPANY_ID + " desc",
					new String[] { shortName });

			while (mCursor.moveToNext()) {
				comcode = mCursor.getString(mCursor
						.getColumnIndex(FIELD_COMPANY_NUM));
			}

		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}

		}
		return comcode;
	}
		
	//根据全称获取comcode
		public static String getComcodeByChLongName(Context c, String Longname) {
			// Same lookup keyed on the full name column; with duplicates the row with the lowest
			// id wins, and null means no match.
			DBHelper dbHelper = DBHelper.getInstance(c);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor mCursor = null;
			String comcode = null;

			try {
				mCursor = db.rawQuery("select " + FIELD_COMPANY_NUM + " from "
						+ TABLE_COMPANY_NAME + " where " + FIELD_COMPAMY_NAME
						+ " = ? order by " + FIELD_COMPANY_ID + " desc",
						new String[] { Longname });

				while (mCursor.moveToNext()) {
					comcode = mCursor.getString(mCursor
							.getColumnIndex(FIELD_COMPANY_NUM));
				}

			} catch (Exception ex) {
				ex.printStackTrace();

			} finally {
				if (mCursor != null) {
					mCursor.close();
				}

			}
			return comcode;
		}


		// 根据全称获取简称
		public static String getShortNameByLongName(Context c, String Longname) {
			// Returns the short name of the highest-id company whose full name matches exactly, or
			// a fixed fallback label when none does; query exceptions are swallowed silently.
			DBHelper dbHelper = DBHelper.getInstance(c);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor mCursor = null;

			List<Company> companies = new ArrayList<Company>();
			try {
				mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME
						+ " where " + FIELD_COMPAMY_NAME
						+ " = ? order by " + FIELD_COMPANY_ID + " desc",
						new String[] { Longname });

				while (mCursor.moveToNext()) {
					companies.add(getCompany(mCursor));
				}

			} catch (Exception ex) {
			} finally {
				if (mCursor != null) {
					mCursor.close();
				}
			}
			if (companies.size() > 0) {
				return companies.get(0).getShortName();
			}
			return "未知";
		}
		
	
	/**
	 * Debug helper that logs every column of every company row, read through getString, with a
	 * separator line after each row; it returns nothing.
	 */
	public static void showCompanyInfo(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;

		try {
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME
					+ " order by " + FIELD_COMPANY_ID
					+ " desc", null);

			while (mCursor.moveToNext()) {
				int colCount = mCursor.getColumnCount();
				for (int i = 0; i < colCount; i++) {
					ToggleLog.d("showCompany", "key=" + mCursor.getColumnName(i) + "   value=" +  mCursor.getString(i));
				}
				ToggleLog.d("showCompany", "==================================================");
			}

		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}

		}

	}

	/**
	 * Logs the logo and number of every company and returns the logo of the last row read, the one
	 * with the lowest id, or null when the table is empty.
	 */
	public static String getAllCompanyLogoUrl(Context c) {
		String logoUrl = null;
		Cursor cursor = null;
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			cursor = db.rawQuery("select " + FIELD_COMPANY_LOGO + "," + FIELD_COMPANY_NUM + " from " + TABLE_COMPANY_NAME + " order by " + FIELD_COMPANY_ID + " desc", new String[] {});

			while (cursor.moveToNext()) {
				logoUrl = cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_LOGO));
				String comNumber = cursor.getString(cursor.getColumnIndex(FIELD_COMPANY_NUM));
				String tag = "logo";
				ToggleLog.d(tag, logoUrl);
				ToggleLog.d(tag, comNumber);
			}
			ToggleLog.d("logo", "-------------------------------------------");

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return logoUrl;
	}
		
			
	/**
	 * Maps the cursor's current row onto a new Company; if a column read throws, null is returned
	 * and the list-building callers add that null as an element.
	 */
	public static Company getCompany(Cursor mCursor) {
		Company company = new Company();
		try {
			company.setId(mCursor.getLong(mCursor
					.getColumnIndex(FIELD_COMPANY_ID)));
			company.setIdxChar(mCursor.getString(mCursor
					.getColumnIndex(FIELD_COMPANY_IDX)));
			company.setTopIdx(mCursor.getInt(mCursor
					.getColumnIndex(FIELD_COMPANY_TOPIDX)));
			company.setName(mCursor.getString(mCursor
					.getColumnIndex(FIELD_COMPAMY_NAME)));
			company.setNum(mCursor.getString(mCursor
					.getColumnIndex(FIELD_COMPANY_NUM)));
			company.setVersion(mCursor.getLong(mCursor
					.getColumnIndex(FIELD_COMPANY_VERSION)));
			company.setShortName(mCursor.getString(mCursor
					.getColumnIndex(FIELD_COMPANY_SHORTNAME)));
			company.setLogoUrl(mCursor.getString(mCursor
					.getColumnIndex(FIELD_COMPANY_LOGO)));

			company.setContact(mCursor.getString(mCursor
					.getColumnIndex(FIELD_COMPANY_CONTACT)));
			company.setAvailable(mCursor.getInt(mCursor
					.getColumnIndex(FIELD_COMPANY_AVAILABLE)));
			return company;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Returns only companies whose available column equals 1; no ORDER BY is given, so the order
	 * follows SQLite's scan order.
	 */
	public static List<Company> getAllCompanys(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<Company> companies = new ArrayList<Company>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where "+FIELD_COMPANY_AVAILABLE+" = 1", null);
			while (mCursor.moveToNext()) {
				companies.add(getCompany(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return companies;
	}

	/**
	 * nums is a comma-separated list of quoted numbers, such as 'a','b'; it is split into separate
	 * values and bound as parameters. A null nums throws inside the try and yields an empty list,
	 * and an empty string gives an empty IN list that matches nothing.
	 */
	public static List<Company> getCertinCompanys(Context c,String nums) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<Company> companies = new ArrayList<Company>();
		try {
			String[] numArgs = splitQuotedList(nums);
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME + " where "+FIELD_COMPANY_AVAILABLE + " = 1 and "+FIELD_COMPANY_NUM+" in ("+makePlaceholders(numArgs.length)+")", numArgs);
			while (mCursor.moveToNext()) {
				companies.add(getCompany(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return companies;
	}
	
	// 将形如 'a','b','c' 的列表拆分为各个值
	private static String[] splitQuotedList(String list) {
		// Splits on every comma, trims each part, drops empty parts, strips one pair of enclosing
		// single quotes and turns doubled quotes back into one. For example 'sf', 'o''b' ,,x
		// becomes sf, o'b and x. A comma inside a quoted value is still treated as a separator.
		List<String> values = new ArrayList<String>();
		for (String part : list.split(",")) {
			String v = part.trim();
			if (v.length() == 0) {
				continue;
			}
			// The length check keeps a lone quote character from being stripped to nothing; parts
			// without both enclosing quotes are kept as they are.
			if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1).replace("''", "'");
			}
			values.add(v);
		}
		return values.toArray(new String[values.size()]);
	}
	
	/**
	 * Maps a template row to JSON using the column names as keys. isDelete, lastModify and
	 * isModified are read as strings, so the JSON holds text for them; the opt getters in
	 * updateSmsTemplate still parse such numeric strings back into numbers.
	 */
	public static JSONObject getSmsTemplate(Cursor mCursor) {
			JSONObject data = new JSONObject();
			try {
				
				data.put("id", mCursor.getLong(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_ID)));
				data.put("checked", mCursor.getLong(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_CHECKED)));
				data.put("courierId", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_COURIER_ID)));
				data.put("createTime", mCursor.getLong(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_CREATE_TIME)));
				data.put("color", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_COLOR)));
				data.put("isDelete", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_IS_DELETE)));
				data.put("lastModify", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_LAST_MODIFY)));
				data.put("sms", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_SMS)));
				data.put("isModified", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_ISMODIFIED)));
				data.put("sort_index", mCursor.getLong(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_INDEX)));
				data.put("shared", mCursor.getInt(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_SHARE)));
				data.put("isSelected", mCursor.getInt(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_SELECTED)));
				
				data.put("type", mCursor.getInt(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_TYPE)));
				
				data.put("tid", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_TID)));
				data.put("ttitle", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_TTITLE)));
				data.put("tcontent", mCursor.getString(mCursor
						.getColumnIndex(FIELD_MSG_TEMPLATE_TCONTENT)));

				return data;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}
	
	/**
	 * A second template mapper used by getModifiedSmsTemplate: it also reads createTime as a
	 * string and leaves out isSelected, so its JSON differs from getSmsTemplate's output.
	 */
	public static JSONObject getSysDataSmsTemplate(Cursor mCursor) {
		JSONObject data = new JSONObject();
		try {
			
			data.put("id", mCursor.getLong(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_ID)));
			data.put("checked", mCursor.getLong(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_CHECKED)));
			data.put("courierId", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_COURIER_ID)));
			data.put("createTime", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_CREATE_TIME)));
			data.put("color", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_COLOR)));
			data.put("isDelete", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_IS_DELETE)));
			data.put("lastModify", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_LAST_MODIFY)));
			data.put("sms", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_SMS)));
			data.put("isModified", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_ISMODIFIED)));
			data.put("sort_index", mCursor.getLong(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_INDEX)));
			data.put("shared", mCursor.getInt(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_SHARE)));
			data.put("type", mCursor.getInt(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_TYPE)));
			data.put("tid", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_TID)));
			data.put("ttitle", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_TTITLE)));
			data.put("tcontent", mCursor.getString(mCursor
					.getColumnIndex(FIELD_MSG_TEMPLATE_TCONTENT)));
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

		
		/**
		 * Returns templates not flagged deleted and of type 0, highest sort index first and then
		 * highest id, so the most recently inserted template comes first.
		 */
		public static List<JSONObject> getAllSmsTemplateNotDelete(Context c) {
			DBHelper dbHelper = DBHelper.getInstance(c);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor mCursor = null;
			List<JSONObject> data = new ArrayList<JSONObject>();
			try {
				mCursor = db.rawQuery("select * from " + TABLE_MSG_TEMPLATE + " where "+DBHelper.FIELD_MSG_TEMPLATE_IS_DELETE + " != 1 and "+
				DBHelper.FIELD_MSG_TEMPLATE_TYPE+" = 0 order by " + FIELD_MSG_TEMPLATE_INDEX
				+ " desc,"+FIELD_MSG_TEMPLATE_ID+" desc", new String[] {});
				while (mCursor.moveToNext()) {
					data.add(getSmsTemplate(mCursor));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (mCursor != null) {
					mCursor.close();
				}
			}
			return data;
		}
		
		/**
		 * Returns the template with this id, or null when none exists or the query throws; the
		 * cursor is closed by finally even on the early return.
		 */
		public static JSONObject getSmsTemplate(Context c, long id) {
			DBHelper dbHelper = DBHelper.getInstance(c);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor mCursor = null;
			try {
				mCursor = db.rawQuery("select * from " + TABLE_MSG_TEMPLATE + " where "+DBHelper.FIELD_MSG_TEMPLATE_ID + " = ?", new String[] { "" + id });
				while (mCursor.moveToNext()) {
					return getSmsTemplate(mCursor);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (mCursor != null) {
					mCursor.close();
				}
			}
			return null;
		}
	
	/**
	 * Maps an orders row to JSON under the same keys insertPhoneOrder reads. courierId is read as
	 * a long from a VARCHAR column and status as a string although it is written with optLong;
	 * null is returned if any read throws.
	 */
	public static JSONObject getOrder(Cursor c) {
		JSONObject order = new JSONObject();
		try {
			order.put("id", c.getLong(c.getColumnIndex(FIELD_ORDER_ID)));
			order.put("courierId", c.getLong(c.getColumnIndex(FIELD_ORDER_COURIER_ID)));
			order.put("courierGuid", c.getString(c.getColumnIndex(FIEDL_ORDER_COURIER_GUID)));
			order.put("sendName", c.getString(c.getColumnIndex(FIELD_ORDER__SEND_NAME)));
			order.put("sendTel", c.getString(c.getColumnIndex(FIELD_ORDER__SEND_PHONE)));
			order.put("sendAddress", c.getString(c.getColumnIndex(FIELD_ORDER__SEND_ADDRESS)));
			order.put("recName", c.getString(c.getColumnIndex(FIELD_ORDER__RECIEVE_NAME)));
			order.put("recTel", c.getString(c.getColumnIndex(FIELD_ORDER__RECIEVE_PHONE)));
			order.put("recAddress", c.getString(c.getColumnIndex(FIELD_ORDER__RECIEVE_ADDRESS)));
			order.put("createTime", c.getLong(c.getColumnIndex(FIELD_ORDER__CREATE_TIME)));
			order.put("status", c.getString(c.getColumnIndex(FIELD_ORDER_STATUS)));
			order.put("number", c.getString(c.getColumnIndex(FIELD_ORDER_EXPRESS_NUM)));
			order.put("score1", c.getDouble(c.getColumnIndex(FIELD_ORDER_SCORE_SPEED)));
			order.put("score2", c.getDouble(c.getColumnIndex(FIELD_ORDER_SCORE_ATITUDE)));
			order.put("time", c.getLong(c.getColumnIndex(FIELD_ORDER__ACCEPT_TIME)));
			order.put("gotTime", c.getLong(c.getColumnIndex(FIELD_ORDER__GOT_TIME)));
			order.put("userId", c.getLong(c.getColumnIndex(FIELD_ORDER_USER_ID)));
			order.put("remark", c.getString(c.getColumnIndex(FIELD_ORDER__REMARK)));
			order.put("isModified", c.getLong(c.getColumnIndex(FIELD_ORDER_IS_MODIFIED)));
			order.put("pushToken", c.getString(c.getColumnIndex(FIELD_ORDER_PUSH_TOKEN)));
			order.put("isDelete", c.getLong(c.getColumnIndex(FIELD_ORDER_IS_DELETE)));
			order.put("commentTime", c.getLong(c.getColumnIndex(FIEDL_ORDER_COMMENT_TIME)));
			order.put("lastModify", c.getLong(c.getColumnIndex(FIEDL_ORDER_UPDATE_TIME)));
			order.put("state", c.getLong(c.getColumnIndex(FIEDL_ORDER_STATE)));
			order.put("userLogo", c.getString(c.getColumnIndex(FIELD_ORDER_USER_LOGO)));
			return order;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the order with this id or null; saveOrder uses the null result to choose insert over
	 * update.
	 */
	public static JSONObject getOrder(Context c, long id) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_NAME + " where " + FIELD_ORDER_ID + " = ?", new String[] { "" + id });
			while (mCursor.moveToNext()) {
				return getOrder(mCursor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return null;
	}
	
	/**
	 * Inserts into the orders table with the id taken from the JSON object; a null order throws
	 * inside the try and is only printed, and a duplicate id makes insert return -1, which is
	 * ignored.
	 */
	public static void insertPhoneOrder(Context c , JSONObject order){
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
		ContentValues cv = new ContentValues();
		cv.put(FIELD_ORDER_ID, order.optLong("id"));
		cv.put(FIELD_ORDER_COURIER_ID	,	order.optLong("courierId"));
		cv.put(FIEDL_ORDER_COURIER_GUID	,	order.optString("courierGuid"));
		cv.put(FIELD_ORDER__SEND_NAME	, order.optString("sendName"));
		cv.put(FIELD_ORDER__SEND_PHONE	, order.optString("sendTel"));
		cv.put(FIELD_ORDER__SEND_ADDRESS	, order.optString("sendAddress"));
		cv.put(FIELD_ORDER__RECIEVE_NAME	, order.optString("recName"));
		cv.put(FIELD_ORDER__RECIEVE_PHONE	, order.optString("recTel"));
		cv.put(FIELD_ORDER__RECIEVE_ADDRESS	, order.optString("recAddress"));
		cv.put(FIELD_ORDER__CREATE_TIME	, order.optLong("createTime"));
		cv.put(FIELD_ORDER_STATUS	, order.optLong("status"));
		cv.put(FIELD_ORDER_EXPRESS_NUM	, order.optString("number"));
		cv.put(FIELD_ORDER_SCORE_SPEED	, order.optDouble("score1"));
		cv.put(FIELD_ORDER_SCORE_ATITUDE	, order.optDouble("score2"));
		cv.put(FIELD_ORDER__ACCEPT_TIME	, order.optLong("time"));
		cv.put(FIELD_ORDER__GOT_TIME	, order.optLong("gotTime"));
		cv.put(FIELD_ORDER_USER_ID	,	order.optLong("userId"));
		cv.put(FIELD_ORDER__REMARK	,	order.optString("remark"));
		cv.put(FIELD_ORDER_IS_MODIFIED	, order.optLong("isModified"));
		cv.put(FIELD_ORDER_PUSH_TOKEN	, order.optString("pushToken"));
		cv.put(FIELD_ORDER_IS_DELETE	, order.optLong("isDelete"));
		cv.put(FIEDL_ORDER_COMMENT_TIME	, order.optLong("commentTime"));
		cv.put(FIEDL_ORDER_UPDATE_TIME	, order.optLong("lastModify"));

		cv.put(FIEDL_ORDER_STATE	, order.optLong("state"));
		cv.put(FIELD_ORDER_USER_LOGO	, order.optString("userLogo"));
		
		db.insert(TABLE_ORDER_NAME, null, cv);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns how many companies insertCompany handled without returning -1; that covers both new
	 * rows and updates, and an update that changed zero rows still counts. For three companies
	 * where one throws, the result is 2.
	 */
	public static int initCompanys(Context c,List<Company> companies){
		DBHelper dbHelper = DBHelper.getInstance(c);
		// Opens the database up front, creating or upgrading it, before the per-company writes
		// run.
		dbHelper.getWritableDatabase();
		int count = 0;
		for(int i=0;i<companies.size();i++)
		{
			long res = insertCompany(c, companies.get(i));
			if(res>-1)
				count ++;
		}
		
		return count;
	}
	
	/**
	 * Package-private; overwrites every orders column from the JSON object, so a missing key
	 * writes 0 or an empty string over the stored value. No exception is caught here; saveOrder
	 * catches what it throws.
	 */
	static void updateOrder(Context c, JSONObject order) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		long id = order.optLong("id");
		cv.put(FIELD_ORDER_ID, order.optLong("id"));
		cv.put(FIELD_ORDER_COURIER_ID,	order.optLong("courierId"));
		cv.put(FIEDL_ORDER_COURIER_GUID,	order.optString("courierGuid"));
		cv.put(FIELD_ORDER__SEND_NAME	, order.optString("sendName"));
		cv.put(FIELD_ORDER__SEND_PHONE	, order.optString("sendTel"));
		cv.put(FIELD_ORDER__SEND_ADDRESS	, order.optString("sendAddress"));
		cv.put(FIELD_ORDER__RECIEVE_NAME	, order.optString("recName"));
		cv.put(FIELD_ORDER__RECIEVE_PHONE	, order.optString("recTel"));
		cv.put(FIELD_ORDER__RECIEVE_ADDRESS	, order.optString("recAddress"));
		cv.put(FIELD_ORDER__CREATE_TIME	, order.optLong("createTime"));
		cv.put(FIELD_ORDER_STATUS	, order.optLong("status"));
		cv.put(FIELD_ORDER_EXPRESS_NUM	, order.optString("number"));
		cv.put(FIELD_ORDER_SCORE_SPEED	, order.optDouble("score1"));
		cv.put(FIELD_ORDER_SCORE_ATITUDE	, order.optDouble("score2"));
		cv.put(FIELD_ORDER__ACCEPT_TIME	, order.optLong("time"));
		cv.put(FIELD_ORDER__GOT_TIME	, order.optLong("gotTime"));
		cv.put(FIELD_ORDER_USER_ID	,	order.optLong("userId"));
		cv.put(FIELD_ORDER__REMARK	,	order.optString("remark"));
		cv.put(FIELD_ORDER_IS_MODIFIED	, order.optLong("isModified"));
		cv.put(FIELD_ORDER_PUSH_TOKEN	, order.optString("pushToken"));
		cv.put(FIELD_ORDER_IS_DELETE	, order.optLong("isDelete"));
		cv.put(FIEDL_ORDER_COMMENT_TIME	, order.optLong("commentTime"));
		cv.put(FIEDL_ORDER_UPDATE_TIME	, order.optLong("lastModify"));

		cv.put(FIEDL_ORDER_STATE	, order.optLong("state"));
		
		cv.put(FIELD_ORDER_USER_LOGO	, order.optString("userLogo"));
		db.update(DBHelper.TABLE_ORDER_NAME, cv, DBHelper.FIELD_ORDER_ID + " = ? ", new String[] { id + "" });
	}
	
	/**
	 * Upsert by JSON id: update when getOrder finds a row, insert otherwise; exceptions are
	 * printed and swallowed.
	 */
	public static void saveOrder(Context context, JSONObject data) {
		try {
			JSONObject old = getOrder(context, data.optLong("id"));
			if (old != null) {
				updateOrder(context, data);
			} else {
				insertPhoneOrder(context, data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Returns at most limit templates flagged isModified = 1, mapped through
	 * getSysDataSmsTemplate. The limit is added to the SQL as a number; 0 returns nothing and a
	 * negative value removes the bound in SQLite.
	 */
	public static List<JSONObject> getModifiedSmsTemplate(Context c,int limit)
	{
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_MSG_TEMPLATE + " where " + FIELD_MSG_TEMPLATE_ISMODIFIED
					+ " = 1 limit " + limit, new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getSysDataSmsTemplate(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	/**
	 * Returns at most limit orders flagged isModified = 1, with the same limit handling as
	 * getModifiedSmsTemplate.
	 */
	public static List<JSONObject> getModifiedPhoneOrders(Context c, int limit)
	{
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_NAME + " where " + FIELD_ORDER_IS_MODIFIED
					+ " = 1 limit " + limit, new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getOrder(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Returns every template row, including deleted ones and every type, in no set order.
	 */
	public static List<JSONObject> getAllSmsTemplate(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_MSG_TEMPLATE, new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getSmsTemplate(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Returns orders whose state is not 2, newest create time first; rows with a NULL state are
	 * excluded too, although insertPhoneOrder always writes a state through optLong.
	 */
	public static List<JSONObject> getAllOrders(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_NAME + " where "+FIEDL_ORDER_STATE+" != 2 order by " + FIELD_ORDER__CREATE_TIME
					+ " desc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getOrder(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}

	/**
	 * The state is bound as a string, but the state column has integer affinity, so SQLite
	 * compares it numerically and 1 matches rows stored as 1.
	 */
	public static List<JSONObject> getMyOrderByState(Context c, int state) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_NAME + " where "+FIEDL_ORDER_STATE+" = ? order by " + FIELD_ORDER__CREATE_TIME
					+ " desc", new String[] {""+state});
			while (mCursor.moveToNext()) {
				data.add(getOrder(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}

	
	/**
	 * Because the loop keeps overwriting data and the rows are ordered by create time descending,
	 * the template returned is the oldest selected, non-deleted one. An empty JSON object, not
	 * null, comes back when none is selected.
	 */
	public static JSONObject getSelectedSmsTemplate(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		JSONObject data = new JSONObject();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_MSG_TEMPLATE + " where "+FIELD_MSG_TEMPLATE_SELECTED+" = 1 and "+DBHelper.FIELD_MSG_TEMPLATE_IS_DELETE + " != 1 order by " + FIELD_MSG_TEMPLATE_CREATE_TIME
					+ " desc", new String[] {});
			while (mCursor.moveToNext()) {
				data = getSmsTemplate(mCursor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	public static void unCheckSelectedSmsTemplate(Context c,long id)
	{
		// Clears isSelected on whatever template getSelectedSmsTemplate reports. When none is
		// selected that object is empty, optLong gives 0, and the update matches only a template
		// with id 0.
		JSONObject old = getSelectedSmsTemplate(c);
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String tmp = FIELD_MSG_TEMPLATE_SELECTED + " = 0 ";
		db.execSQL("update " + TABLE_MSG_TEMPLATE + " set " + tmp + " where " + FIELD_MSG_TEMPLATE_ID + " = ?", new Object[] { old.optLong("id") });
	}
	
	//清除模板的修改标记
	public static void unModifySmsTemplate(Context c,long id)
	{
		// Once the flag is 0, getModifiedSmsTemplate no longer returns this template.
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String tmp = FIELD_MSG_TEMPLATE_ISMODIFIED+ " = 0 ";
		db.execSQL("update " + TABLE_MSG_TEMPLATE + " set " + tmp + " where " + FIELD_MSG_TEMPLATE_ID + " = ?", new Object[] { id });
	}
	
	/**
	 * Clears the order's isModified flag so getModifiedPhoneOrders stops returning it.
	 */
	public static void unModifyPhoneOrders(Context c,long id)
	{
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String tmp = FIELD_ORDER_IS_MODIFIED+ " = 0 ";
		db.execSQL("update " + TABLE_ORDER_NAME + " set " + tmp + " where " + FIELD_ORDER_ID + " = ?", new Object[] { id });
	}
	/**
	 * Removes the template row outright rather than setting isDelete.
	 */
	public static void deleteSmsTemplate(Context c,long id)
	{
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_MSG_TEMPLATE + " where "+FIELD_MSG_TEMPLATE_ID + " = ?", new Object[]{id});
	}
	public static void deletePhoneOrder(Context c,long id)
	{
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_NAME + " where "+FIELD_ORDER_ID + " = ?", new Object[]{id});
	}
	
	/**
	 * Returns the largest template lastModify, or 0 when the table is empty, because max() over no
	 * rows gives NULL and the cursor reads NULL as 0.
	 */
	public static long getMaxUtSmsTemplate(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		long ut = 0;
		try {
			mCursor = db.rawQuery("select max(" + FIELD_MSG_TEMPLATE_LAST_MODIFY
					+ ") as ut from " + TABLE_MSG_TEMPLATE, new String[] {});
			while (mCursor.moveToNext()) {
				ut = mCursor.getLong(mCursor.getColumnIndex("ut"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return ut;
	}
	
	/**
	 * Returns the largest sort index, 0 for an empty table; insertSmsTemplate adds 1 to it for
	 * each new template.
	 */
	public static long getMaxIndexTemplate(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		long ut = 0;
		try {
			mCursor = db.rawQuery("select max(" + FIELD_MSG_TEMPLATE_INDEX
					+ ") as ut from " + TABLE_MSG_TEMPLATE, new String[] {});
			while (mCursor.moveToNext()) {
				ut = mCursor.getLong(mCursor.getColumnIndex("ut"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return ut;
	}
	
	/**
	 * Returns the largest lastModify in orders, 0 when the table is empty.
	 */
	public static long getPhoneOrdersMaxUt(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		long ut = 0;
		try {
			mCursor = db.rawQuery("select max(" + FIEDL_ORDER_UPDATE_TIME
					+ ") as ut from " + TABLE_ORDER_NAME, new String[] {});
			while (mCursor.moveToNext()) {
				ut = mCursor.getLong(mCursor.getColumnIndex("ut"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return ut;
	}
	
	/**
	 * Returns the largest group id in the SMS history, 0 when the table is empty.
	 */
	public static long getMaxGroupIdSmsHistoryItem(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		long ut = 0;
		try {
			mCursor = db.rawQuery("select max(" + FIELD_SMS_HIS_ITEM_GROUPID
					+ ") as ut from " + TABLE_SMS_HIS_ITEM, new String[] {});
			while (mCursor.moveToNext()) {
				ut = mCursor.getLong(mCursor.getColumnIndex("ut"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return ut;
	}
	
	
	/**
	 * Writes into orders_export, not orders. getOrderContentValues sets no id, so SQLite assigns a
	 * new row id, and calling this twice with the same JSON creates two rows.
	 */
	public static void insertOrder(Context context, JSONObject order) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.insert(TABLE_ORDER_EXPORT_NAME, null, getOrderContentValues(order));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	
	/**
	 * Overwrites the mapped export columns of the row whose id matches the JSON id; message is not
	 * part of the mapped values and keeps its stored value.
	 */
	public static void updateExportOrder(Context context, JSONObject order) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id = order.optLong("id");
		db.update(TABLE_ORDER_EXPORT_NAME, getOrderContentValues(order), FIELD_EXPORT_ID + " = ?  ", new String[] { id + "" });
	}
	
	/**
	 * Changes only weight and number of the export row with this id.
	 */
	public static void updateExportOrder(Context context, String weight, String number, long id) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_WEIGHT, weight);
		cv.put(FIELD_EXPORT_NUMBER, number);
		db.update(TABLE_ORDER_EXPORT_NAME, cv, FIELD_EXPORT_ID + " = ?  ", new String[] { id + "" });
	}
	
	/**
	 * Same two-column change as the export version, applied to orders_input.
	 */
	public static void updateInputOrder(Context context, String weight, String number, long id) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_WEIGHT, weight);
		cv.put(FIELD_EXPORT_NUMBER, number);
		db.update(TABLE_ORDER_INPUT_NAME, cv, FIELD_EXPORT_ID + " = ?  ", new String[] { id + "" });
	}
	
	/**
	 * Sets message on every export row with this number, whatever its company number.
	 */
	public static void updateExportOrder(Context context, String number, String message) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_MESSAGE, message);
		db.update(TABLE_ORDER_EXPORT_NAME, cv, FIELD_EXPORT_NUMBER + " = ?  ", new String[] { number });
	}
	
	/**
	 * Same message update keyed by number, applied to orders_input.
	 */
	public static void updateInputOrder(Context context, String number, String message) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_MESSAGE, message);
		db.update(TABLE_ORDER_INPUT_NAME, cv, FIELD_EXPORT_NUMBER + " = ?  ", new String[] { number });
	}
	
	public static void saveExportOrder(Context context, JSONObject data) {
		try {
			// The lookup uses number and company number, but updateExportOrder then matches on the
			// id inside data, so a data object without an id updates nothing even when a row was
			// found.
			JSONObject old = getOrderExport(context, data.optString("kuaidinum"), data.optString("companynumber"));
			if (old != null) {
				updateExportOrder(context, data);
			} else {
				insertOrder(context, data);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Inserts each order into orders_export inside one transaction, skipping any whose number and
	 * company number pair already exists. Because the lookups run on the same connection inside
	 * the open transaction, rows inserted earlier in the batch are visible, so repeated pairs
	 * within one batch are inserted once.
	 */
	public static void saveOrderBatch(Context context, ArrayList<JSONObject> data) {
		if (data == null || data.isEmpty()) {
			return;
		}
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (JSONObject order : data) {
				JSONObject old = getOrderExport(context, order.optString("kuaidinum"), order.optString("companynumber"));
				if (old != null) {
					continue;
				}
				ContentValues cv = getOrderContentValues(order);
				
				// Logs every key and value of the row about to be inserted, then a separator,
				// before the insert runs.
				Set<String> keys = cv.keySet();
				for (String key : keys) {
					ToggleLog.d("cvcv", "key=" + key + "   value=" + cv.getAsString(key));
				}
				ToggleLog.d("cvcv", "--------------------");
				
				
				db.insert(TABLE_ORDER_EXPORT_NAME, null, cv);
			}
			// Marks the transaction successful only after every order is processed; if anything
			// throws first, endTransaction in finally rolls back every insert of this batch and
			// the exception reaches the caller.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return;
	}
	
	/**
	 * Inserts a minimal export row with state 0; its company number stays NULL, so getOrderExport
	 * with a company number never matches it, while the number-only lookup does.
	 */
	public static void saveExportOrder(Context context, String weight, String number) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_NUMBER, number);
		cv.put(FIELD_EXPORT_WEIGHT, weight);
		cv.put(FIELD_EXPORT_STATE,0);
		db.insert(TABLE_ORDER_EXPORT_NAME, null, cv);
	}
	
	/**
	 * Same minimal insert with state 0, into orders_input.
	 */
	public static void saveInputOrder(Context context, String weight, String number) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_NUMBER, number);
		cv.put(FIELD_EXPORT_WEIGHT, weight);
		cv.put(FIELD_EXPORT_STATE,0);
		db.insert(TABLE_ORDER_INPUT_NAME, null, cv);
	}
	
	private static ContentValues getOrderContentValues(JSONObject order) {
		// Maps the JSON keys to export columns, leaving out id and message; missing keys become an
		// empty string or 0.
		ContentValues cv = new ContentValues();
		cv.put(FIELD_EXPORT_NUMBER, order.optString("kuaidinum"));
		cv.put(FIELD_EXPORT_COMPANYNUMBER, order.optString("companynumber"));
		cv.put(FIELD_EXPORT_COMPANYNAME, order.optString("companyname"));
		cv.put(FIELD_EXPORT_COMPANYLOGO, order.optString("companylogo"));
		cv.put(FIELD_EXPORT_WEIGHT, order.optString("weight"));
		cv.put(FIELD_EXPORT_CREATE_TIME, order.optLong("createtime"));
		cv.put(FIELD_EXPORT_COURIER_ID, order.optString("courierid"));
		cv.put(FIELD_EXPORT_UPDATE_TIME, order.optLong("updatetime"));
		cv.put(FIELD_EXPORT_ISMODIFIED, order.optLong("ismodified"));
		cv.put(FIELD_EXPORT_STATE, order.optInt("state"));
		cv.put(FIELD_EXPORT_ISDELETE, order.optInt("isdelete"));
		return cv;
	}
	
	/**
	 * Maps an export row to JSON including id and message, under the same keys
	 * getOrderContentValues reads, so rows round-trip through update.
	 */
	public static JSONObject getOrderExport(Cursor c) {
		JSONObject order = new JSONObject();
		try {
			order.put("id", c.getLong(c.getColumnIndex(FIELD_EXPORT_ID)));
			order.put("kuaidinum", c.getString(c.getColumnIndex(FIELD_EXPORT_NUMBER)));
			order.put("companynumber", c.getString(c.getColumnIndex(FIELD_EXPORT_COMPANYNUMBER)));
			order.put("message", c.getString(c.getColumnIndex(FIELD_EXPORT_MESSAGE)));
			order.put("companyname", c.getString(c.getColumnIndex(FIELD_EXPORT_COMPANYNAME)));
			order.put("companylogo", c.getString(c.getColumnIndex(FIELD_EXPORT_COMPANYLOGO)));
			order.put("weight", c.getString(c.getColumnIndex(FIELD_EXPORT_WEIGHT)));
			order.put("createtime", c.getLong(c.getColumnIndex(FIELD_EXPORT_CREATE_TIME)));
			order.put("courierid", c.getString(c.getColumnIndex(FIELD_EXPORT_COURIER_ID)));
			order.put("updatetime", c.getLong(c.getColumnIndex(FIELD_EXPORT_UPDATE_TIME)));
			order.put("ismodified", c.getInt(c.getColumnIndex(FIELD_EXPORT_ISMODIFIED)));
			order.put("state", c.getInt(c.getColumnIndex(FIELD_EXPORT_STATE)));
			order.put("isdelete", c.getInt(c.getColumnIndex(FIELD_EXPORT_ISDELETE)));
			return order;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same mapping as getOrderExport, applied to orders_input rows, whose columns are identical.
	 */
	public static JSONObject getOrderInput(Cursor c) {
		JSONObject order = new JSONObject();
		try {
			order.put("id", c.getLong(c.getColumnIndex(FIELD_EXPORT_ID)));
			order.put("kuaidinum", c.getString(c.getColumnIndex(FIELD_EXPORT_NUMBER)));
			order.put("companynumber", c.getString(c.getColumnIndex(FIELD_EXPORT_COMPANYNUMBER)));
			order.put("message", c.getString(c.getColumnIndex(FIELD_EXPORT_MESSAGE)));
			order.put("companyname", c.getString(c.getColumnIndex(FIELD_EXPORT_COMPANYNAME)));
			order.put("companylogo", c.getString(c.getColumnIndex(FIELD_EXPORT_COMPANYLOGO)));
			order.put("weight", c.getString(c.getColumnIndex(FIELD_EXPORT_WEIGHT)));
			order.put("createtime", c.getLong(c.getColumnIndex(FIELD_EXPORT_CREATE_TIME)));
			order.put("courierid", c.getString(c.getColumnIndex(FIELD_EXPORT_COURIER_ID)));
			order.put("updatetime", c.getLong(c.getColumnIndex(FIELD_EXPORT_UPDATE_TIME)));
			order.put("ismodified", c.getInt(c.getColumnIndex(FIELD_EXPORT_ISMODIFIED)));
			order.put("state", c.getInt(c.getColumnIndex(FIELD_EXPORT_STATE)));
			order.put("isdelete", c.getInt(c.getColumnIndex(FIELD_EXPORT_ISDELETE)));
			return order;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the first export row matching both number and company number, or null. number is
	 * joined with an empty string, so a null number is sent as the text null.
	 */
	public static JSONObject getOrderExport(Context c, String number, String comNumber) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where "+ FIELD_EXPORT_NUMBER + " = ? and " + FIELD_EXPORT_COMPANYNUMBER + " = ?", new String[] { "" + number, comNumber });
			while (mCursor.moveToNext()) {
				return getOrderExport(mCursor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return null;
	}
	
	/**
	 * Returns the first export row with this number whatever its company, or null.
	 */
	public static JSONObject getOrderExport(Context c, String number) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where "+ FIELD_EXPORT_NUMBER + " = ?", new String[] { number });
			while (mCursor.moveToNext()) {
				return getOrderExport(mCursor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return null;
	}
	
	/**
	 * Returns at most limit export rows flagged ismodified = 1; the limit is added to the SQL as a
	 * number.
	 */
	public static List<JSONObject> getModifiedOrders(Context c, int limit) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_ISMODIFIED + " = 1 limit " + limit, new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getOrderExport(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Returns export rows with state 0; the ORDER BY names createTime, which SQLite resolves to
	 * the createtime column because column names are case-insensitive, so rows come newest first.
	 */
	public static List<JSONObject> getAllExportOrders(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where "+FIELD_EXPORT_STATE+" = 0 order by " + FIELD_ORDER__CREATE_TIME
					+ " desc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getOrderExport(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Same state-0 listing, newest first, read from orders_input through getOrderInput.
	 */
	public static List<JSONObject> getAllInputOrders(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_INPUT_NAME + " where "+FIELD_EXPORT_STATE+" = 0 order by " + FIELD_ORDER__CREATE_TIME
					+ " desc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getOrderInput(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Returns the number of export rows for this company number, read through getCount; 0 when
	 * none match or the query throws.
	 */
	public static int getOrdersByCompanyNumber(Context c, String companyNumber) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		int ret = 0;
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where "+FIELD_EXPORT_COMPANYNUMBER+" = ? order by "+ FIELD_ORDER__CREATE_TIME
					+ " desc", new String[] { companyNumber });
			if (mCursor!= null) {
				ret = mCursor.getCount();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return ret;
	}
	
	/**
	 * Returns every export row for this company number, newest create time first, with no state
	 * filter.
	 */
	public static List<JSONObject> getRelativeOrdersByCompanyNumber(Context c,String companyNumber) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " where "+FIELD_EXPORT_COMPANYNUMBER+" = ? order by "+ FIELD_ORDER__CREATE_TIME
					+ " desc", new String[] { companyNumber });
			while (mCursor.moveToNext()) {
				data.add(getOrderExport(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Reads every export row ordered by id descending and returns the first, the row with the
	 * highest id, or null when the table is empty.
	 */
	public static JSONObject getMyOrderLastOne(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_ORDER_EXPORT_NAME + " order by " + FIELD_EXPORT_ID + " desc", null);
			while (mCursor.moveToNext()) {
				data.add(getOrderExport(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		if (data.size() > 0) {
			return data.get(0);
		}
		return null;
	}
	
	/**
	 * Clears the ismodified flag of one export row so getModifiedOrders stops returning it.
	 */
	public static void unModify(Context context,long id)
	{
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("update "+TABLE_ORDER_EXPORT_NAME + " set " + FIELD_EXPORT_ISMODIFIED + " = 0 where " + FIELD_EXPORT_ID + " = ?", new Object[]{id});
	}
	
	/**
	 * Hard delete of one export row by id.
	 */
	public static void deleteOrder(Context context,long id)
	{
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_ID + " = ?", new String[]{"" + id});
	}

	/**
	 * Deletes every export row with this number, across all company numbers.
	 */
	public static void deleteExportOrderByKuaidiNum(Context context, String number) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_NUMBER + " = ?", new String[] { number });
		return;
	}
	
	/**
	 * Deletes every input row with this number, across all company numbers.
	 */
	public static void deleteInputOrderByKuaidiNum(Context context, String number) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_INPUT_NAME + " where " + FIELD_EXPORT_NUMBER + " = ?", new String[] { number });
		return;
	}
	
	/**
	 * Empties orders_export.
	 */
	public static void deleteAllExportOrder(Context context) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME);
		return;
	}
	
	/**
	 * Empties orders_input.
	 */
	public static void deleteAllInputOrder(Context context) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_INPUT_NAME);
		return;
	}
	
	/**
	 * The NOT IN list holds exactly one bound value, so this deletes every export row whose number
	 * differs from the given one; rows with a NULL number survive because NOT IN yields NULL for
	 * them.
	 */
	public static void deleteAllExportOrder(Context context, String number) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_EXPORT_NAME + " where " + FIELD_EXPORT_NUMBER + " not in (?)", new String[] { number });
		return;
	}
	
	/**
	 * Same single-value NOT IN delete on orders_input; only rows with the given number or a NULL
	 * number remain.
	 */
	public static void deleteAllInputOrder(Context context, String number) {
		DBHelper dbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_ORDER_INPUT_NAME + " where " + FIELD_EXPORT_NUMBER + " not in (?)", new String[] { number });
		return;
	}
	
	
	/**
	 * Returns the largest export updatetime, 0 when the table is empty.
	 */
	public static long getMaxUt(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		long ut = 0;
		try {
			mCursor = db.rawQuery("select max(" + FIELD_EXPORT_UPDATE_TIME
					+ ") as ut from " + TABLE_ORDER_EXPORT_NAME, new String[] {});
			while (mCursor.moveToNext()) {
				ut = mCursor.getLong(mCursor.getColumnIndex("ut"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return ut;
	}
	
	public static void saveToGetAlotData(Context c,String expid,String price,String number,String weight,String visitfee,String transfee,String otherfee ,String sign,String valinspay, String freight) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The create time comes from the device clock at the moment of the call, not from the
		// caller.
		final long createTime = System.currentTimeMillis();
		try{
		ContentValues cv = new ContentValues();
		cv.put(FIELD_GET_A_LOT_EXPID, expid);
		cv.put(FIELD_GET_A_LOT_PRICE	,	price);
		cv.put(FIELD_GET_A_LOT_NUMBER	,	number);
		cv.put(FIELD_GET_A_LOT_WEIGHT	, weight);
		cv.put(FIELD_GET_A_LOT_TRANSFEE	, transfee);
		cv.put(FIELD_GET_A_LOT_VISITFEE	, visitfee);
		cv.put(FIELD_GET_A_LOT_OTHERFEE	, otherfee);
		
		cv.put(FIELD_GET_A_LOT_SIGN	, sign);
		cv.put(FIELD_GET_A_LOT_VALINSPAY	, valinspay);
		cv.put(FIELD_GET_A_LOT_FREIGHT	, freight);
		
		cv.put(FIELD_GET_A_LOT_CT, createTime);
		// Always inserts a new row; the same expid saved twice gives two rows, and
		// deleteGetALotOrderByExpid removes both.
		db.insert(TABLE_GET_A_LOT, null, cv);
		}catch(Exception e){
			e.printStackTrace();
		}
		return;
	}
	
	/**
	 * Returns batch pickup rows in id order, which for rows inserted here is insertion order.
	 */
	public static List<JSONObject> getAllGetALotOrders(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_GET_A_LOT + " order by " + FIELD_GET_A_LOT_ID
					+ " asc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getOrderGetALot(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Maps a batch row to JSON without id or createtime; expid is read with getLong from a text
	 * column, so an expid that is not numeric comes back as 0.
	 */
	private static JSONObject getOrderGetALot(Cursor c) {
		JSONObject order = new JSONObject();
		try {
			order.put("expid", c.getLong(c.getColumnIndex(FIELD_GET_A_LOT_EXPID)));
			order.put("price", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_PRICE)));
			order.put("number", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_NUMBER)));
			order.put("weight", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_WEIGHT)));
			order.put("transfee", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_TRANSFEE)));
			order.put("visitfee", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_VISITFEE)));
			order.put("otherfee", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_OTHERFEE)));
			
			order.put("sign", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_SIGN)));
			order.put("valinspay", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_VALINSPAY)));
			order.put("freight", c.getString(c.getColumnIndex(FIELD_GET_A_LOT_FREIGHT)));
			
			 return order;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}



	/**
	 * Empties the batch pickup table.
	 */
	public static void deleteAllGetALotOrder(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_GET_A_LOT);
		return;
	}
	
	/**
	 * Updates price, weight and the three fee columns on every batch row with this expid; other
	 * columns keep their values.
	 */
	public static void updateToGetAlotData(Context c,String expid,String price,String number,String weight,String visitfee,String transfee,String otherfee ,String sign) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
		ContentValues cv = new ContentValues();
		cv.put(FIELD_GET_A_LOT_PRICE	,	price);
		cv.put(FIELD_GET_A_LOT_WEIGHT	, weight);
		cv.put(FIELD_GET_A_LOT_TRANSFEE	, transfee);
		cv.put(FIELD_GET_A_LOT_VISITFEE	, visitfee);
		cv.put(FIELD_GET_A_LOT_OTHERFEE	, otherfee);
		// The where clause spells out the expid column name as a literal, which equals
		// FIELD_GET_A_LOT_EXPID.
		db.update(TABLE_GET_A_LOT, cv , "expid = ?" , new String[]{expid});
		}catch(Exception e){
			e.printStackTrace();
		}
		return;
	}
	
	/**
	 * Deletes every batch row with this expid.
	 */
	public static void deleteGetALotOrderByExpid(Context c ,String expid){
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_GET_A_LOT + " where "+FIELD_GET_A_LOT_EXPID + " = ?", new String[]{expid});
	}
	
	//根据numbers,查询对应的shortName
	public static String getShortNameByComcode(Context c, String comcode) {
		// Returns the short name of the highest-id company with this number, or a fixed fallback
		// label when none matches; query exceptions are swallowed silently.
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		
		List<Company> companies = new ArrayList<Company>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME
					+ " where " + FIELD_COMPANY_NUM + " = ? order by " + FIELD_COMPANY_ID
					+ " desc", new String[] { comcode });

			while (mCursor.moveToNext()) {
				companies.add(getCompany(mCursor));
			}

		} catch (Exception ex) {

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}

		}
		if(companies.size()>0) {
			return companies.get(0).getShortName();
		}
		return "未知";
	}
	
	/**
	 * Returns the logo URL of the highest-id company with this number; when none matches it
	 * returns a non-null empty string rather than null.
	 */
	public static String getLogoUrlByComcode(Context c, String comcode) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		
		List<Company> companies = new ArrayList<Company>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_COMPANY_NAME
					+ " where " + FIELD_COMPANY_NUM + " = ? order by " + FIELD_COMPANY_ID
					+ " desc", new String[] { comcode });

			while (mCursor.moveToNext()) {
				companies.add(getCompany(mCursor));
			}

		} catch (Exception ex) {

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}

		}
		if(companies.size()>0) {
			return companies.get(0).getLogoUrl();
		}
		return "";
	}
	
	public static String[] getShortNameAndLogoByComcode(Context c, String comcode) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		
		try {
			// No ORDER BY is given, so when several companies share the number, which row supplies
			// the pair is left to SQLite.
			mCursor = db.rawQuery("select t." + FIELD_COMPANY_SHORTNAME + ",t." + FIELD_COMPANY_LOGO + " from " + TABLE_COMPANY_NAME + " t where t." + FIELD_COMPANY_NUM + " = ?", new String[]{comcode});
			// moveToFirst already fails on an empty result, so the count check adds no case; the
			// array holds the short name first and the logo second.
			if(mCursor != null && mCursor.moveToFirst()
					&& mCursor.getCount() > 0){
				return new String[]{mCursor.getString(0), mCursor.getString(1)};
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}

		}
		
		// With no match or on error the result is still a two-element array, holding two nulls.
		return new String[]{null, null};
	}
	/**
	 * Returns one logo per requested code, in the codes' input order, with null where no company
	 * has that code; when several rows share a code the map keeps the last one read. The input
	 * holds codes separated by quote-comma-quote, as in a','b, which gives codes a and b.
	 */
	public static List<String> getLogoUrlByComCode(Context c, String comCode){
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		
		List<String> logoUrlList = new ArrayList<String>();
		
		Map<String,String> companyMap = new HashMap<String,String>();
		try {
			// comCode 形如 a','b','c,拆分后作为参数绑定
			String [] comCodes = comCode.split("','");
			mCursor = db.rawQuery("select t." + FIELD_COMPANY_LOGO + " ,t." + FIELD_COMPANY_NUM +" from " + TABLE_COMPANY_NAME + " t where t." + FIELD_COMPANY_NUM + "  in (" + makePlaceholders(comCodes.length) + ")", comCodes);

			while (mCursor.moveToNext()) {
				companyMap.put(mCursor.getString(1), mCursor.getString(0));
			}
			for(String code:comCodes){
				// Looking codes up in the map keeps the result aligned with the input positions
				// rather than with the order SQL returned the rows.
				logoUrlList.add(companyMap.get(code));
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return logoUrlList;
	}
	
	/**
	 * Appends one stamp row per call; expid arrives as a string and is stored in an INTEGER
	 * column, so numeric text is saved as a number.
	 */
	public static void saveStamp(Context c, String expid,String senderPhone, String senderName, int printStatus) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
		ContentValues cv = new ContentValues();
		cv.put(FIELD_STAMP_SENDER_PHONE, senderPhone);
		cv.put(FIELD_STAMP_EXPID	,	expid);
		cv.put(FIELD_STAMP_SENDER_NAME , senderName);
		cv.put(FIELD_STAMP_PRINT_STATUS , printStatus);
		db.insert(TABLE_STAMP, null, cv);
		}catch(Exception e){
			e.printStackTrace();
		}
		return;
	}
	/**
	 * Returns every stamp row in id order, which for rows inserted here is insertion order.
	 */
	public static List<JSONObject> getAllStamp(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_STAMP + " order by " + FIELD_STAMP_ID
					+ " asc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getStamp(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	/**
	 * Maps a stamp row to JSON with phone, name and print status only; id and expid are not
	 * included.
	 */
	private static JSONObject getStamp(Cursor c) {
		JSONObject order = new JSONObject();
		try {
			order.put("senderPhone", c.getString(c.getColumnIndex(FIELD_STAMP_SENDER_PHONE)));
			order.put("senderName", c.getString(c.getColumnIndex(FIELD_STAMP_SENDER_NAME)));
			order.put("printStatus", c.getInt(c.getColumnIndex(FIELD_STAMP_PRINT_STATUS)));
			 return order;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	/**
	 * Empties the stamp table.
	 */
	public static void deleteAllStamp(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_STAMP);
		return;
	}
	
	/**
	 * True when any stamp row has this expid. The INTEGER column makes SQLite compare the bound
	 * string numerically, so 123 matches a stored 123. Returns false on no match or error.
	 */
	public static boolean checkIfInPrintDB(Context context, String expid){
		DBHelper keydbHelper = DBHelper.getInstance(context);
		SQLiteDatabase db = keydbHelper.getWritableDatabase();
		Cursor cursor = null;
		try{
			cursor = db.rawQuery("select * from " + TABLE_STAMP + " where "+ FIELD_STAMP_EXPID + " = ?", new String[]{expid});
			if(cursor.moveToNext()){
				return true;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return false;
	}
	
	/**
	 * Appends one quick pickup row; errors are printed and the row is skipped.
	 */
	public static void saveGetQuickOrder(Context c, String name, String kuaidinum, String weight, String price){
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
		ContentValues cv = new ContentValues();
		cv.put(FIELD_GET_QUICK_NAME, name);
		cv.put(FIELD_GET_QUICK_KUAIDINUM,kuaidinum);
		cv.put(FIELD_GET_QUICK_WEIGHT , weight);
		cv.put(FIELD_GET_QUICK_PRICE , price);
		db.insert(TABLE_GET_QUICK, null, cv);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns every quick pickup row in id order, which for rows inserted here is insertion order.
	 */
	public static List<JSONObject> getAllGetQuick(Context c) {
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor mCursor = null;
		List<JSONObject> data = new ArrayList<JSONObject>();
		try {
			mCursor = db.rawQuery("select * from " + TABLE_GET_QUICK + " order by " + FIELD_GET_QUICK_ID
					+ " asc", new String[] {});
			while (mCursor.moveToNext()) {
				data.add(getGetQuick(mCursor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Maps a quick pickup row to JSON with name, number, weight and price; the id is not included.
	 */
	private static JSONObject getGetQuick(Cursor c) {
		JSONObject order = new JSONObject();
		try {
			order.put("name" , c.getString(c.getColumnIndex(FIELD_GET_QUICK_NAME)));
			order.put("kuaidinum" , c.getString(c.getColumnIndex(FIELD_GET_QUICK_KUAIDINUM)));
			order.put("weight" , c.getString(c.getColumnIndex(FIELD_GET_QUICK_WEIGHT)));
			order.put("price" , c.getString(c.getColumnIndex(FIELD_GET_QUICK_PRICE)));
			 return order;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Empties the quick pickup table.
	 */
	public static void deleteAllGetQuick(Context c){
		DBHelper dbHelper = DBHelper.getInstance(c);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from " + TABLE_GET_QUICK);
	}
	
	//stamp stuff
	private static String getStampCreateString(){
		// Stamp DDL for new files, with expid already present so a fresh file matches one that ran
		// upgrade steps 6 and 7.
		String stamp = "CREATE TABLE IF NOT EXISTS " + TABLE_STAMP +"("
				+ FIELD_STAMP_ID + "  INTEGER PRIMARY KEY,"
				+ FIELD_STAMP_SENDER_PHONE + " VARCHAR,"
				+ FIELD_STAMP_SENDER_NAME + " VARCHAR,"
				+ FIELD_STAMP_EXPID + " INTEGER,"
				+ FIELD_STAMP_PRINT_STATUS + " INTEGER"+")";
		return stamp;
	}

}
