/*
 * Saves, changes, deletes and lists quick-payment rows in the scan_quick_payment table, and every
 * query and delete is scoped by the courier id in user_id. Insert and update bind nine fields by
 * position; null strings become SQL NULL, and the entity's number field is stored in the kuaidinum
 * column. selectAll reads the rows back by column name, newest first. Each write runs in its own
 * transaction, and the two shared delete statements must be released after each use.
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

import com.eltara.courier.db.room.entity.ScanQuickPaymentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanQuickPaymentDao_Impl implements ScanQuickPaymentDao {
  // The one database handle behind every adapter, statement and transaction in this class.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: if a row with the same _id or another unique key already exists, it is
  // replaced, so insert works as an upsert.
  private final EntityInsertionAdapter<ScanQuickPaymentData> __insertionAdapterOfScanQuickPaymentData;

  // Updates the row whose _id matches the entity. OR ABORT makes a constraint failure undo this
  // statement and throw.
  private final EntityDeletionOrUpdateAdapter<ScanQuickPaymentData> __updateAdapterOfScanQuickPaymentData;

  // Compiled once and reused. Each use must go acquire, bind, run, release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExpressId;

  public ScanQuickPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanQuickPaymentData = new EntityInsertionAdapter<ScanQuickPaymentData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the row id is auto-generated
        return "INSERT OR REPLACE INTO `scan_quick_payment` (`_id`,`user_id`,`express_id`,`weight`,`price`,`kuaidinum`,`receive_name`,`receive_phone`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQuickPaymentData value) {
        // The order must match the column list: 1 _id, 2 user_id from courierId, 3 express_id, 4
        // weight, 5 price, 6 kuaidinum, 7 receive_name, 8 receive_phone, 9 create_time.
        stmt.bindLong(1, value.id);
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        if (value.expressId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.expressId);
        }
        if (value.weight == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.weight);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.price);
        }
        // The entity's number field is written to the kuaidinum column. selectAll reads it back
        // from the same column.
        if (value.number == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.number);
        }
        if (value.receiveName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.receiveName);
        }
        if (value.receivePhone == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.receivePhone);
        }
        stmt.bindLong(9, value.createTime);
      }
    };
    this.__updateAdapterOfScanQuickPaymentData = new EntityDeletionOrUpdateAdapter<ScanQuickPaymentData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `scan_quick_payment` SET `_id` = ?,`user_id` = ?,`express_id` = ?,`weight` = ?,`price` = ?,`kuaidinum` = ?,`receive_name` = ?,`receive_phone` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanQuickPaymentData value) {
        // Positions 1 to 9 match the insert binding, so _id is written back with its own value.
        stmt.bindLong(1, value.id);
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        if (value.expressId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.expressId);
        }
        if (value.weight == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.weight);
        }
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.price);
        }
        if (value.number == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.number);
        }
        if (value.receiveName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.receiveName);
        }
        if (value.receivePhone == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.receivePhone);
        }
        stmt.bindLong(9, value.createTime);
        // Position 10 is the WHERE key. If data.id is 12 and no row has _id 12, the update changes
        // nothing and returns 0.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null courier id matches no rows, because user_id = NULL is never true.
        final String _query = "DELETE FROM scan_quick_payment WHERE user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExpressId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scan_quick_payment WHERE user_id = ? AND express_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ScanQuickPaymentData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. When data.id was 0, this is the new generated id,
      // which the caller must store itself.
      long _result = __insertionAdapterOfScanQuickPaymentData.insertAndReturnId(data);
      // endTransaction in the finally block commits only if this line was reached. If the insert
      // threw, the transaction is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ScanQuickPaymentData data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count of rows changed by the UPDATE, which is 0 when no row has data.id.
      _total +=__updateAdapterOfScanQuickPaymentData.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String courierId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and always released in the finally block.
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
      // Release comes after endTransaction, so the statement is handed back whether the delete
      // succeeds or throws.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByExpressId(final String expressId, final String courierId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExpressId.acquire();
    int _argIndex = 1;
    if (courierId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierId);
    }
    _argIndex = 2;
    if (expressId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expressId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExpressId.release(_stmt);
    }
  }

  @Override
  public List<ScanQuickPaymentData> selectAll(final String courierId) {
    // Sorted by create_time descending, so the newest payment comes first.
    final String _sql = "SELECT * FROM scan_quick_payment WHERE user_id = ? ORDER BY create_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfExpressId = CursorUtil.getColumnIndexOrThrow(_cursor, "express_id");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      // The number field comes from the kuaidinum column, which mirrors the binding at position 6.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "kuaidinum");
      final int _cursorIndexOfReceiveName = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_name");
      final int _cursorIndexOfReceivePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_phone");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // When no rows match, the result is an empty list, never null.
      final List<ScanQuickPaymentData> _result = new ArrayList<ScanQuickPaymentData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanQuickPaymentData _item;
        _item = new ScanQuickPaymentData();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCourierId)) {
          _item.courierId = null;
        } else {
          _item.courierId = _cursor.getString(_cursorIndexOfCourierId);
        }
        if (_cursor.isNull(_cursorIndexOfExpressId)) {
          _item.expressId = null;
        } else {
          _item.expressId = _cursor.getString(_cursorIndexOfExpressId);
        }
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _item.weight = null;
        } else {
          _item.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _item.price = null;
        } else {
          _item.price = _cursor.getString(_cursorIndexOfPrice);
        }
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _item.number = null;
        } else {
          _item.number = _cursor.getString(_cursorIndexOfNumber);
        }
        if (_cursor.isNull(_cursorIndexOfReceiveName)) {
          _item.receiveName = null;
        } else {
          _item.receiveName = _cursor.getString(_cursorIndexOfReceiveName);
        }
        if (_cursor.isNull(_cursorIndexOfReceivePhone)) {
          _item.receivePhone = null;
        } else {
          _item.receivePhone = _cursor.getString(_cursorIndexOfReceivePhone);
        }
        // create_time is a primitive long, so a NULL stored there would be read as 0.
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, whether the loop finishes
      // or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column here maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
