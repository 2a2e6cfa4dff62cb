/*
 * Implements UsedDeviceDao over the used_devices table. The constructor prepares an insert that
 * turns an id of 0 into NULL so that a new key is assigned, and a reusable delete of all rows.
 * insertOrReplace and deleteAll each run inside their own transaction, and selectAll maps every
 * row back to a UsedDevice. The bind order must match the column list in the insert SQL.
 */
package com.eltara.courier.print.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UsedDeviceDao_Impl implements UsedDeviceDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UsedDevice> insertionAdapterOfUsedDevice;

  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public UsedDeviceDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfUsedDevice = new EntityInsertionAdapter<UsedDevice>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes id 0 mean a new row: a UsedDevice built with the four-string
        // constructor binds 0, SQLite receives NULL and assigns the next _id, which
        // insertOrReplace returns. A non-zero id replaces the row with that _id.
        return "INSERT OR REPLACE INTO `used_devices` (`_id`,`address`,`name`,`brand`,`model`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UsedDevice value) {
        // The id is bound even when it is 0; the SQL above decides whether it becomes NULL.
        stmt.bindLong(1, value.id);
        // A null String is bound as SQL NULL rather than being passed to bindString.
        if (value.address == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.address);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.brand == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.brand);
        }
        if (value.model == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.model);
        }
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM used_devices";
        return _query;
      }
    };
  }

  @Override
  public long insertOrReplace(final UsedDevice printer) {
    // Fails fast if called inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The returned value is the rowid written: the new key when the id was 0, or the same id
      // when an existing row was replaced.
      final long _result = insertionAdapterOfUsedDevice.insertAndReturnId(printer);
      // If the insert throws, this line is skipped and endTransaction rolls the insert back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before and released after the transaction, so the compiled DELETE is reused across
    // calls even when it throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<UsedDevice> selectAll() {
    // There is no ORDER BY, so the row order is not fixed.
    final String _sql = "SELECT * FROM used_devices";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, and has no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      // The list is pre-sized to the row count; an empty table gives an empty list.
      final List<UsedDevice> _result = new ArrayList<UsedDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UsedDevice _item;
        // Each row is built with the no-arg constructor and then filled column by column, so NULL
        // text columns stay null.
        _item = new UsedDevice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _item.brand = null;
        } else {
          _item.brand = _cursor.getString(_cursorIndexOfBrand);
        }
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _item.model = null;
        } else {
          _item.model = _cursor.getString(_cursorIndexOfModel);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so neither leaks if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column is a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
