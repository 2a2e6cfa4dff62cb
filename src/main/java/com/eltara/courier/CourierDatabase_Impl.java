/*
 * Defines the SQLite schema of six tables (login_user, scan_pick_up, stamp_record,
 * scan_quick_payment, pdo_scan_bill, trace) and the open-time logic that creates, drops, validates
 * and observes them through Room. createOpenHelper hands a RoomOpenHelper delegate to the
 * configured SQLite factory; that delegate creates the tables on a fresh file, drops them when a
 * destructive migration is chosen, and on every open checks the live tables against the expected
 * column and index layout. The tracker from createInvalidationTracker watches the same six tables,
 * clearAllTables empties them in one transaction, and the six DAO accessors each build their
 * implementation once, lazily, and reuse it.
 */
package com.eltara.courier;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eltara.courier.pdo.model.dao.PDOScanBillDao;
import com.eltara.courier.pdo.model.dao.PDOScanBillDao_Impl;
import com.eltara.courier.receive.scan.model.dao.ScanPickUpDao;
import com.eltara.courier.receive.scan.model.dao.ScanPickUpDao_Impl;
import com.eltara.courier.receive.scan.model.dao.ScanQuickPaymentDao;
import com.eltara.courier.receive.scan.model.dao.ScanQuickPaymentDao_Impl;
import com.eltara.courier.receive.scan.model.dao.StampRecordDao;
import com.eltara.courier.receive.scan.model.dao.StampRecordDao_Impl;
import com.eltara.courier.trace.TraceLocationDao;
import com.eltara.courier.trace.TraceLocationDao_Impl;
import com.eltara.courier.user.login.model.dao.LoginUserDao;
import com.eltara.courier.user.login.model.dao.LoginUserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class; every DAO accessor and the schema handling for the abstract
 * CourierDatabase live here, and it is the instance passed to each DAO implementation.
 */
@SuppressWarnings("unchecked")
public final class CourierDatabase_Impl extends CourierDatabase {
  /**
   * Each DAO field starts null and is filled on first use by its accessor below; volatile makes a
   * fully built DAO visible to other threads that skip the lock in the unsynchronized null check.
   */
  private volatile LoginUserDao _loginUserDao;

  private volatile ScanPickUpDao _scanPickUpDao;

  private volatile ScanQuickPaymentDao _scanQuickPaymentDao;

  private volatile StampRecordDao _stampRecordDao;

  private volatile TraceLocationDao _traceLocationDao;

  private volatile PDOScanBillDao _pDOScanBillDao;

  /**
   * Builds the open helper that Room uses for every connection, combining the schema delegate
   * below with the name, context and factory from the supplied configuration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to the Delegate is the schema version; when a file on disk has a different
    // version, RoomOpenHelper runs migrations or, if the configuration allows it, falls back to
    // dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by mobile, so there is at most one row per mobile number, and mobile may not be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_user` (`mobile` TEXT NOT NULL, `avatar` TEXT, `login_time` INTEGER NOT NULL, PRIMARY KEY(`mobile`))");
        // Fee, weight and price values are stored as TEXT rather than numbers; _id is
        // AUTOINCREMENT, so SQLite does not reuse ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_pick_up` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `express_id` TEXT, `weight` TEXT, `visit_fee` TEXT, `trans_fee` TEXT, `other_fee` TEXT, `price` TEXT, `number` TEXT, `valinspay` TEXT, `freight` TEXT, `sign` TEXT, `user_name` TEXT, `user_phone` TEXT, `has_paid` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_pick_up_user_id` ON `scan_pick_up` (`user_id`)");
        // Unique index: a second row with the same number breaks the constraint, and the insert's
        // conflict strategy decides whether it fails or replaces. SQLite still allows many rows
        // whose number is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_pick_up_number` ON `scan_pick_up` (`number`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_pick_up_express_id` ON `scan_pick_up` (`express_id`)");
        // Composite index ordered (user_name, user_phone): it serves filters on user_name alone or
        // on both columns, but not on user_phone alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_pick_up_user_name_user_phone` ON `scan_pick_up` (`user_name`, `user_phone`)");
        // Keyed by the text exp_id instead of a row id; this table has no secondary indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stamp_record` (`exp_id` TEXT NOT NULL, `courier_id` TEXT, `sender_mobile` TEXT, `sender_name` TEXT, `print_status` INTEGER NOT NULL, `weight` TEXT, `freight` TEXT, `stamp_id` TEXT, `express_num` TEXT, `extra` TEXT, `pay_status` INTEGER NOT NULL, `save_time` INTEGER NOT NULL, `scan_target` INTEGER NOT NULL, PRIMARY KEY(`exp_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_quick_payment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `express_id` TEXT, `weight` TEXT, `price` TEXT, `kuaidinum` TEXT, `receive_name` TEXT, `receive_phone` TEXT, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_quick_payment_user_id` ON `scan_quick_payment` (`user_id`)");
        // Uniqueness here is on kuaidinum, while express_id is only indexed for lookups and may
        // repeat.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scan_quick_payment_kuaidinum` ON `scan_quick_payment` (`kuaidinum`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_quick_payment_express_id` ON `scan_quick_payment` (`express_id`)");
        // Here express_id is the unique column and number is merely indexed, which is the reverse
        // of scan_pick_up, where number is unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdo_scan_bill` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `express_id` TEXT, `customer_id` TEXT, `weight` TEXT, `price` TEXT, `number` TEXT, `freight` TEXT, `user_name` TEXT, `user_phone` TEXT, `receive_name` TEXT, `receive_phone` TEXT, `create_time` INTEGER NOT NULL, `kdtype` INTEGER NOT NULL, `optStatus` INTEGER NOT NULL, `optRss` INTEGER NOT NULL, `extra` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_user_id` ON `pdo_scan_bill` (`user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_customer_id` ON `pdo_scan_bill` (`customer_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_number` ON `pdo_scan_bill` (`number`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pdo_scan_bill_express_id` ON `pdo_scan_bill` (`express_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pdo_scan_bill_user_name_user_phone` ON `pdo_scan_bill` (`user_name`, `user_phone`)");
        // Column names are case-sensitive for validation: Latitude is spelled with a capital L
        // here and in onValidateSchema, and both must change together or validation will fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trace` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courier_id` TEXT, `longitude` REAL NOT NULL, `Latitude` REAL NOT NULL, `time` INTEGER NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL)");
        // Room's bookkeeping table holds one row, id 42, whose identity_hash is compared with the
        // first hash handed to RoomOpenHelper when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that single row, so re-running creation never adds a second
        // hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de0868264b7dd34793a4bd13262c8a1c')");
      }

      // Used on destructive migration: it drops the six entity tables but leaves
      // room_master_table, whose row createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `login_user`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_pick_up`");
        _db.execSQL("DROP TABLE IF EXISTS `stamp_record`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_quick_payment`");
        _db.execSQL("DROP TABLE IF EXISTS `pdo_scan_bill`");
        _db.execSQL("DROP TABLE IF EXISTS `trace`");
        // mCallbacks is null when no callback was registered on the builder, so the loop is
        // guarded; each registered callback learns that data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on a brand-new file and only forwards the event to registered
      // callbacks.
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
        // The open database is stored before tracker setup and before callbacks run, so both
        // already see a usable mDatabase.
        mDatabase = _db;
        // Prepares change tracking on this connection; the InvalidationTracker from
        // createInvalidationTracker depends on this step to report writes to the six tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, this removes the triggers Room uses to keep FTS tables in sync, so
      // migration steps can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after a migration; validation of the resulting schema happens in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, this builds the expected TableInfo, reads the real one from the
      // file and compares them. The first mismatch returns false with a message naming the table
      // and entity class plus both layouts, and Room then refuses to open the database. Only when
      // all six match does it return true.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity matches the column count, here 3.
        final HashMap<String, TableInfo.Column> _columnsLoginUser = new HashMap<String, TableInfo.Column>(3);
        // Arguments: name, declared type, not-null flag, position in the primary key (1 = first
        // key column, 0 = not part of the key), no default value, and an origin marker saying the
        // column comes from the entity.
        _columnsLoginUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginUser.put("login_time", new TableInfo.Column("login_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginUser = new TableInfo("login_user", _columnsLoginUser, _foreignKeysLoginUser, _indicesLoginUser);
        final TableInfo _existingLoginUser = TableInfo.read(_db, "login_user");
        // A single differing property, such as a column that now allows NULL or a missing index,
        // makes the whole table mismatch.
        if (! _infoLoginUser.equals(_existingLoginUser)) {
          return new RoomOpenHelper.ValidationResult(false, "login_user(com.eltara.courier.user.login.model.po.LoginUser).\n"
                  + " Expected:\n" + _infoLoginUser + "\n"
                  + " Found:\n" + _existingLoginUser);
        }
        // scan_pick_up has 16 columns; the checks go in the same order as the CREATE statements
        // above.
        final HashMap<String, TableInfo.Column> _columnsScanPickUp = new HashMap<String, TableInfo.Column>(16);
        _columnsScanPickUp.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("express_id", new TableInfo.Column("express_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("visit_fee", new TableInfo.Column("visit_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("trans_fee", new TableInfo.Column("trans_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("other_fee", new TableInfo.Column("other_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("valinspay", new TableInfo.Column("valinspay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("freight", new TableInfo.Column("freight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // has_paid and create_time are the only not-null columns besides _id, matching INTEGER NOT
        // NULL in the CREATE statement.
        _columnsScanPickUp.put("has_paid", new TableInfo.Column("has_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanPickUp.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanPickUp = new HashSet<TableInfo.ForeignKey>(0);
        // The four expected indexes mirror the four CREATE INDEX statements; only
        // index_scan_pick_up_number is marked unique.
        final HashSet<TableInfo.Index> _indicesScanPickUp = new HashSet<TableInfo.Index>(4);
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_user_id", false, Arrays.asList("user_id")));
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_number", true, Arrays.asList("number")));
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_express_id", false, Arrays.asList("express_id")));
        _indicesScanPickUp.add(new TableInfo.Index("index_scan_pick_up_user_name_user_phone", false, Arrays.asList("user_name","user_phone")));
        final TableInfo _infoScanPickUp = new TableInfo("scan_pick_up", _columnsScanPickUp, _foreignKeysScanPickUp, _indicesScanPickUp);
        final TableInfo _existingScanPickUp = TableInfo.read(_db, "scan_pick_up");
        if (! _infoScanPickUp.equals(_existingScanPickUp)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_pick_up(com.eltara.courier.receive.scan.model.po.ScanPickUpBillData).\n"
                  + " Expected:\n" + _infoScanPickUp + "\n"
                  + " Found:\n" + _existingScanPickUp);
        }
        // stamp_record has 13 columns, and its key column exp_id is the one TEXT column marked not
        // null.
        final HashMap<String, TableInfo.Column> _columnsStampRecord = new HashMap<String, TableInfo.Column>(13);
        _columnsStampRecord.put("exp_id", new TableInfo.Column("exp_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("courier_id", new TableInfo.Column("courier_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("sender_mobile", new TableInfo.Column("sender_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("print_status", new TableInfo.Column("print_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("freight", new TableInfo.Column("freight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("stamp_id", new TableInfo.Column("stamp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("express_num", new TableInfo.Column("express_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("pay_status", new TableInfo.Column("pay_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("save_time", new TableInfo.Column("save_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampRecord.put("scan_target", new TableInfo.Column("scan_target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStampRecord = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set is expected because stamp_record is created without indexes.
        final HashSet<TableInfo.Index> _indicesStampRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStampRecord = new TableInfo("stamp_record", _columnsStampRecord, _foreignKeysStampRecord, _indicesStampRecord);
        final TableInfo _existingStampRecord = TableInfo.read(_db, "stamp_record");
        if (! _infoStampRecord.equals(_existingStampRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "stamp_record(com.eltara.courier.receive.scan.model.po.StampRecord).\n"
                  + " Expected:\n" + _infoStampRecord + "\n"
                  + " Found:\n" + _existingStampRecord);
        }
        // scan_quick_payment has 9 columns; create_time is its only not-null column apart from
        // _id.
        final HashMap<String, TableInfo.Column> _columnsScanQuickPayment = new HashMap<String, TableInfo.Column>(9);
        _columnsScanQuickPayment.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("express_id", new TableInfo.Column("express_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("kuaidinum", new TableInfo.Column("kuaidinum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("receive_name", new TableInfo.Column("receive_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("receive_phone", new TableInfo.Column("receive_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanQuickPayment.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanQuickPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanQuickPayment = new HashSet<TableInfo.Index>(3);
        _indicesScanQuickPayment.add(new TableInfo.Index("index_scan_quick_payment_user_id", false, Arrays.asList("user_id")));
        // Unique flag true mirrors the UNIQUE INDEX on kuaidinum; changing one side without the
        // other breaks validation.
        _indicesScanQuickPayment.add(new TableInfo.Index("index_scan_quick_payment_kuaidinum", true, Arrays.asList("kuaidinum")));
        _indicesScanQuickPayment.add(new TableInfo.Index("index_scan_quick_payment_express_id", false, Arrays.asList("express_id")));
        final TableInfo _infoScanQuickPayment = new TableInfo("scan_quick_payment", _columnsScanQuickPayment, _foreignKeysScanQuickPayment, _indicesScanQuickPayment);
        final TableInfo _existingScanQuickPayment = TableInfo.read(_db, "scan_quick_payment");
        if (! _infoScanQuickPayment.equals(_existingScanQuickPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_quick_payment(com.eltara.courier.receive.scan.model.po.ScanQuickPaymentData).\n"
                  + " Expected:\n" + _infoScanQuickPayment + "\n"
                  + " Found:\n" + _existingScanQuickPayment);
        }
        // pdo_scan_bill has 17 columns, four of them INTEGER NOT NULL besides _id.
        final HashMap<String, TableInfo.Column> _columnsPdoScanBill = new HashMap<String, TableInfo.Column>(17);
        _columnsPdoScanBill.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("express_id", new TableInfo.Column("express_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("freight", new TableInfo.Column("freight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("receive_name", new TableInfo.Column("receive_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("receive_phone", new TableInfo.Column("receive_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("kdtype", new TableInfo.Column("kdtype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // optStatus and optRss keep their mixed-case names exactly as in the CREATE statement.
        _columnsPdoScanBill.put("optStatus", new TableInfo.Column("optStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("optRss", new TableInfo.Column("optRss", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdoScanBill.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdoScanBill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdoScanBill = new HashSet<TableInfo.Index>(5);
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_user_id", false, Arrays.asList("user_id")));
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_customer_id", false, Arrays.asList("customer_id")));
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_number", false, Arrays.asList("number")));
        // express_id is the only unique index of this table, as in its CREATE statement.
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_express_id", true, Arrays.asList("express_id")));
        _indicesPdoScanBill.add(new TableInfo.Index("index_pdo_scan_bill_user_name_user_phone", false, Arrays.asList("user_name","user_phone")));
        final TableInfo _infoPdoScanBill = new TableInfo("pdo_scan_bill", _columnsPdoScanBill, _foreignKeysPdoScanBill, _indicesPdoScanBill);
        final TableInfo _existingPdoScanBill = TableInfo.read(_db, "pdo_scan_bill");
        if (! _infoPdoScanBill.equals(_existingPdoScanBill)) {
          return new RoomOpenHelper.ValidationResult(false, "pdo_scan_bill(com.eltara.courier.pdo.model.po.PDOScanBillData).\n"
                  + " Expected:\n" + _infoPdoScanBill + "\n"
                  + " Found:\n" + _existingPdoScanBill);
        }
        // trace has 7 columns; the four REAL ones are all not null.
        final HashMap<String, TableInfo.Column> _columnsTrace = new HashMap<String, TableInfo.Column>(7);
        _columnsTrace.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrace.put("courier_id", new TableInfo.Column("courier_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrace.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Must match the capital-L Latitude in the CREATE TABLE statement for trace.
        _columnsTrace.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrace.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrace.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrace.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrace = new TableInfo("trace", _columnsTrace, _foreignKeysTrace, _indicesTrace);
        final TableInfo _existingTrace = TableInfo.read(_db, "trace");
        if (! _infoTrace.equals(_existingTrace)) {
          return new RoomOpenHelper.ValidationResult(false, "trace(com.eltara.courier.trace.TraceLocation).\n"
                  + " Expected:\n" + _infoTrace + "\n"
                  + " Found:\n" + _existingTrace);
        }
        // Reached only when all six tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "de0868264b7dd34793a4bd13262c8a1c", "5eafbeabf835ebbe4329c3c7188972e9");
    // The file name comes from the configuration; when it is null, the helper opens an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the concrete helper, which calls back into
    // _openCallback on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers are told about writes to exactly these six table names; a table missing from the
   * list would never trigger a refresh. No FTS shadow tables or views are registered, so both maps
   * are empty.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_user","scan_pick_up","stamp_record","scan_quick_payment","pdo_scan_bill","trace");
  }

  /**
   * Deletes every row from all six tables but keeps the tables and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so they either all take effect or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `login_user`");
      _db.execSQL("DELETE FROM `scan_pick_up`");
      _db.execSQL("DELETE FROM `stamp_record`");
      _db.execSQL("DELETE FROM `scan_quick_payment`");
      _db.execSQL("DELETE FROM `pdo_scan_bill`");
      _db.execSQL("DELETE FROM `trace`");
      // Without this mark, endTransaction rolls back the deletes.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends, whether it commits or rolls back, even when a
      // DELETE throws.
      super.endTransaction();
      // A FULL WAL checkpoint moves logged changes into the main file before VACUUM; the returned
      // cursor is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an enclosing transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the fast path returns the cached DAO without locking; otherwise the
   * null test is repeated under the database lock so only one LoginUserDao_Impl is ever built for
   * this instance.
   */
  @Override
  public LoginUserDao loginUserDao() {
    if (_loginUserDao != null) {
      return _loginUserDao;
    } else {
      synchronized(this) {
        // Re-checked inside the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_loginUserDao == null) {
          _loginUserDao = new LoginUserDao_Impl(this);
        }
        return _loginUserDao;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as loginUserDao, for ScanPickUpDao; all accessors share the
   * lock on this.
   */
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

  /**
   * Lazily builds and caches the single ScanQuickPaymentDao for this database.
   */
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

  /**
   * Lazily builds and caches the single StampRecordDao for this database.
   */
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

  /**
   * Lazily builds and caches the single TraceLocationDao, which works on the trace table.
   */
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

  /**
   * Lazily builds and caches the single PDOScanBillDao; the field name keeps the _pDOScanBillDao
   * casing.
   */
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
