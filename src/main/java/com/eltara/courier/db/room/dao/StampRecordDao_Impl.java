/*
 * Stores, updates, deletes and reads StampRecord rows in the stamp_record table of the
 * RoomDatabase passed to the constructor, with reads and bulk deletes always limited to one
 * courier_id. The constructor builds an insert adapter, an update adapter and one shared delete
 * statement. Each write method runs its statement inside a begin, set-successful, end transaction,
 * so an exception rolls the write back. The two readers bind their arguments into a pooled
 * RoomSQLiteQuery, map each cursor row to a new StampRecord by column name, and close the cursor
 * and release the query in finally. Some field and column names differ: senderPhone is stored as
 * sender_mobile and createTime as save_time.
 */
package com.eltara.courier.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltara.courier.db.room.entity.StampRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StampRecordDao_Impl implements StampRecordDao {
  /**
   * Every statement, transaction and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * The OR REPLACE clause means an insert that collides with an existing row on a uniqueness
   * constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<StampRecord> __insertionAdapterOfStampRecord;

  /**
   * Updates the row matched by exp_id. OR ABORT makes a constraint violation throw, and the
   * surrounding transaction in update then rolls back, because setTransactionSuccessful is never
   * reached.
   */
  private final EntityDeletionOrUpdateAdapter<StampRecord> __updateAdapterOfStampRecord;

  /**
   * One compiled DELETE statement, reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StampRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStampRecord = new EntityInsertionAdapter<StampRecord>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 follow this column order, and bind fills them in the same order.
        // Adding a column means changing both this list and every bind index after it.
        return "INSERT OR REPLACE INTO `stamp_record` (`exp_id`,`courier_id`,`sender_mobile`,`sender_name`,`print_status`,`weight`,`freight`,`stamp_id`,`express_num`,`extra`,`pay_status`,`save_time`,`scan_target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StampRecord value) {
        // Each String field is bound as SQL NULL when it is null, because bindString does not
        // accept a null value.
        if (value.expId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.expId);
        }
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        if (value.senderPhone == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.senderPhone);
        }
        if (value.senderName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.senderName);
        }
        // The int and long fields have no null case and are bound as integers, so this adapter
        // never stores print_status, pay_status, save_time or scan_target as NULL.
        stmt.bindLong(5, value.printStatus);
        if (value.weight == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.weight);
        }
        if (value.freight == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.freight);
        }
        if (value.stampId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.stampId);
        }
        if (value.expressNum == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.expressNum);
        }
        if (value.extra == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.extra);
        }
        stmt.bindLong(11, value.payStatus);
        stmt.bindLong(12, value.createTime);
        stmt.bindLong(13, value.scanTarget);
      }
    };
    this.__updateAdapterOfStampRecord = new EntityDeletionOrUpdateAdapter<StampRecord>(__db) {
      @Override
      public String createQuery() {
        // exp_id appears both in SET and in WHERE. Placeholder 14 carries the same expId, so the
        // row is found by its key and keeps it.
        return "UPDATE OR ABORT `stamp_record` SET `exp_id` = ?,`courier_id` = ?,`sender_mobile` = ?,`sender_name` = ?,`print_status` = ?,`weight` = ?,`freight` = ?,`stamp_id` = ?,`express_num` = ?,`extra` = ?,`pay_status` = ?,`save_time` = ?,`scan_target` = ? WHERE `exp_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StampRecord value) {
        if (value.expId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.expId);
        }
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        if (value.senderPhone == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.senderPhone);
        }
        if (value.senderName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.senderName);
        }
        stmt.bindLong(5, value.printStatus);
        if (value.weight == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.weight);
        }
        if (value.freight == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.freight);
        }
        if (value.stampId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.stampId);
        }
        if (value.expressNum == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.expressNum);
        }
        if (value.extra == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.extra);
        }
        stmt.bindLong(11, value.payStatus);
        stmt.bindLong(12, value.createTime);
        stmt.bindLong(13, value.scanTarget);
        // A null expId binds NULL here, and exp_id = NULL is never true in SQL, so such a record
        // updates no row and adds 0 to the count.
        if (value.expId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.expId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all of one courier's rows. It is compiled once and shared, so deleteAll must
        // release it after each use.
        final String _query = "DELETE FROM stamp_record WHERE courier_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StampRecord log) {
    // Guards against running this blocking call inside a suspending transaction. The same check
    // opens every method in the class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfStampRecord.insertAndReturnId(log);
      // Marking success before endTransaction is what commits the write. If insertAndReturnId
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends StampRecord> log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the UPDATE once per element and adds up the changed-row counts. For
      // example, three records of which one has no matching exp_id give 2, and an empty list gives
      // 0. All updates commit or roll back together.
      _total += __updateAdapterOfStampRecord.handleMultiple(log);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String courierId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction and released in finally, after
    // endTransaction, so a failure still returns it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null courierId binds NULL, and courier_id = NULL matches no row, so nothing is deleted.
    if (courierId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded, so deleteAll reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<StampRecord> selectAll(final String courierId) {
    // Returns one courier's rows, newest save_time first. The unary + leaves the value unchanged,
    // so the order matches plain save_time DESC. Rows with equal save_time come back in no fixed
    // order.
    final String _sql = "SELECT * FROM stamp_record WHERE courier_id = ? ORDER BY + save_time DESC ";
    // The pooled query is sized for one argument and must be released after use. The finally block
    // does this even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the column order of SELECT *
      // does not matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfExpId = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_id");
      final int _cursorIndexOfSenderPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_mobile");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfPrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "print_status");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfFreight = CursorUtil.getColumnIndexOrThrow(_cursor, "freight");
      final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
      final int _cursorIndexOfExpressNum = CursorUtil.getColumnIndexOrThrow(_cursor, "express_num");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
      final int _cursorIndexOfScanTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_target");
      // The list is sized to the row count up front. No match, including a null courierId, gives
      // an empty list, never null.
      final List<StampRecord> _result = new ArrayList<StampRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StampRecord _tmpItem;
        _tmpItem = new StampRecord();
        // Nullable text columns are checked with isNull, so SQL NULL becomes a Java null. Integer
        // columns such as print_status are read without that check.
        if (_cursor.isNull(_cursorIndexOfExpId)) {
          _tmpItem.expId = null;
        } else {
          _tmpItem.expId = _cursor.getString(_cursorIndexOfExpId);
        }
        if (_cursor.isNull(_cursorIndexOfCourierId)) {
          _tmpItem.courierId = null;
        } else {
          _tmpItem.courierId = _cursor.getString(_cursorIndexOfCourierId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderPhone)) {
          _tmpItem.senderPhone = null;
        } else {
          _tmpItem.senderPhone = _cursor.getString(_cursorIndexOfSenderPhone);
        }
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _tmpItem.senderName = null;
        } else {
          _tmpItem.senderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        _tmpItem.printStatus = _cursor.getInt(_cursorIndexOfPrintStatus);
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpItem.weight = null;
        } else {
          _tmpItem.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfFreight)) {
          _tmpItem.freight = null;
        } else {
          _tmpItem.freight = _cursor.getString(_cursorIndexOfFreight);
        }
        if (_cursor.isNull(_cursorIndexOfStampId)) {
          _tmpItem.stampId = null;
        } else {
          _tmpItem.stampId = _cursor.getString(_cursorIndexOfStampId);
        }
        if (_cursor.isNull(_cursorIndexOfExpressNum)) {
          _tmpItem.expressNum = null;
        } else {
          _tmpItem.expressNum = _cursor.getString(_cursorIndexOfExpressNum);
        }
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpItem.extra = null;
        } else {
          _tmpItem.extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _tmpItem.payStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        _tmpItem.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _tmpItem.scanTarget = _cursor.getInt(_cursorIndexOfScanTarget);
        _result.add(_tmpItem);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StampRecord selectByExpId(final String courierId, final String expId) {
    // Both courier_id and exp_id must match. LIMIT 1 returns at most one row, so at most one
    // record is built.
    final String _sql = "SELECT * FROM stamp_record WHERE courier_id = ? AND exp_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    // Fills the second placeholder. A null expId binds NULL and, like a null courierId, makes the
    // query match nothing.
    _argIndex = 2;
    if (expId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExpId = CursorUtil.getColumnIndexOrThrow(_cursor, "exp_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_id");
      final int _cursorIndexOfSenderPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_mobile");
      final int _cursorIndexOfSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
      final int _cursorIndexOfPrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "print_status");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfFreight = CursorUtil.getColumnIndexOrThrow(_cursor, "freight");
      final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp_id");
      final int _cursorIndexOfExpressNum = CursorUtil.getColumnIndexOrThrow(_cursor, "express_num");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "save_time");
      final int _cursorIndexOfScanTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_target");
      final StampRecord _result;
      // moveToFirst returns false when no row matched, and the method then returns null, so
      // callers must handle a missing record.
      if(_cursor.moveToFirst()) {
        _result = new StampRecord();
        if (_cursor.isNull(_cursorIndexOfExpId)) {
          _result.expId = null;
        } else {
          _result.expId = _cursor.getString(_cursorIndexOfExpId);
        }
        if (_cursor.isNull(_cursorIndexOfCourierId)) {
          _result.courierId = null;
        } else {
          _result.courierId = _cursor.getString(_cursorIndexOfCourierId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderPhone)) {
          _result.senderPhone = null;
        } else {
          _result.senderPhone = _cursor.getString(_cursorIndexOfSenderPhone);
        }
        if (_cursor.isNull(_cursorIndexOfSenderName)) {
          _result.senderName = null;
        } else {
          _result.senderName = _cursor.getString(_cursorIndexOfSenderName);
        }
        _result.printStatus = _cursor.getInt(_cursorIndexOfPrintStatus);
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _result.weight = null;
        } else {
          _result.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfFreight)) {
          _result.freight = null;
        } else {
          _result.freight = _cursor.getString(_cursorIndexOfFreight);
        }
        if (_cursor.isNull(_cursorIndexOfStampId)) {
          _result.stampId = null;
        } else {
          _result.stampId = _cursor.getString(_cursorIndexOfStampId);
        }
        if (_cursor.isNull(_cursorIndexOfExpressNum)) {
          _result.expressNum = null;
        } else {
          _result.expressNum = _cursor.getString(_cursorIndexOfExpressNum);
        }
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _result.extra = null;
        } else {
          _result.extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.payStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.scanTarget = _cursor.getInt(_cursorIndexOfScanTarget);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every StampRecord field maps directly to a SQLite text or integer
   * value without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
