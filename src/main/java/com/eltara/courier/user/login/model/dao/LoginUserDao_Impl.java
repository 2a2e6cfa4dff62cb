/*
 * Implements LoginUserDao with Room for the `login_user` table. It can insert or replace one user,
 * delete every row, and read the three most recently logged-in users. Both writes run inside a
 * transaction that is rolled back if the statement throws, and both reuse compiled statements held
 * in fields.
 */
package com.eltara.courier.user.login.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltara.courier.user.login.model.po.LoginUser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LoginUserDao_Impl implements LoginUserDao {
  private final RoomDatabase __db;

  /**
   * Binds a LoginUser's mobile, avatar and loginTime to placeholders 1, 2 and 3 of the insert
   * statement.
   */
  private final EntityInsertionAdapter<LoginUser> __insertionAdapterOfLoginUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginUser = new EntityInsertionAdapter<LoginUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is replaced instead
        // of making the insert fail.
        return "INSERT OR REPLACE INTO `login_user` (`mobile`,`avatar`,`login_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUser value) {
        // Null strings are bound as SQL NULL, because bindString would reject a null value.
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
        // loginTime is a primitive long, so it is always bound as a number, zero included.
        stmt.bindLong(3, value.loginTime);
      }
    };
    // One compiled DELETE is shared; each use acquires it and must release it afterward.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login_user";
        return _query;
      }
    };
  }

  @Override
  public long insert(LoginUser loginUser) {
    // Blocking calls are refused while a coroutine transaction is suspended on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; setTransactionSuccessful is reached only if the insert does not
      // throw.
      long _result = __insertionAdapterOfLoginUser.insertAndReturnId(loginUser);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending the transaction without the success mark rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not reused
      // mid-transaction.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LoginUser> selectAll() {
    // Newest first by login_time, at most 3 rows; an empty table yields an empty list.
    final String _sql = "SELECT * FROM login_user ORDER BY login_time DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, and the call throws if a column is missing.
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "login_time");
      // The list is presized to the cursor's row count, which is 3 or fewer.
      final List<LoginUser> _result = new ArrayList<LoginUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginUser _item;
        _item = new LoginUser();
        _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.loginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is returned to Room's shared pool after the cursor is closed.
      _statement.release();
    }
  }
}
