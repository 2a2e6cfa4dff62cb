/*
 * Stores and reads KimUserInfoImpl rows in the `uinfo` table through Room. A single OR REPLACE
 * insert adapter writes account, name, avatar and mobile and serves both insertOrReplace
 * overloads. Each of those calls runs in its own transaction, so a failure part way through a list
 * leaves the table as it was. The three reads fill a pooled RoomSQLiteQuery, map each cursor row
 * through setters into a new KimUserInfoImpl, and close the cursor and release the query in
 * finally.
 */
package com.kd100.imlib.persist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kd100.imlib.impl.KimUserInfoImpl;

import java.util.ArrayList;
import java.util.List;

public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KimUserInfoImpl> __insertionAdapterOfKimUserInfoImpl;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKimUserInfoImpl = new EntityInsertionAdapter<KimUserInfoImpl>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique or primary key is deleted and replaced, so every column
        // takes the new value, even a null name or avatar.
        return "INSERT OR REPLACE INTO `uinfo` (`account`,`name`,`avatar`,`mobile`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KimUserInfoImpl value) {
        // Nulls are bound explicitly because bindString rejects null. Parameters 1 to 4 must
        // follow the column order in the query above.
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(final List<KimUserInfoImpl> userInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in inside one transaction. If any row throws, endTransaction rolls
      // back every row from this call. An empty list inserts nothing.
      __insertionAdapterOfKimUserInfoImpl.insert(userInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final KimUserInfoImpl userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKimUserInfoImpl.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KimUserInfoImpl selectByAccount(final String accountId) {
    // A null accountId binds NULL, and account=NULL never matches, so the result is then null.
    final String _sql = "SELECT * FROM uinfo WHERE account=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final KimUserInfoImpl _result;
      // No matching row gives null, not an empty KimUserInfoImpl.
      if(_cursor.moveToFirst()) {
        _result = new KimUserInfoImpl();
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KimUserInfoImpl> selectByAccounts(final List<String> accountIdList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM uinfo WHERE account IN (");
    // A null list throws here, before any query is built.
    final int _inputSize = accountIdList.size();
    // Adds one comma-separated ? per id, so three ids give `account IN (?,?,?)`. An empty list
    // gives `IN ()`, which SQLite accepts and matches nothing, so the method returns an empty
    // list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The parameter count equals the list size, so a very long list can exceed SQLite's limit on
    // host parameters in one statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in list order to parameters 1 to n. A null id becomes NULL and matches no row.
    // Duplicate ids still return each matching row once, because IN only tests membership.
    for (String _item : accountIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      // The query has no ORDER BY, so the result order is not defined and need not follow
      // accountIdList.
      final List<KimUserInfoImpl> _result = new ArrayList<KimUserInfoImpl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KimUserInfoImpl _item_1;
        _item_1 = new KimUserInfoImpl();
        _item_1.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item_1.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KimUserInfoImpl> selectAllAccounts() {
    // No ORDER BY, so callers cannot rely on row order. An empty table gives an empty list.
    final String _sql = "SELECT * FROM uinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final List<KimUserInfoImpl> _result = new ArrayList<KimUserInfoImpl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KimUserInfoImpl _item;
        _item = new KimUserInfoImpl();
        _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here happens even when a setter throws, so neither the cursor nor
      // the pooled query is leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
