/*
 * Reads and writes scanned bill rows in the pdo_scan_bill table through Room, using one
 * RoomDatabase for every call. The constructor prepares four statements. Two of them, an
 * insert-or-replace and an update, bind every field of PDOScanBillData in column order. The other
 * two are scoped deletes that are reused between calls. Each write runs in its own transaction,
 * and selectAll maps every row of a filtered query back into a new PDOScanBillData.
 */
package com.eltara.courier.pdo.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltara.courier.pdo.model.po.PDOScanBillData;

import java.util.ArrayList;
import java.util.List;

public final class PDOScanBillDao_Impl implements PDOScanBillDao {
  /**
   * Database that owns the adapters and statements below and opens every transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes one object with INSERT OR REPLACE, so a row that breaks a unique constraint is deleted
   * and the new one takes its place.
   */
  private final EntityInsertionAdapter<PDOScanBillData> __insertionAdapterOfPDOScanBillData;

  /**
   * Overwrites every column of the row whose _id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<PDOScanBillData> __updateAdapterOfPDOScanBillData;

  /**
   * Compiled statements that are reused between calls. A caller must acquire one, bind it and
   * release it when done, as the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Deletes one express id within a user and customer. Its placeholders run user_id, express_id,
   * customer_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExpressId;

  public PDOScanBillDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPDOScanBillData = new EntityInsertionAdapter<PDOScanBillData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an object whose id is 0 does not
        // write a literal 0 key. The 17 placeholders follow the column list, and bind must match
        // it index by index.
        return "INSERT OR REPLACE INTO `pdo_scan_bill` (`_id`,`user_id`,`express_id`,`customer_id`,`weight`,`price`,`number`,`freight`,`user_name`,`user_phone`,`receive_name`,`receive_phone`,`create_time`,`kdtype`,`optStatus`,`optRss`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PDOScanBillData value) {
        // Placeholder 1 is the id. Nullable strings bind NULL rather than failing, while the
        // primitive fields createTime, orderType, optStatus and optRss always bind as integers.
        // Field names differ from column names: courierId fills user_id and orderType fills
        // kdtype.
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
      }
    };
    this.__updateAdapterOfPDOScanBillData = new EntityDeletionOrUpdateAdapter<PDOScanBillData>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites _id as well, and placeholder 18 repeats the object's id for the
        // WHERE clause. An object whose id matches no row changes nothing.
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
        // Placeholders 1 and 18 both bind value.id, so setting _id on the matched row leaves its
        // key as it was.
        stmt.bindLong(18, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, this removes only the rows of one user and customer. A null
        // argument binds NULL, and "user_id = NULL" is never true in SQL, so such a call deletes
        // nothing.
        final String _query = "DELETE FROM pdo_scan_bill WHERE user_id = ? AND customer_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExpressId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pdo_scan_bill WHERE user_id = ? AND express_id = ? AND customer_id = ? ";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in a transaction and returns the row id from insertAndReturnId. If the insert
   * throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
   * transaction back.
   */
  @Override
  public long insert(final PDOScanBillData pdoScanBillData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPDOScanBillData.insertAndReturnId(pdoScanBillData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed; 0 means no row had the object's id. As with insert,
   * an exception skips setTransactionSuccessful and the change is rolled back.
   */
  @Override
  public int update(final PDOScanBillData pdoScanBillData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfPDOScanBillData.handle(pdoScanBillData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String user_id, final String customer_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and its arguments bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (customer_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customer_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction and even when the delete throws, so the shared statement
      // always goes back for the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The parameter order (expid, user_id, customer_id) differs from the placeholder order, so
   * user_id is bound first and expid second. Swapping them would match the wrong rows or none.
   */
  @Override
  public void deleteByExpressId(final String expid, final String user_id,
      final String customer_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExpressId.acquire();
    int _argIndex = 1;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (expid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expid);
    }
    _argIndex = 3;
    if (customer_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customer_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // As in deleteAll, releasing in finally returns the statement even when the delete fails.
      __preparedStmtOfDeleteByExpressId.release(_stmt);
    }
  }

  /**
   * Returns a new list of one user's rows for one customer, newest create_time first. No match
   * gives an empty list, not null, and a null argument matches no rows.
   */
  @Override
  public List<PDOScanBillData> selectAll(final String user_id, final String customer_id) {
    final String _sql = "SELECT * FROM pdo_scan_bill WHERE user_id = ? AND customer_id = ? ORDER BY create_time DESC ";
    // Acquires a pooled query sized for its two arguments; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (customer_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer_id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, without copying it. null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // rather than letting the loop read the wrong one.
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
      // Sizing the list from getCount avoids growing it while rows are added.
      final List<PDOScanBillData> _result = new ArrayList<PDOScanBillData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PDOScanBillData _item;
        // Each row becomes a fresh object. user_id maps back to courierId and kdtype to orderType,
        // mirroring the bind order of the insert.
        _item = new PDOScanBillData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpCourierId;
        _tmpCourierId = _cursor.getString(_cursorIndexOfCourierId);
        _item.courierId = _tmpCourierId;
        final String _tmpExpid;
        _tmpExpid = _cursor.getString(_cursorIndexOfExpid);
        _item.expid = _tmpExpid;
        final String _tmpCustomerId;
        _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        _item.customerId = _tmpCustomerId;
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.weight = _tmpWeight;
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.price = _tmpPrice;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.number = _tmpNumber;
        final String _tmpFreight;
        _tmpFreight = _cursor.getString(_cursorIndexOfFreight);
        _item.freight = _tmpFreight;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.userName = _tmpUserName;
        final String _tmpUserPhone;
        _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        _item.userPhone = _tmpUserPhone;
        final String _tmpRecName;
        _tmpRecName = _cursor.getString(_cursorIndexOfRecName);
        _item.recName = _tmpRecName;
        final String _tmpRecPhone;
        _tmpRecPhone = _cursor.getString(_cursorIndexOfRecPhone);
        _item.recPhone = _tmpRecPhone;
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.createTime = _tmpCreateTime;
        final int _tmpOrderType;
        // kdtype is read as an int, while optStatus and optRss are read as longs, matching the
        // field types they fill.
        _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        _item.orderType = _tmpOrderType;
        final long _tmpOptStatus;
        _tmpOptStatus = _cursor.getLong(_cursorIndexOfOptStatus);
        _item.optStatus = _tmpOptStatus;
        final long _tmpOptRss;
        _tmpOptRss = _cursor.getLong(_cursorIndexOfOptRss);
        _item.optRss = _tmpOptRss;
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.extra = _tmpExtra;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping throws, so the pooled query
      // is returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
