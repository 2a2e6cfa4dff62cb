/*
 * Implements TraceLocationDao over Room. The constructor builds one insert adapter, one delete
 * adapter and a shared delete-by-courier statement for each instance. Each write method wraps its
 * statement in a transaction that is marked successful only if the statement returns without
 * throwing. selectAll binds the courier id, walks the cursor and copies each row into a new
 * TraceLocation.
 */
package com.eltara.courier.trace;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TraceLocationDao_Impl implements TraceLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TraceLocation> __insertionAdapterOfTraceLocation;

  private final EntityDeletionOrUpdateAdapter<TraceLocation> __deletionAdapterOfTraceLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TraceLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTraceLocation = new EntityInsertionAdapter<TraceLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite assigns the next row id; a point made
        // with the ignored constructor gets a fresh key, while a nonzero id replaces any row that
        // already has that key.
        return "INSERT OR REPLACE INTO `trace` (`_id`,`courier_id`,`longitude`,`Latitude`,`time`,`speed`,`accuracy`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TraceLocation value) {
        stmt.bindLong(1, value.id);
        if (value.courierId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.courierId);
        }
        stmt.bindDouble(3, value.longitude);
        stmt.bindDouble(4, value.Latitude);
        stmt.bindLong(5, value.time);
        // Speed and accuracy are floats but are bound as doubles; selectAll reads them back with
        // getFloat.
        stmt.bindDouble(6, value.speed);
        stmt.bindDouble(7, value.accuracy);
      }
    };
    this.__deletionAdapterOfTraceLocation = new EntityDeletionOrUpdateAdapter<TraceLocation>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on _id only, so an object whose id is still 0 matches no row, since
        // insert never stores 0 as a key.
        return "DELETE FROM `trace` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TraceLocation value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trace WHERE courier_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(TraceLocation traceLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; the row is committed only because setTransactionSuccessful runs
      // before endTransaction.
      long _result = __insertionAdapterOfTraceLocation.insertAndReturnId(traceLocation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends TraceLocation> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row in the list is deleted inside one transaction, so a failure part way through
      // rolls back the earlier deletes too.
      __deletionAdapterOfTraceLocation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String courierId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and handed back by release in the finally
    // block, after the transaction ends, so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null courier id binds SQL NULL, and courier_id = NULL is never true in SQL, so nothing is
    // deleted; in the same way, selectAll returns an empty list for null.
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

  @Override
  public List<TraceLocation> selectAll(String courierId) {
    final String _sql = "SELECT * FROM trace WHERE courier_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courierId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courierId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both freed in the finally block, even if a column lookup
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_id");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final List<TraceLocation> _result = new ArrayList<TraceLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TraceLocation _item;
        _item = new TraceLocation();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courierId = _cursor.getString(_cursorIndexOfCourierId);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.speed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
