/*
 * Stores scanned bill records in the SQLite table pdo_scan_bill through Room, scoped by a courier
 * id (column user_id) and a customer id. The constructor builds four reusable statements for the
 * given database: an insert-or-replace, a full-row update keyed on _id, and two scoped deletes.
 * insert returns the row id and update returns how many rows changed. The deletes remove rows for
 * one courier and customer, or for one express id within that pair, and selectAll returns that
 * pair's rows newest first. Each write runs in its own transaction, which is marked successful
 * only after the statement finishes.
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

import com.eltara.courier.db.room.entity.PDOScanBillData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PDOScanBillDao_Impl implements PDOScanBillDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PDOScanBillData> __insertionAdapterOfPDOScanBillData;

  private final EntityDeletionOrUpdateAdapter<PDOScanBillData> __updateAdapterOfPDOScanBillData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExpressId;

  public PDOScanBillDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPDOScanBillData = new EntityInsertionAdapter<PDOScanBillData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of 0 for _id, so an item whose id is still 0 does not
        // claim _id 0. A nonzero id such as 42 passes through unchanged and, under OR REPLACE,
        // replaces any row it clashes with.
        return "INSERT OR REPLACE INTO `pdo_scan_bill` (`_id`,`user_id`,`express_id`,`customer_id`,`weight`,`price`,`number`,`freight`,`user_name`,`user_phone`,`receive_name`,`receive_phone`,`create_time`,`kdtype`,`optStatus`,`optRss`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PDOScanBillData value) {
        // Bind positions 1 to 17 follow the column list in the query text, so adding or reordering
        // a column means changing both in step.
        stmt.bindLong(1, value.id);
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        if (value.expid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.expid);
        }
        if (value.customerId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.customerId);
        }
        if (value.weight == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.weight);
        }
        if (value.price == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.price);
        }
        if (value.number == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.number);
        }
        if (value.freight == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.freight);
        }
        if (value.userName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userName);
        }
        if (value.userPhone == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userPhone);
        }
        if (value.recName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.recName);
        }
        if (value.recPhone == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.recPhone);
        }
        // createTime, orderType, optStatus and optRss have no null branch and always bind a
        // number.
        stmt.bindLong(13, value.createTime);
        stmt.bindLong(14, value.orderType);
        stmt.bindLong(15, value.optStatus);
        stmt.bindLong(16, value.optRss);
        if (value.extra == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra);
        }
      }
    };
    this.__updateAdapterOfPDOScanBillData = new EntityDeletionOrUpdateAdapter<PDOScanBillData>(__db) {
      @Override
      public String createQuery() {
        // Every column, _id included, is overwritten from the object, and the WHERE clause picks
        // the row by that same id. With OR ABORT, a constraint clash aborts this statement and
        // throws instead of replacing a row.
        return "UPDATE OR ABORT `pdo_scan_bill` SET `_id` = ?,`user_id` = ?,`express_id` = ?,`customer_id` = ?,`weight` = ?,`price` = ?,`number` = ?,`freight` = ?,`user_name` = ?,`user_phone` = ?,`receive_name` = ?,`receive_phone` = ?,`create_time` = ?,`kdtype` = ?,`optStatus` = ?,`optRss` = ?,`extra` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PDOScanBillData value) {
        stmt.bindLong(1, value.id);
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        if (value.expid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.expid);
        }
        if (value.customerId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.customerId);
        }
        if (value.weight == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.weight);
        }
        if (value.price == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.price);
        }
        if (value.number == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.number);
        }
        if (value.freight == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.freight);
        }
        if (value.userName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userName);
        }
        if (value.userPhone == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.userPhone);
        }
        if (value.recName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.recName);
        }
        if (value.recPhone == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.recPhone);
        }
        stmt.bindLong(13, value.createTime);
        stmt.bindLong(14, value.orderType);
        stmt.bindLong(15, value.optStatus);
        stmt.bindLong(16, value.optRss);
        if (value.extra == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra);
        }
        // Position 18 feeds WHERE _id = ? and repeats the id bound at position 1, so the matched
        // row keeps its id.
        stmt.bindLong(18, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the rows for one user_id and customer_id pair, not the whole table.
        final String _query = "DELETE FROM pdo_scan_bill WHERE user_id = ? AND customer_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExpressId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is user_id, express_id, customer_id, which differs from the
        // parameter order of deleteByExpressId.
        final String _query = "DELETE FROM pdo_scan_bill WHERE user_id = ? AND express_id = ? AND customer_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PDOScanBillData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPDOScanBillData.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PDOScanBillData data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object and returns the number of rows it changed, so
      // the result is 0 when no row has the given _id.
      _total += __updateAdapterOfPDOScanBillData.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String courierId, final String customerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, and user_id = NULL is never true in SQL, so a null courierId
    // or customerId deletes nothing.
    if (courierId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierId);
    }
    _argIndex = 2;
    if (customerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customerId);
    }
    // Arguments are bound before the transaction starts. The finally block ends the transaction
    // and then releases the statement, so the shared copy can be reused.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByExpressId(final String expressId, final String courierId,
      final String customerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExpressId.acquire();
    // Arguments are bound in placeholder order, not parameter order: courierId goes to 1,
    // expressId to 2 and customerId to 3. For example, deleteByExpressId("E1", "C7", "K2") deletes
    // rows where user_id = 'C7' AND express_id = 'E1' AND customer_id = 'K2'.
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
    _argIndex = 3;
    if (customerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The statement stays held until the transaction has committed or rolled back, and only then
      // returns to the shared slot.
      __db.endTransaction();
      __preparedStmtOfDeleteByExpressId.release(_stmt);
    }
  }

  @Override
  public List<PDOScanBillData> selectAll(final String courierId, final String customerId) {
    final String _sql = "SELECT * FROM pdo_scan_bill WHERE user_id = ? AND customer_id = ? ORDER BY create_time DESC ";
    // The second argument reserves two bind slots, for the user_id and customer_id placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    _argIndex = 2;
    // As with the deletes, a null customerId binds NULL, and the query then returns an empty list.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks any listed column, so a schema without one of them fails here instead
      // of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfExpid = CursorUtil.getColumnIndexOrThrow(_cursor, "express_id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfFreight = CursorUtil.getColumnIndexOrThrow(_cursor, "freight");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
      final int _cursorIndexOfRecName = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_name");
      final int _cursorIndexOfRecPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_phone");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "kdtype");
      final int _cursorIndexOfOptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "optStatus");
      final int _cursorIndexOfOptRss = CursorUtil.getColumnIndexOrThrow(_cursor, "optRss");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // The capacity matches the row count, so no matching rows yields an empty list, never null.
      final List<PDOScanBillData> _result = new ArrayList<PDOScanBillData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PDOScanBillData _item;
        _item = new PDOScanBillData();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Each nullable text cell is copied as null when it is NULL, mirroring how bind writes
        // nulls. The numeric columns below are read directly, with no null check.
        if (_cursor.isNull(_cursorIndexOfCourierId)) {
          _item.courierId = null;
        } else {
          _item.courierId = _cursor.getString(_cursorIndexOfCourierId);
        }
        if (_cursor.isNull(_cursorIndexOfExpid)) {
          _item.expid = null;
        } else {
          _item.expid = _cursor.getString(_cursorIndexOfExpid);
        }
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _item.customerId = null;
        } else {
          _item.customerId = _cursor.getString(_cursorIndexOfCustomerId);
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
        if (_cursor.isNull(_cursorIndexOfFreight)) {
          _item.freight = null;
        } else {
          _item.freight = _cursor.getString(_cursorIndexOfFreight);
        }
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _item.userPhone = null;
        } else {
          _item.userPhone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        if (_cursor.isNull(_cursorIndexOfRecName)) {
          _item.recName = null;
        } else {
          _item.recName = _cursor.getString(_cursorIndexOfRecName);
        }
        if (_cursor.isNull(_cursorIndexOfRecPhone)) {
          _item.recPhone = null;
        } else {
          _item.recPhone = _cursor.getString(_cursorIndexOfRecPhone);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.orderType = _cursor.getInt(_cursorIndexOfOrderType);
        _item.optStatus = _cursor.getLong(_cursorIndexOfOptStatus);
        _item.optRss = _cursor.getLong(_cursorIndexOfOptRss);
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _item.extra = null;
        } else {
          _item.extra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup throws. release
      // returns the RoomSQLiteQuery to Room's shared pool for the next acquire.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every field is a String or a primitive number, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
