/*
 * Keeps login records in the SQLite table login_user through Room. The constructor prepares an
 * insert adapter and a shared delete statement once for the given database. insert writes one
 * LoginUser and returns its row id, deleteAll empties the table, and selectAll reads every row
 * back with the newest login first. Both writes first check that no suspending transaction is
 * open, then run between beginTransaction and endTransaction, so an exception rolls the change
 * back.
 */
package com.eltara.courier.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltara.courier.db.room.entity.LoginUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoginUserDao_Impl implements LoginUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginUser> __insertionAdapterOfLoginUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are bound in column order: mobile at 1, avatar at 2 and login_time at 3. A null
    // mobile or avatar becomes SQL NULL, while loginTime is a primitive and is always bound. With
    // OR REPLACE, a row that clashes with an existing one on a unique key replaces it instead of
    // failing.
    this.__insertionAdapterOfLoginUser = new EntityInsertionAdapter<LoginUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `login_user` (`mobile`,`avatar`,`login_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUser value) {
        if (value.mobile == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mobile);
        }
        if (value.avatar == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.avatar);
        }
        stmt.bindLong(3, value.loginTime);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login_user";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LoginUser log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLoginUser.insertAndReturnId(log);
      // Without this mark, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in the finally block, so the
    // next call can reuse it even when the delete throws.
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
  public List<LoginUser> selectAll() {
    final String _sql = "SELECT * FROM login_user ORDER BY login_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "login_time");
      // The list is sized to the row count up front, so an empty table gives an empty list, not
      // null.
      final List<LoginUser> _result = new ArrayList<LoginUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginUser _item;
        _item = new LoginUser();
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _item.mobile = null;
        } else {
          _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.loginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
