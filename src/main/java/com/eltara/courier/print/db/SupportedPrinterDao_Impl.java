/*
 * Stores and reads rows of the printer table. The constructor builds three reusable statements on
 * one database: an insert that replaces any row with the same _id, an update keyed by _id, and a
 * delete of every row. insertAll, update and deleteAll each run their statement inside their own
 * transaction, so a failure rolls back everything that call wrote. selectAll maps every row of a
 * full-table query back to SupportedPrinter objects. The column order in each bind method must
 * match the column list in its SQL string, or values land in the wrong columns.
 */
package com.eltara.courier.print.db;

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
import java.util.Collections;
import java.util.List;

public final class SupportedPrinterDao_Impl implements SupportedPrinterDao {
  /**
   * Shared database; each write method checks its transaction state and then opens and closes its
   * own transaction on it.
   */
  private final RoomDatabase db;

  /**
   * Insert statement used by insertAll; writes all 13 columns, including _id, for each printer in
   * the list.
   */
  private final EntityInsertionAdapter<SupportedPrinter> insertionAdapterOfSupportedPrinter;

  /**
   * Update statement used by update(); rewrites all 13 columns of the one row whose _id matches
   * the object.
   */
  private final EntityDeletionOrUpdateAdapter<SupportedPrinter> updateAdapterOfSupportedPrinter;

  /**
   * Pooled DELETE used by deleteAll; each call acquires it and then releases it so the compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public SupportedPrinterDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfSupportedPrinter = new EntityInsertionAdapter<SupportedPrinter>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 follow this column list, and bind must fill them in the same order.
        return "INSERT OR REPLACE INTO `printer` (`_id`,`brand`,`model`,`uuid`,`logo_url`,`use_new_way`,`instructionSet`,`dpi`,`width`,`sort`,`cnName`,`pddName`,`otherAttribute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportedPrinter value) {
        // The id is bound as given, with no nullif(?, 0) as in the used_devices insert, so the
        // caller's id value is the key that is written, and an existing row with that key is
        // replaced.
        stmt.bindLong(1, value.id);
        // Each nullable String gets bindNull when null, so a null field becomes SQL NULL instead
        // of being passed to bindString.
        if (value.brand == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.brand);
        }
        if (value.model == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.model);
        }
        if (value.uuid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.uuid);
        }
        if (value.logoUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.logoUrl);
        }
        // useNewWay, width and sort are bound without a null check; width is bound as a double.
        stmt.bindLong(6, value.useNewWay);
        if (value.instructionSet == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.instructionSet);
        }
        if (value.dpi == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.dpi);
        }
        stmt.bindDouble(9, value.width);
        stmt.bindLong(10, value.sort);
        if (value.cnName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.cnName);
        }
        if (value.pddName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.pddName);
        }
        if (value.otherAttribute == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.otherAttribute);
        }
      }
    };
    this.updateAdapterOfSupportedPrinter = new EntityDeletionOrUpdateAdapter<SupportedPrinter>(__db) {
      @Override
      public String createQuery() {
        // SET _id and WHERE _id both take value.id, so the key itself never changes; OR ABORT
        // makes a constraint violation throw, which ends update's transaction without success.
        return "UPDATE OR ABORT `printer` SET `_id` = ?,`brand` = ?,`model` = ?,`uuid` = ?,`logo_url` = ?,`use_new_way` = ?,`instructionSet` = ?,`dpi` = ?,`width` = ?,`sort` = ?,`cnName` = ?,`pddName` = ?,`otherAttribute` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportedPrinter value) {
        stmt.bindLong(1, value.id);
        if (value.brand == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.brand);
        }
        if (value.model == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.model);
        }
        if (value.uuid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.uuid);
        }
        if (value.logoUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.logoUrl);
        }
        stmt.bindLong(6, value.useNewWay);
        if (value.instructionSet == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.instructionSet);
        }
        if (value.dpi == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.dpi);
        }
        stmt.bindDouble(9, value.width);
        stmt.bindLong(10, value.sort);
        if (value.cnName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.cnName);
        }
        if (value.pddName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.pddName);
        }
        if (value.otherAttribute == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.otherAttribute);
        }
        // Parameter 14 is the WHERE key and repeats value.id.
        stmt.bindLong(14, value.id);
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM printer";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(final List<SupportedPrinter> printers) {
    // Checks that the call is not made inside a suspending (coroutine) transaction before it opens
    // a blocking one.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns one row id per list element, in list order, so three printers give an array of
      // length three.
      final long[] _result = insertionAdapterOfSupportedPrinter.insertAndReturnIdsArray(printers);
      // Only marking success commits the batch; if any insert throws, endTransaction in finally
      // rolls back every row of this call.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final SupportedPrinter printer) {
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row with this id exists, or 0 when
      // none does, in which case nothing is inserted.
      _total += updateAdapterOfSupportedPrinter.handle(printer);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even if the delete throws.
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
  public List<SupportedPrinter> selectAll() {
    // There is no ORDER BY, so the list follows whatever order SQLite returns.
    final String _sql = "SELECT * FROM printer";
    // Pooled query with zero bind arguments; it is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied; null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfUseNewWay = CursorUtil.getColumnIndexOrThrow(_cursor, "use_new_way");
      final int _cursorIndexOfInstructionSet = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionSet");
      final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfCnName = CursorUtil.getColumnIndexOrThrow(_cursor, "cnName");
      final int _cursorIndexOfPddName = CursorUtil.getColumnIndexOrThrow(_cursor, "pddName");
      final int _cursorIndexOfOtherAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttribute");
      // The list is pre-sized to the row count; an empty table gives an empty list, never null.
      final List<SupportedPrinter> _result = new ArrayList<SupportedPrinter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SupportedPrinter _item;
        _item = new SupportedPrinter();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Nullable text columns are checked with isNull so that SQL NULL stays null on the object.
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
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _item.logoUrl = null;
        } else {
          _item.logoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        // Numeric columns are read directly with no null check.
        _item.useNewWay = _cursor.getInt(_cursorIndexOfUseNewWay);
        if (_cursor.isNull(_cursorIndexOfInstructionSet)) {
          _item.instructionSet = null;
        } else {
          _item.instructionSet = _cursor.getString(_cursorIndexOfInstructionSet);
        }
        if (_cursor.isNull(_cursorIndexOfDpi)) {
          _item.dpi = null;
        } else {
          _item.dpi = _cursor.getString(_cursorIndexOfDpi);
        }
        _item.width = _cursor.getDouble(_cursorIndexOfWidth);
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfCnName)) {
          _item.cnName = null;
        } else {
          _item.cnName = _cursor.getString(_cursorIndexOfCnName);
        }
        if (_cursor.isNull(_cursorIndexOfPddName)) {
          _item.pddName = null;
        } else {
          _item.pddName = _cursor.getString(_cursorIndexOfPddName);
        }
        if (_cursor.isNull(_cursorIndexOfOtherAttribute)) {
          _item.otherAttribute = null;
        } else {
          _item.otherAttribute = _cursor.getString(_cursorIndexOfOtherAttribute);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so neither leaks if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to a long, int, double or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
