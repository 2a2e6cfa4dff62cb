/*
 * Sets up the app's Room database for schema version 4, covering six tables. Room calls
 * createOpenHelper to get a helper whose callback creates the tables on a fresh file, checks their
 * shape after creation or migration, and on open stores the connection and starts change tracking.
 * createInvalidationTracker registers the same six table names so observers learn of writes to
 * them. The DAO accessors each build their implementation once and share it, all locking on this
 * database object. clearAllTables empties every table in one transaction and then compacts the
 * file.
 */
package com.eltara.courier.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eltara.courier.db.room.dao.LoginUserDao;
import com.eltara.courier.db.room.dao.LoginUserDao_Impl;
import com.eltara.courier.db.room.dao.PDOScanBillDao;
import com.eltara.courier.db.room.dao.PDOScanBillDao_Impl;
import com.eltara.courier.db.room.dao.ScanPickUpDao;
import com.eltara.courier.db.room.dao.ScanPickUpDao_Impl;
import com.eltara.courier.db.room.dao.ScanQuickPaymentDao;
import com.eltara.courier.db.room.dao.ScanQuickPaymentDao_Impl;
import com.eltara.courier.db.room.dao.StampRecordDao;
import com.eltara.courier.db.room.dao.StampRecordDao_Impl;
import com.eltara.courier.db.room.dao.TraceLocationDao;
import com.eltara.courier.db.room.dao.TraceLocationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. Each DAO field below is volatile because its accessor reads it without
 * holding a lock.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierDatabase_Impl extends CourierDatabase {
  // Null until loginUserDao() first runs. Volatile so a thread taking the unlocked fast path sees
  // an instance that another thread has fully built.
  private volatile LoginUserDao _loginUserDao;

  // Filled lazily by scanPickUpDao(). Stays null until that first call.
  private volatile ScanPickUpDao _scanPickUpDao;

  // Filled lazily by scanQuickPaymentDao().
  private volatile ScanQuickPaymentDao _scanQuickPaymentDao;

  // Filled lazily by stampRecordDao().
  private volatile StampRecordDao _stampRecordDao;

  // Filled lazily by traceLocationDao().
  private volatile TraceLocationDao _traceLocationDao;

  // Filled lazily by pdoScanBillDao().
  private volatile PDOScanBillDao _pDOScanBillDao;

  // Builds the helper but does not open the file. The callback passed in decides how tables are
  // created, validated and migrated when the file is first opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for version 4. The two strings passed after it are the identity hash
    // and the legacy hash. On open, RoomOpenHelper compares them with the hash stored in
    // room_master_table and throws on a mismatch, so any schema change must update both those
    // strings and the INSERT in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mobile is the primary key, so login_user holds at most one row per mobile. How a second
        // insert of the same mobile is handled depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_user` (`mobile` TEXT NOT NULL, `avatar` TEXT, `login_time` INTEGER NOT NULL, PRIMARY KEY(`mobile`))");
        // AUTOINCREMENT means SQLite never reuses an _id, even after rows are deleted. The highest
        // id is kept in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_pick_up` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `express_id` TEXT, `weight` TEXT, `visit_fee` TEXT, `trans_fee` TEXT, `other_fee` TEXT, `price` TEXT, `number` TEXT, `valinspay` TEXT, `freight` TEXT, `sign` TEXT, `user_name` TEXT, `user_phone` TEXT, `has_paid` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_pick_up_user_id` ON `scan_pick_up` (`user_id`)");
        // The unique index makes two rows with the same non-null number conflict. SQLite treats
        // NULLs as distinct here, so several rows may have a null number.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_pick_up_number` ON `scan_pick_up` (`number`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_pick_up_express_id` ON `scan_pick_up` (`express_id`)");
        // A composite index serves lookups on user_name alone or on user_name and user_phone
        // together. It does not help a lookup on user_phone alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_pick_up_user_name_user_phone` ON `scan_pick_up` (`user_name`, `user_phone`)");
        // stamp_record is keyed by its text exp_id and has no secondary indexes. That matches the
        // empty index set that onValidateSchema expects for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stamp_record` (`exp_id` TEXT NOT NULL, `courier_id` TEXT, `sender_mobile` TEXT, `sender_name` TEXT, `print_status` INTEGER NOT NULL, `weight` TEXT, `freight` TEXT, `stamp_id` TEXT, `express_num` TEXT, `extra` TEXT, `pay_status` INTEGER NOT NULL, `save_time` INTEGER NOT NULL, `scan_target` INTEGER NOT NULL, PRIMARY KEY(`exp_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_quick_payment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `express_id` TEXT, `weight` TEXT, `price` TEXT, `kuaidinum` TEXT, `receive_name` TEXT, `receive_phone` TEXT, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_quick_payment_user_id` ON `scan_quick_payment` (`user_id`)");
        // kuaidinum must be unique among non-null values, in the same way as number in
        // scan_pick_up.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_quick_payment_kuaidinum` ON `scan_quick_payment` (`kuaidinum`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_quick_payment_express_id` ON `scan_quick_payment` (`express_id`)");
        // In pdo_scan_bill it is express_id that is unique, while number only gets a plain index.
        // This is the reverse of scan_pick_up.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdo_scan_bill` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `express_id` TEXT, `customer_id` TEXT, `weight` TEXT, `price` TEXT, `number` TEXT, `freight` TEXT, `user_name` TEXT, `user_phone` TEXT, `receive_name` TEXT, `receive_phone` TEXT, `create_time` INTEGER NOT NULL, `kdtype` INTEGER NOT NULL, `optStatus` INTEGER NOT NULL, `optRss` INTEGER NOT NULL, `extra` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_user_id` ON `pdo_scan_bill` (`user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_customer_id` ON `pdo_scan_bill` (`customer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_number` ON `pdo_scan_bill` (`number`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pdo_scan_bill_express_id` ON `pdo_scan_bill` (`express_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_user_name_user_phone` ON `pdo_scan_bill` (`user_name`, `user_phone`)");
        // The column is spelled `Latitude` with a capital L. onValidateSchema expects exactly that
        // spelling, so renaming it needs both places changed together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trace` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courier_id` TEXT, `longitude` REAL NOT NULL, `Latitude` REAL NOT NULL, `time` INTEGER NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL)");
        // room_master_table holds the schema's identity hash in a single row with a fixed id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the stored hash each time the tables are created. The value
        // must equal the identity hash given to RoomOpenHelper, or the next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de0868264b7dd34793a4bd13262c8a1c')");
      }

      // Used on destructive fallback. It drops the six entity tables but keeps room_master_table.
      // createAllTables runs afterwards and rewrites the hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `login_user`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_pick_up`");
        _db.execSQL("DROP TABLE IF EXISTS `stamp_record`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_quick_payment`");
        _db.execSQL("DROP TABLE IF EXISTS `pdo_scan_bill`");
        _db.execSQL("DROP TABLE IF EXISTS `trace`");
        // mCallbacks is null when no callbacks were added on the builder. The loop hands each
        // callback the database after the drop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when a new database file is created, after createAllTables. It just forwards to
      // the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before tracker setup and callbacks run, so code reached from
        // them can already use the database.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection so that writes to the tracked tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any Migration. It removes FTS sync triggers so that migrations run against
      // tables without them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after tables are created or migrated. For each table in turn it builds the expected
      // TableInfo, reads the actual one from the file with TableInfo.read, and compares them. The
      // first difference returns an invalid result whose message shows both shapes, and
      // RoomOpenHelper then refuses to open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 3 matches the three columns of login_user.
        final HashMap<String, TableInfo.Column> _columnsLoginUser = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, notNull, primary-key position, default value and
        // origin. Position 1 marks the first key column, 0 marks a column outside the key, and a
        // null default means none.
        _columnsLoginUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 1, null, 1));
        _columnsLoginUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsLoginUser.put("login_time", new TableInfo.Column("login_time", "INTEGER", true, 0, null, 1));
        // Both expected sets are empty, so login_user must have no foreign keys and no indexes to
        // pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginUser = new TableInfo("login_user", _columnsLoginUser, _foreignKeysLoginUser, _indicesLoginUser);
        final TableInfo _existingLoginUser = TableInfo.read(_db, "login_user");
        // equals compares the column map, the foreign keys and the indexes. An extra column or a
        // changed NOT NULL flag in the file is enough to fail.
        if (!_infoLoginUser.equals(_existingLoginUser)) {
          return new RoomOpenHelper.ValidationResult(false, "login_user(com.eltara.courier.db.room.entity.LoginUser).\n"
                  + " Expected:\n" + _infoLoginUser + "\n"
                  + " Found:\n" + _existingLoginUser);
        }
        // Sixteen columns, with _id as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsScanPickUp = new HashMap<String, TableInfo.Column>(16);
        _columnsScanPickUp.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsScanPickUp.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("express_id", new TableInfo.Column("express_id", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("visit_fee", new TableInfo.Column("visit_fee", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("trans_fee", new TableInfo.Column("trans_fee", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("other_fee", new TableInfo.Column("other_fee", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("valinspay", new TableInfo.Column("valinspay", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("freight", new TableInfo.Column("freight", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, 1));
        _columnsScanPickUp.put("has_paid", new TableInfo.Column("has_paid", "INTEGER", true, 0, null, 1));
        _columnsScanPickUp.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanPickUp = new HashSet<TableInfo.ForeignKey>(0);
        // These expected indexes must mirror the CREATE INDEX statements exactly, in name, unique
        // flag, column order and ASC order.
        final HashSet<TableInfo.Index> _indicesScanPickUp = new HashSet<TableInfo.Index>(4);
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        // unique=true here matches the CREATE UNIQUE INDEX on number. Dropping UNIQUE in only one
        // of the two places makes validation fail.
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_number", true, Arrays.asList("number"), Arrays.asList("ASC")));
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_express_id", false, Arrays.asList("express_id"), Arrays.asList("ASC")));
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_user_name_user_phone", false, Arrays.asList("user_name", "user_phone"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoScanPickUp = new TableInfo("scan_pick_up", _columnsScanPickUp, _foreignKeysScanPickUp, _indicesScanPickUp);
        final TableInfo _existingScanPickUp = TableInfo.read(_db, "scan_pick_up");
        if (!_infoScanPickUp.equals(_existingScanPickUp)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_pick_up(com.eltara.courier.db.room.entity.ScanPickUpBillData).\n"
                  + " Expected:\n" + _infoScanPickUp + "\n"
                  + " Found:\n" + _existingScanPickUp);
        }
        // Thirteen columns. exp_id is NOT NULL and is the primary key at position 1.
        final HashMap<String, TableInfo.Column> _columnsStampRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsStampRecord.put("exp_id", new TableInfo.Column("exp_id", "TEXT", true, 1, null, 1));
        _columnsStampRecord.put("courier_id", new TableInfo.Column("courier_id", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("sender_mobile", new TableInfo.Column("sender_mobile", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("print_status", new TableInfo.Column("print_status", "INTEGER", true, 0, null, 1));
        _columnsStampRecord.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("freight", new TableInfo.Column("freight", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("stamp_id", new TableInfo.Column("stamp_id", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("express_num", new TableInfo.Column("express_num", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        _columnsStampRecord.put("pay_status", new TableInfo.Column("pay_status", "INTEGER", true, 0, null, 1));
        _columnsStampRecord.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, 1));
        _columnsStampRecord.put("scan_target", new TableInfo.Column("scan_target", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStampRecord = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set matches stamp_record having no CREATE INDEX statements.
        final HashSet<TableInfo.Index> _indicesStampRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStampRecord = new TableInfo("stamp_record", _columnsStampRecord, _foreignKeysStampRecord, _indicesStampRecord);
        final TableInfo _existingStampRecord = TableInfo.read(_db, "stamp_record");
        if (!_infoStampRecord.equals(_existingStampRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "stamp_record(com.eltara.courier.db.room.entity.StampRecord).\n"
                  + " Expected:\n" + _infoStampRecord + "\n"
                  + " Found:\n" + _existingStampRecord);
        }
        // Nine columns for scan_quick_payment. Only create_time, besides _id, is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsScanQuickPayment = new HashMap<String, TableInfo.Column>(9);
        _columnsScanQuickPayment.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsScanQuickPayment.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("express_id", new TableInfo.Column("express_id", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("kuaidinum", new TableInfo.Column("kuaidinum", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("receive_name", new TableInfo.Column("receive_name", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("receive_phone", new TableInfo.Column("receive_phone", "TEXT", false, 0, null, 1));
        _columnsScanQuickPayment.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanQuickPayment = new HashSet<TableInfo.ForeignKey>(0);
        // Three expected indexes. Only kuaidinum is unique.
        final HashSet<TableInfo.Index> _indicesScanQuickPayment = new HashSet<TableInfo.Index>(3);
        _indicesScanQuickPayment.add(new TableInfo.Index("index_scan_quick_payment_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesScanQuickPayment.add(new TableInfo.Index("index_scan_quick_payment_kuaidinum", true, Arrays.asList("kuaidinum"), Arrays.asList("ASC")));
        _indicesScanQuickPayment.add(new TableInfo.Index("index_scan_quick_payment_express_id", false, Arrays.asList("express_id"), Arrays.asList("ASC")));
        final TableInfo _infoScanQuickPayment = new TableInfo("scan_quick_payment", _columnsScanQuickPayment, _foreignKeysScanQuickPayment, _indicesScanQuickPayment);
        final TableInfo _existingScanQuickPayment = TableInfo.read(_db, "scan_quick_payment");
        if (!_infoScanQuickPayment.equals(_existingScanQuickPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_quick_payment(com.eltara.courier.db.room.entity.ScanQuickPaymentData).\n"
                  + " Expected:\n" + _infoScanQuickPayment + "\n"
                  + " Found:\n" + _existingScanQuickPayment);
        }
        // Seventeen columns. kdtype, optStatus and optRss are INTEGER NOT NULL, so entity fields
        // mapped to them must be primitive-like and never null.
        final HashMap<String, TableInfo.Column> _columnsPdoScanBill = new HashMap<String, TableInfo.Column>(17);
        _columnsPdoScanBill.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsPdoScanBill.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("express_id", new TableInfo.Column("express_id", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("freight", new TableInfo.Column("freight", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("receive_name", new TableInfo.Column("receive_name", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("receive_phone", new TableInfo.Column("receive_phone", "TEXT", false, 0, null, 1));
        _columnsPdoScanBill.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsPdoScanBill.put("kdtype", new TableInfo.Column("kdtype", "INTEGER", true, 0, null, 1));
        _columnsPdoScanBill.put("optStatus", new TableInfo.Column("optStatus", "INTEGER", true, 0, null, 1));
        _columnsPdoScanBill.put("optRss", new TableInfo.Column("optRss", "INTEGER", true, 0, null, 1));
        _columnsPdoScanBill.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdoScanBill = new HashSet<TableInfo.ForeignKey>(0);
        // Five expected indexes, which must match the five CREATE INDEX statements for
        // pdo_scan_bill.
        final HashSet<TableInfo.Index> _indicesPdoScanBill = new HashSet<TableInfo.Index>(5);
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_customer_id", false, Arrays.asList("customer_id"), Arrays.asList("ASC")));
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_number", false, Arrays.asList("number"), Arrays.asList("ASC")));
        // express_id is the only unique index on this table, matching the CREATE UNIQUE INDEX
        // statement for it.
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_express_id", true, Arrays.asList("express_id"), Arrays.asList("ASC")));
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_user_name_user_phone", false, Arrays.asList("user_name", "user_phone"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPdoScanBill = new TableInfo("pdo_scan_bill", _columnsPdoScanBill, _foreignKeysPdoScanBill, _indicesPdoScanBill);
        final TableInfo _existingPdoScanBill = TableInfo.read(_db, "pdo_scan_bill");
        if (!_infoPdoScanBill.equals(_existingPdoScanBill)) {
          return new RoomOpenHelper.ValidationResult(false, "pdo_scan_bill(com.eltara.courier.db.room.entity.PDOScanBillData).\n"
                  + " Expected:\n" + _infoPdoScanBill + "\n"
                  + " Found:\n" + _existingPdoScanBill);
        }
        // Seven columns for trace. All columns except courier_id are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTrace = new HashMap<String, TableInfo.Column>(7);
        _columnsTrace.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTrace.put("courier_id", new TableInfo.Column("courier_id", "TEXT", false, 0, null, 1));
        _columnsTrace.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTrace.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0, null, 1));
        _columnsTrace.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsTrace.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
        _columnsTrace.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrace = new HashSet<TableInfo.ForeignKey>(0);
        // trace has no indexes, so any index added to the file without updating this set fails
        // validation.
        final HashSet<TableInfo.Index> _indicesTrace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrace = new TableInfo("trace", _columnsTrace, _foreignKeysTrace, _indicesTrace);
        final TableInfo _existingTrace = TableInfo.read(_db, "trace");
        if (!_infoTrace.equals(_existingTrace)) {
          return new RoomOpenHelper.ValidationResult(false, "trace(com.eltara.courier.db.room.entity.TraceLocation).\n"
                  + " Expected:\n" + _infoTrace + "\n"
                  + " Found:\n" + _existingTrace);
        }
        // Reached only when all six tables match, in the order checked above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "de0868264b7dd34793a4bd13262c8a1c", "5eafbeabf835ebbe4329c3c7188972e9");
    // The database file is named by configuration.name. With SupportSQLiteOpenHelper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so another SQLite implementation can be
    // plugged in. The helper opens the file lazily on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the six tables by these exact names. Observers and DAO queries that name other
  // tables will not be notified of changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_user","scan_pick_up","stamp_record","scan_quick_payment","pdo_scan_bill","trace");
  }

  // Deletes every row from the six tables but keeps their schema.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so either all six tables are emptied or, on failure, none are.
      super.beginTransaction();
      // DELETE without WHERE does not reset sqlite_sequence, so new AUTOINCREMENT ids continue
      // after the old highest value.
      _db.execSQL("DELETE FROM `login_user`");
      _db.execSQL("DELETE FROM `scan_pick_up`");
      _db.execSQL("DELETE FROM `stamp_record`");
      _db.execSQL("DELETE FROM `scan_quick_payment`");
      _db.execSQL("DELETE FROM `pdo_scan_bill`");
      _db.execSQL("DELETE FROM `trace`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, and it rolls back if
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log contents into the main file. The returned cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables is called within runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room uses this
  // map to check that the needed converters were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LoginUserDao.class, LoginUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScanPickUpDao.class, ScanPickUpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScanQuickPaymentDao.class, ScanQuickPaymentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StampRecordDao.class, StampRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TraceLocationDao.class, TraceLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PDOScanBillDao.class, PDOScanBillDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are used, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist, so only migrations added on the builder apply when moving to
  // version 4.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array gives a fixed-size empty list, so callers cannot add to
    // it.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read returns quickly once the DAO exists. Otherwise
  // the code locks on this database, which all six accessors share.
  @Override
  public LoginUserDao loginUserDao() {
    if (_loginUserDao != null) {
      return _loginUserDao;
    } else {
      synchronized(this) {
        // Checks again under the lock because another thread may have created the DAO between the
        // first check and taking the lock. Without this, two instances could be built.
        if(_loginUserDao == null) {
          _loginUserDao = new LoginUserDao_Impl(this);
        }
        // Returns while still holding the lock, so the caller gets the single shared instance.
        return _loginUserDao;
      }
    }
  }

  // Same lazy pattern as loginUserDao, using the same lock on this database.
  @Override
  public ScanPickUpDao scanPickUpDao() {
    if (_scanPickUpDao != null) {
      return _scanPickUpDao;
    } else {
      synchronized(this) {
        if(_scanPickUpDao == null) {
          _scanPickUpDao = new ScanPickUpDao_Impl(this);
        }
        return _scanPickUpDao;
      }
    }
  }

  // Same lazy pattern. The first caller builds ScanQuickPaymentDao_Impl and later callers skip the
  // lock.
  @Override
  public ScanQuickPaymentDao scanQuickPaymentDao() {
    if (_scanQuickPaymentDao != null) {
      return _scanQuickPaymentDao;
    } else {
      synchronized(this) {
        if(_scanQuickPaymentDao == null) {
          _scanQuickPaymentDao = new ScanQuickPaymentDao_Impl(this);
        }
        return _scanQuickPaymentDao;
      }
    }
  }

  // Same lazy pattern for the stamp_record DAO.
  @Override
  public StampRecordDao stampRecordDao() {
    if (_stampRecordDao != null) {
      return _stampRecordDao;
    } else {
      synchronized(this) {
        if(_stampRecordDao == null) {
          _stampRecordDao = new StampRecordDao_Impl(this);
        }
        return _stampRecordDao;
      }
    }
  }

  // Same lazy pattern for the trace table's DAO.
  @Override
  public TraceLocationDao traceLocationDao() {
    if (_traceLocationDao != null) {
      return _traceLocationDao;
    } else {
      synchronized(this) {
        if(_traceLocationDao == null) {
          _traceLocationDao = new TraceLocationDao_Impl(this);
        }
        return _traceLocationDao;
      }
    }
  }

  // Same lazy pattern. Note that the field name _pDOScanBillDao differs in case from the method
  // name.
  @Override
  public PDOScanBillDao pdoScanBillDao() {
    if (_pDOScanBillDao != null) {
      return _pDOScanBillDao;
    } else {
      synchronized(this) {
        if(_pDOScanBillDao == null) {
          _pDOScanBillDao = new PDOScanBillDao_Impl(this);
        }
        return _pDOScanBillDao;
      }
    }
  }
}
