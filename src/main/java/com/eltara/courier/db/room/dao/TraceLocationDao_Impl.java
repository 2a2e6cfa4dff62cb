/*
 * Writes, deletes and reads TraceLocation points in the trace table, grouped by courier_id.
 * Inserts and list deletes go through adapters built in the constructor. They run inside a
 * transaction that commits only if no exception is thrown. deleteAll reuses one shared DELETE
 * statement. selectAll maps each row back to a TraceLocation, oldest time first, and always closes
 * its cursor and releases its pooled query.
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

import com.eltara.courier.db.room.entity.TraceLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TraceLocationDao_Impl implements TraceLocationDao {
  private final RoomDatabase __db;

  /**
   * The OR REPLACE clause makes an insert that conflicts with an existing row on a uniqueness
   * constraint replace that row.
   */
  private final EntityInsertionAdapter<TraceLocation> __insertionAdapterOfTraceLocation;

  /**
   * Deletes one row per entity, matched by _id alone; the entity's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TraceLocation> __deletionAdapterOfTraceLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TraceLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTraceLocation = new EntityInsertionAdapter<TraceLocation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. For example, id 0 is written as NULL while id
        // 42 is written as 42, so an unset id of 0 is never stored as a literal 0.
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
        // The column is named Latitude with a capital L, matching the field and the column lookup
        // in selectAll.
        stmt.bindDouble(4, value.Latitude);
        stmt.bindLong(5, value.time);
        // speed and accuracy are bound as doubles and read back with getFloat in selectAll.
        stmt.bindDouble(6, value.speed);
        stmt.bindDouble(7, value.accuracy);
      }
    };
    this.__deletionAdapterOfTraceLocation = new EntityDeletionOrUpdateAdapter<TraceLocation>(__db) {
      @Override
      public String createQuery() {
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
  public long insert(final TraceLocation log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for this insert. Marking success next is what commits
      // it; if this line throws, endTransaction rolls back.
      long _result = __insertionAdapterOfTraceLocation.insertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TraceLocation> log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element inside one transaction, so either every listed point is
      // removed or, if one delete throws, none are. Ids with no row delete nothing, and the count
      // from handleMultiple is discarded.
      __deletionAdapterOfTraceLocation.handleMultiple(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String courierId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction and released in finally, after
    // endTransaction, so it is returned for reuse even when the delete throws. A null courierId
    // binds NULL and matches no rows.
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

  @Override
  public List<TraceLocation> selectAll(final String courierId) {
    // Rows are returned in time order, oldest first, with _id breaking ties between equal times.
    final String _sql = "SELECT * FROM trace WHERE courier_id = ? ORDER BY time ASC, _id ASC";
    // The pooled query is sized for one argument and released in finally, even if mapping throws.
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
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourierId = CursorUtil.getColumnIndexOrThrow(_cursor, "courier_id");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final List<TraceLocation> _result = new ArrayList<TraceLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TraceLocation _tmpItem;
        _tmpItem = new TraceLocation();
        // _id, the coordinates, time, speed and accuracy are read without a null check; only
        // courier_id maps SQL NULL to a Java null.
        _tmpItem.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfCourierId)) {
          _tmpItem.courierId = null;
        } else {
          _tmpItem.courierId = _cursor.getString(_cursorIndexOfCourierId);
        }
        _tmpItem.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _tmpItem.Latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _tmpItem.time = _cursor.getLong(_cursorIndexOfTime);
        _tmpItem.speed = _cursor.getFloat(_cursorIndexOfSpeed);
        _tmpItem.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.add(_tmpItem);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every TraceLocation field maps directly to a SQLite integer, real or
   * text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
