/*
 * Saves, changes, deletes and lists pick-up bill rows in the scan_pick_up table, and every query
 * and delete is scoped by the courier id kept in the user_id column. Insert and update turn an
 * entity's sixteen fields into positional parameters: null strings become SQL NULL and the paid
 * flag becomes 1 or 0. selectAll does the reverse, newest first. Each write runs in its own
 * transaction, which commits only if the statement finishes. The two delete statements are
 * compiled once, shared, and must be released after each use. All of this goes through the single
 * database handle passed to the constructor.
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

import com.eltara.courier.db.room.entity.ScanPickUpBillData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanPickUpDao_Impl implements ScanPickUpDao {
  // The one database handle that every adapter and shared statement below is built on. All
  // transactions in this class begin and end on it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE. If a row already exists with the same _id or any other unique
  // key, it is removed and the new values are written, so insert also works as an upsert.
  private final EntityInsertionAdapter<ScanPickUpBillData> __insertionAdapterOfScanPickUpBillData;

  // Matches rows by _id only. With OR ABORT, a constraint failure undoes this one statement and
  // throws, instead of skipping the row or replacing it.
  private final EntityDeletionOrUpdateAdapter<ScanPickUpBillData> __updateAdapterOfScanPickUpBillData;

  // Compiled once and reused. A caller must acquire it, bind it, run it and then release it, so
  // that the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared in the same way as the delete-all statement, but it takes two parameters: user_id, then
  // express_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExpressId;

  public ScanPickUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanPickUpBillData = new EntityInsertionAdapter<ScanPickUpBillData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the row id is auto-generated
        return "INSERT OR REPLACE INTO `scan_pick_up` (`_id`,`user_id`,`express_id`,`weight`,`visit_fee`,`trans_fee`,`other_fee`,`price`,`number`,`valinspay`,`freight`,`sign`,`user_name`,`user_phone`,`has_paid`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanPickUpBillData value) {
        // Positions follow the column list in the query exactly: 1 is _id, 2 is user_id from
        // courierId, and so on up to 16, create_time. If either side is reordered, values land in
        // the wrong columns with no error.
        stmt.bindLong(1, value.id);
        // Each nullable string goes through bindNull when it is null, so a missing value is stored
        // as SQL NULL and not as text.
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
        if (value.visitFee == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.visitFee);
        }
        if (value.transFee == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.transFee);
        }
        if (value.otherFee == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.otherFee);
        }
        if (value.price == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.price);
        }
        if (value.number == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.number);
        }
        if (value.valinsPay == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.valinsPay);
        }
        if (value.freight == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.freight);
        }
        if (value.sign == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sign);
        }
        if (value.userName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.userName);
        }
        if (value.userPhone == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userPhone);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.hasPaid ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.createTime);
      }
    };
    this.__updateAdapterOfScanPickUpBillData = new EntityDeletionOrUpdateAdapter<ScanPickUpBillData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `scan_pick_up` SET `_id` = ?,`user_id` = ?,`express_id` = ?,`weight` = ?,`visit_fee` = ?,`trans_fee` = ?,`other_fee` = ?,`price` = ?,`number` = ?,`valinspay` = ?,`freight` = ?,`sign` = ?,`user_name` = ?,`user_phone` = ?,`has_paid` = ?,`create_time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanPickUpBillData value) {
        // Positions 1 to 16 match the insert binding, so the SET clause also writes _id back with
        // its own current value.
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
        if (value.visitFee == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.visitFee);
        }
        if (value.transFee == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.transFee);
        }
        if (value.otherFee == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.otherFee);
        }
        if (value.price == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.price);
        }
        if (value.number == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.number);
        }
        if (value.valinsPay == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.valinsPay);
        }
        if (value.freight == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.freight);
        }
        if (value.sign == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sign);
        }
        if (value.userName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.userName);
        }
        if (value.userPhone == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.userPhone);
        }
        final int _tmp;
        _tmp = value.hasPaid ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.createTime);
        // Position 17 fills the WHERE key. With id 5 the statement becomes SET _id = 5 … WHERE _id
        // = 5. If no row has id 5, nothing changes and the count is 0; this is not an error.
        stmt.bindLong(17, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null courier id binds NULL, and user_id = NULL is never true in SQL, so in that case
        // no rows are deleted.
        final String _query = "DELETE FROM scan_pick_up WHERE user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExpressId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scan_pick_up WHERE user_id = ? AND express_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ScanPickUpBillData data) {
    // Throws if the caller is inside a suspending transaction, because this blocking call must not
    // run there. Every DAO method here starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the row that was written. When data.id was 0, this is the newly
      // generated id, and data itself is not updated with it.
      long _result = __insertionAdapterOfScanPickUpBillData.insertAndReturnId(data);
      // This only marks the transaction for commit. endTransaction in the finally block then
      // commits, or rolls back if the insert threw before reaching this line.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ScanPickUpBillData data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 when no row has data.id.
      _total +=__updateAdapterOfScanPickUpBillData.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String courierId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. Every path after this point reaches
    // release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (courierId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courierId);
    }
    __db.beginTransaction();
    try {
      // The count of affected rows is dropped, so a caller cannot tell whether any row was
      // deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is handed back even when the delete
      // throws.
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
  public List<ScanPickUpBillData> selectAll(final String courierId) {
    // Rows come back newest first. For example, create_time values 300, 100 and 200 are returned
    // as 300, 200, 100.
    final String _sql = "SELECT * FROM scan_pick_up WHERE user_id = ? ORDER BY create_time DESC ";
    // Takes a pooled query object sized for one argument. It is released in the finally block,
    // after the cursor is closed.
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
      // Columns are found by name, not by position, so SELECT * does not depend on column order.
      // If a column is missing, this throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfExpressId = CursorUtil.getColumnIndexOrThrow(_cursor, "express_id");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfVisitFee = CursorUtil.getColumnIndexOrThrow(_cursor, "visit_fee");
      final int _cursorIndexOfTransFee = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_fee");
      final int _cursorIndexOfOtherFee = CursorUtil.getColumnIndexOrThrow(_cursor, "other_fee");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfValinsPay = CursorUtil.getColumnIndexOrThrow(_cursor, "valinspay");
      final int _cursorIndexOfFreight = CursorUtil.getColumnIndexOrThrow(_cursor, "freight");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized to the row count. When no rows match, the result is an empty list, never null.
      final List<ScanPickUpBillData> _result = new ArrayList<ScanPickUpBillData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanPickUpBillData _item;
        _item = new ScanPickUpBillData();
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
        if (_cursor.isNull(_cursorIndexOfVisitFee)) {
          _item.visitFee = null;
        } else {
          _item.visitFee = _cursor.getString(_cursorIndexOfVisitFee);
        }
        if (_cursor.isNull(_cursorIndexOfTransFee)) {
          _item.transFee = null;
        } else {
          _item.transFee = _cursor.getString(_cursorIndexOfTransFee);
        }
        if (_cursor.isNull(_cursorIndexOfOtherFee)) {
          _item.otherFee = null;
        } else {
          _item.otherFee = _cursor.getString(_cursorIndexOfOtherFee);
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
        if (_cursor.isNull(_cursorIndexOfValinsPay)) {
          _item.valinsPay = null;
        } else {
          _item.valinsPay = _cursor.getString(_cursorIndexOfValinsPay);
        }
        if (_cursor.isNull(_cursorIndexOfFreight)) {
          _item.freight = null;
        } else {
          _item.freight = _cursor.getString(_cursorIndexOfFreight);
        }
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _item.sign = null;
        } else {
          _item.sign = _cursor.getString(_cursorIndexOfSign);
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
        final int _tmp;
        // Any nonzero stored value reads back as true. For example, 1 or 2 gives true and 0 gives
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _item.hasPaid = _tmp != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and then the query object goes back to the pool, even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because every column maps directly to a String, a long or the
  // int-backed paid flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
