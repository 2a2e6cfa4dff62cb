/*
 * Implements PrinterDao over a RoomDatabase. The constructor builds three reusable statements for
 * insert, update and delete-all, and their bind methods copy Printer fields into positional
 * parameters. Each write method runs its statement inside a transaction that is ended in a finally
 * block. selectAll runs a plain SELECT and maps each cursor row back into a new Printer by column
 * name. Null strings are written as SQL NULL and read back as null, while id and useNewWay are
 * always bound as integers.
 */
package com.eltara.martin.print.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PrinterDao_Impl implements PrinterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPrinter;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPrinter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PrinterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinter = new EntityInsertionAdapter<Printer>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose _id or (brand, model) pair collides with an existing row
        // replaces that row instead of failing, because both are unique: one is the primary key
        // and the other has a unique index.
        return "INSERT OR REPLACE INTO `printer`(`_id`,`brand`,`model`,`uuid`,`logo_url`,`use_new_way`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Printer value) {
        // Parameters 1 to 6 must follow the column order in createQuery.
        stmt.bindLong(1, value.id);
        // Strings need an explicit bindNull, whereas the primitive id and useNewWay can never be
        // null.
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
      }
    };
    this.__updateAdapterOfPrinter = new EntityDeletionOrUpdateAdapter<Printer>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, if the new values clash with another row's (brand, model), the statement
        // throws and update's transaction is never marked successful.
        return "UPDATE OR ABORT `printer` SET `_id` = ?,`brand` = ?,`model` = ?,`uuid` = ?,`logo_url` = ?,`use_new_way` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Printer value) {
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
        // Parameter 7 is the WHERE key, so the row is found by its current id; binding the same id
        // to parameter 1 leaves the key unchanged.
        stmt.bindLong(7, value.id);
      }
    };
    // The compiled DELETE is reused across calls, and deleteAll must acquire it and then release
    // it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM printer";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(List<Printer> printers) {
    // A single transaction makes the whole batch commit together or not at all.
    __db.beginTransaction();
    try {
      // Returns one row id per input printer, in list order.
      long[] _result = __insertionAdapterOfPrinter.insertAndReturnIdsArray(printers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Printer printer) {
    int _result = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 0 when no row has printer.id, and 1 otherwise.
      _result += __updateAdapterOfPrinter.handle(printer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public List<Printer> selectAll() {
    final String _sql = "SELECT * FROM printer";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logo_url");
      final int _cursorIndexOfUseNewWay = _cursor.getColumnIndexOrThrow("use_new_way");
      // getCount sizes the list up front, and an empty table yields an empty list rather than
      // null.
      final List<Printer> _result = new ArrayList<Printer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Printer _item;
        _item = new Printer();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // getString returns null for SQL NULL, restoring the null that bind stored.
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.model = _cursor.getString(_cursorIndexOfModel);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.logoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.useNewWay = _cursor.getInt(_cursorIndexOfUseNewWay);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, whether or not the mapping
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
