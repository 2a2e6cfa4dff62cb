/*
 * Persists StampRecord objects in the stamp_record table through Room and reads them back, scoped
 * by courier id. Two adapters built in the constructor bind a record's thirteen fields to
 * positional placeholders for insert and update, and a shared statement handles bulk deletion.
 * Each write method wraps its statement in a database transaction that commits only when the
 * statement returns normally. Both query methods bind their arguments, look up column positions by
 * name, and copy every column back into a fresh StampRecord. Field names differ from some columns:
 * senderPhone maps to sender_mobile and createTime to save_time.
 */
package com.eltara.courier.receive.scan.model.dao;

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
import java.util.List;

public final class StampRecordDao_Impl implements StampRecordDao {
  /**
   * Database that supplies every statement, cursor and transaction used below.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert call; its bind order must match the column list in its query text.
   */
  private final EntityInsertionAdapter<StampRecord> __insertionAdapterOfStampRecord;

  /**
   * Reused for every update call; matches rows by exp_id.
   */
  private final EntityDeletionOrUpdateAdapter<StampRecord> __updateAdapterOfStampRecord;

  /**
   * Pooled delete statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StampRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A row that would break a unique or primary-key constraint is replaced rather than failing
    // the insert.
    this.__insertionAdapterOfStampRecord = new EntityInsertionAdapter<StampRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stamp_record` (`exp_id`,`courier_id`,`sender_mobile`,`sender_name`,`print_status`,`weight`,`freight`,`stamp_id`,`express_num`,`extra`,`pay_status`,`save_time`,`scan_target`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list: 1 is exp_id, through 13 for scan_target.
      // Reordering either the list or these binds silently writes values into the wrong columns.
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
        // Primitive fields have no null check; they are always bound as integers.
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
        // createTime is stored in the save_time column, which selectAll sorts on.
        stmt.bindLong(12, value.createTime);
        stmt.bindLong(13, value.scanTarget);
      }
    };
    // With OR ABORT, a constraint conflict raises an error instead of replacing the row.
    this.__updateAdapterOfStampRecord = new EntityDeletionOrUpdateAdapter<StampRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `stamp_record` SET `exp_id` = ?,`courier_id` = ?,`sender_mobile` = ?,`sender_name` = ?,`print_status` = ?,`weight` = ?,`freight` = ?,`stamp_id` = ?,`express_num` = ?,`extra` = ?,`pay_status` = ?,`save_time` = ?,`scan_target` = ? WHERE `exp_id` = ?";
      }

      // Slots 1 to 13 mirror the insert binding; slot 14 feeds the WHERE clause.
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
        // The WHERE key is the record's own expId, so an update rewrites the row with that id and
        // cannot move a record to a different exp_id. A null expId binds NULL, which matches no
        // row.
        if (value.expId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.expId);
        }
      }
    };
    // The bound courier id decides which rows go; NULL compares as unknown in SQL, so a null id
    // deletes nothing.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stamp_record WHERE courier_id = ? ";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported by the insertion adapter. The transaction is committed only if
   * insertAndReturnId returns; an exception skips setTransactionSuccessful and endTransaction
   * rolls back.
   */
  @Override
  public long insert(final StampRecord stampRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStampRecord.insertAndReturnId(stampRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All records are updated inside one transaction, so a conflict on any of them rolls back the
   * earlier ones too. The result is the total of rows changed: for three records where only two
   * exp_id values exist in the table, it returns 2.
   */
  @Override
  public int update(final List<? extends StampRecord> stampRecords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfStampRecord.handleMultiple(stampRecords);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row for one courier in a single statement.
   */
  @Override
  public void deleteAll(final String courierId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be returned with release, done in the finally block so it
    // happens even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (courierId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns all records for the courier, newest save_time first. A null courier id, or one with no
   * rows, yields an empty list, never null.
   */
  @Override
  public List<StampRecord> selectAll(final String courierId) {
    // The unary plus leaves save_time's value unchanged, so rows still sort by it in descending
    // order.
    final String _sql = "SELECT * FROM stamp_record WHERE courier_id = ? ORDER BY + save_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    __db.assertNotSuspendingTransaction();
    // Opens a cursor over the bound query without cancellation support.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws here
      // instead of returning partial data.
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
      // Sized to the cursor's row count so the list does not grow while filling.
      final List<StampRecord> _result = new ArrayList<StampRecord>(_cursor.getCount());
      // Each row becomes a new StampRecord, added in cursor order, which keeps the save_time
      // ordering.
      while(_cursor.moveToNext()) {
        final StampRecord _item;
        _item = new StampRecord();
        _item.expId = _cursor.getString(_cursorIndexOfExpId);
        _item.courierId = _cursor.getString(_cursorIndexOfCourierId);
        _item.senderPhone = _cursor.getString(_cursorIndexOfSenderPhone);
        _item.senderName = _cursor.getString(_cursorIndexOfSenderName);
        _item.printStatus = _cursor.getInt(_cursorIndexOfPrintStatus);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.freight = _cursor.getString(_cursorIndexOfFreight);
        _item.stampId = _cursor.getString(_cursorIndexOfStampId);
        _item.expressNum = _cursor.getString(_cursorIndexOfExpressNum);
        _item.extra = _cursor.getString(_cursorIndexOfExtra);
        _item.payStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.scanTarget = _cursor.getInt(_cursorIndexOfScanTarget);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen on every exit, including
      // exceptions from mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by courier id and exp_id together; a record with the right exp_id under
   * another courier is not found.
   */
  @Override
  public StampRecord selectByExpId(final String courierId, final String expId) {
    // LIMIT 1 stops after the first match, so the cursor holds zero or one row.
    final String _sql = "SELECT * FROM stamp_record WHERE courier_id = ? AND exp_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    // The second placeholder takes expId; a null binds NULL and therefore matches nothing.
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
      // When the cursor is empty, moveToFirst returns false and the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new StampRecord();
        _result.expId = _cursor.getString(_cursorIndexOfExpId);
        _result.courierId = _cursor.getString(_cursorIndexOfCourierId);
        _result.senderPhone = _cursor.getString(_cursorIndexOfSenderPhone);
        _result.senderName = _cursor.getString(_cursorIndexOfSenderName);
        _result.printStatus = _cursor.getInt(_cursorIndexOfPrintStatus);
        _result.weight = _cursor.getString(_cursorIndexOfWeight);
        _result.freight = _cursor.getString(_cursorIndexOfFreight);
        _result.stampId = _cursor.getString(_cursorIndexOfStampId);
        _result.expressNum = _cursor.getString(_cursorIndexOfExpressNum);
        _result.extra = _cursor.getString(_cursorIndexOfExtra);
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
}
