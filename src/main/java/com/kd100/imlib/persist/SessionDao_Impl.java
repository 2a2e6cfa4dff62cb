/*
 * Maps RecentContactImpl objects to and from rows of the `session` table through Room. The
 * constructor builds four statement adapters on the shared RoomDatabase. Each adapter pairs one
 * SQL text with a binder that writes entity fields into numbered parameters. Each write method
 * opens a transaction, runs one adapter and marks success only after it returns, so an exception
 * rolls the write back. The two reads take a pooled query, look up the column indexes once, copy
 * each row into a new RecentContactImpl through setters and the Converters mappings, and release
 * the cursor and query in finally.
 */
package com.kd100.imlib.persist;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

public final class SessionDao_Impl implements SessionDao {
  /**
   * Shared by all four adapters and by both queries; every public method checks it for a
   * suspending transaction before using it.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert: a key or constraint conflict aborts the statement with an exception instead of
   * overwriting the row already stored.
   */
  private final EntityInsertionAdapter<RecentContactImpl> __insertionAdapterOfRecentContactImpl;

  /**
   * Same column list and same binding as the plain insert, but a conflicting row is deleted and
   * replaced by the new one.
   */
  private final EntityInsertionAdapter<RecentContactImpl> __insertionAdapterOfRecentContactImplOrReplace;

  /**
   * Delete and update both match rows by `_id` alone, so an entity whose id is not in the table
   * changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<RecentContactImpl> __deletionAdapterOfRecentContactImpl;

  private final EntityDeletionOrUpdateAdapter<RecentContactImpl> __updateAdapterOfRecentContactImpl;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentContactImpl = new EntityInsertionAdapter<RecentContactImpl>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that was never stored does not
        // insert a literal key of 0, and the key is left to the database's handling of a NULL key.
        return "INSERT OR ABORT INTO `session` (`_id`,`msgserverid`,`msgclientid`,`uid`,`fromuid`,`unreadnum`,`msgstatus`,`sessiontype`,`content`,`time`,`tag`,`tag_time`,`msgtype`,`attach`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentContactImpl value) {
        // Parameter numbers follow the column list in createQuery: 1 is `_id`, 2 `msgserverid`, 4
        // `uid` and so on up to 14 `attach`. Reordering one side without the other stores values
        // in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL explicitly, because bindString does not accept a
        // null value.
        if (value.getLastMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastMsgId());
        }
        if (value.getLastMsgClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMsgClientId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactId());
        }
        if (value.getFromAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromAccount());
        }
        // Primitive fields are bound directly and never become NULL. Message status, session type
        // and message type are stored as the numbers Converters returns, and the reads turn them
        // back with the matching to* converters.
        stmt.bindLong(6, value.getUnreadCount());
        stmt.bindLong(7, com.kd100.imlib.persist.Converters.fromMsgStatus(value.msgStatus));
        stmt.bindLong(8, com.kd100.imlib.persist.Converters.fromSessionType(value.getSessionType()));
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getTime());
        stmt.bindLong(11, value.getTag());
        stmt.bindLong(12, value.getTagTime());
        stmt.bindLong(13, com.kd100.imlib.persist.Converters.fromMsgType(value.getMsgType()));
        if (value.getAttach() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAttach());
        }
      }
    };
    this.__insertionAdapterOfRecentContactImplOrReplace = new EntityInsertionAdapter<RecentContactImpl>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with a unique or primary key, for example an existing row with the same
        // `_id`, the old row is removed and this one is inserted, so all 14 columns take the new
        // entity's values, including nulls.
        return "INSERT OR REPLACE INTO `session` (`_id`,`msgserverid`,`msgclientid`,`uid`,`fromuid`,`unreadnum`,`msgstatus`,`sessiontype`,`content`,`time`,`tag`,`tag_time`,`msgtype`,`attach`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentContactImpl value) {
        // Binds exactly as the OR ABORT adapter does; the two must stay in step when a column is
        // added or moved.
        stmt.bindLong(1, value.getId());
        if (value.getLastMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastMsgId());
        }
        if (value.getLastMsgClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMsgClientId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactId());
        }
        if (value.getFromAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromAccount());
        }
        stmt.bindLong(6, value.getUnreadCount());
        stmt.bindLong(7, com.kd100.imlib.persist.Converters.fromMsgStatus(value.msgStatus));
        stmt.bindLong(8, com.kd100.imlib.persist.Converters.fromSessionType(value.getSessionType()));
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getTime());
        stmt.bindLong(11, value.getTag());
        stmt.bindLong(12, value.getTagTime());
        stmt.bindLong(13, com.kd100.imlib.persist.Converters.fromMsgType(value.getMsgType()));
        if (value.getAttach() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAttach());
        }
      }
    };
    this.__deletionAdapterOfRecentContactImpl = new EntityDeletionOrUpdateAdapter<RecentContactImpl>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the entity play no part in which row is
        // deleted.
        return "DELETE FROM `session` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentContactImpl value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecentContactImpl = new EntityDeletionOrUpdateAdapter<RecentContactImpl>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column from the entity, `_id` included. OR ABORT makes a constraint
        // violation throw and undo the statement.
        return "UPDATE OR ABORT `session` SET `_id` = ?,`msgserverid` = ?,`msgclientid` = ?,`uid` = ?,`fromuid` = ?,`unreadnum` = ?,`msgstatus` = ?,`sessiontype` = ?,`content` = ?,`time` = ?,`tag` = ?,`tag_time` = ?,`msgtype` = ?,`attach` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentContactImpl value) {
        // Parameters 1 to 14 repeat the insert binding; parameter 15 belongs to the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getLastMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastMsgId());
        }
        if (value.getLastMsgClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastMsgClientId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactId());
        }
        if (value.getFromAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromAccount());
        }
        stmt.bindLong(6, value.getUnreadCount());
        stmt.bindLong(7, com.kd100.imlib.persist.Converters.fromMsgStatus(value.msgStatus));
        stmt.bindLong(8, com.kd100.imlib.persist.Converters.fromSessionType(value.getSessionType()));
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getTime());
        stmt.bindLong(11, value.getTag());
        stmt.bindLong(12, value.getTagTime());
        stmt.bindLong(13, com.kd100.imlib.persist.Converters.fromMsgType(value.getMsgType()));
        if (value.getAttach() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAttach());
        }
        // Binds the same id again for WHERE `_id` = ?, so an entity with id 42 rewrites row 42 and
        // keeps key 42 in the SET part.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  @Override
  public long insert(final RecentContactImpl sessionImpl) {
    // Throws if the caller is inside a suspending coroutine transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. For an entity with id 0 that is the key the database
      // chose; this method does not write it back into the entity.
      long _result = __insertionAdapterOfRecentContactImpl.insertAndReturnId(sessionImpl);
      // Reached only if the insert returned normally. If insertAndReturnId throws, for example on
      // an OR ABORT conflict, endTransaction runs without success and rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final RecentContactImpl sessionImpl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns nothing, so a caller that needs the id of a newly inserted session has to read it
      // back with selectBy.
      __insertionAdapterOfRecentContactImplOrReplace.insert(sessionImpl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentContactImpl sessionImpl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is ignored here, so deleting a row that
      // is not there fails silently.
      __deletionAdapterOfRecentContactImpl.handle(sessionImpl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentContactImpl sessionImpl) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of changed rows is ignored, so an update of an absent `_id`
      // silently changes nothing.
      __updateAdapterOfRecentContactImpl.handle(sessionImpl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentContactImpl> selectAll() {
    // Newest sessions come first by `time`; rows with equal times come back in no defined order.
    final String _sql = "SELECT * FROM session ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly from
    // the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgserverid");
      final int _cursorIndexOfLastMsgClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgclientid");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromuid");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadnum");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfAttach = CursorUtil.getColumnIndexOrThrow(_cursor, "attach");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<RecentContactImpl> _result = new ArrayList<RecentContactImpl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentContactImpl _item;
        _item = new RecentContactImpl();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLastMsgId(_cursor.getString(_cursorIndexOfLastMsgId));
        _item.setLastMsgClientId(_cursor.getString(_cursorIndexOfLastMsgClientId));
        _item.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _item.setFromAccount(_cursor.getString(_cursorIndexOfFromAccount));
        _item.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
        _item.msgStatus = com.kd100.imlib.persist.Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus));
        _item.setSessionType(com.kd100.imlib.persist.Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessionType)));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setTag(_cursor.getLong(_cursorIndexOfTag));
        _item.setTagTime(_cursor.getLong(_cursorIndexOfTagTime));
        _item.setMsgType(com.kd100.imlib.persist.Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgType)));
        _item.setAttach(_cursor.getString(_cursorIndexOfAttach));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a converter or getter throws, so the cursor is closed and the query goes back
      // to Room's pool in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecentContactImpl selectBy(final String contactId, final SessionTypeEnum sessionType) {
    // LIMIT 1 with no ORDER BY: if several rows share the contact id and session type, which one
    // is returned is not defined.
    final String _sql = "SELECT * FROM session WHERE uid=? AND sessiontype=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null contactId binds NULL, and uid=NULL is never true in SQL, so the lookup then returns
    // null even when rows with a NULL uid exist.
    if (contactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactId);
    }
    _argIndex = 2;
    // The session type is compared as the number Converters gives it, the same number the insert
    // and update binders store.
    _statement.bindLong(_argIndex, com.kd100.imlib.persist.Converters.fromSessionType(sessionType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgserverid");
      final int _cursorIndexOfLastMsgClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgclientid");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFromAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromuid");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadnum");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
      final int _cursorIndexOfSessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfTagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_time");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfAttach = CursorUtil.getColumnIndexOrThrow(_cursor, "attach");
      final RecentContactImpl _result;
      // moveToFirst fails on an empty result, and that not-found case returns null.
      if(_cursor.moveToFirst()) {
        _result = new RecentContactImpl();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setLastMsgId(_cursor.getString(_cursorIndexOfLastMsgId));
        _result.setLastMsgClientId(_cursor.getString(_cursorIndexOfLastMsgClientId));
        _result.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _result.setFromAccount(_cursor.getString(_cursorIndexOfFromAccount));
        _result.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
        _result.msgStatus = com.kd100.imlib.persist.Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfMsgStatus));
        _result.setSessionType(com.kd100.imlib.persist.Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessionType)));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setTag(_cursor.getLong(_cursorIndexOfTag));
        _result.setTagTime(_cursor.getLong(_cursorIndexOfTagTime));
        _result.setMsgType(com.kd100.imlib.persist.Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgType)));
        _result.setAttach(_cursor.getString(_cursorIndexOfAttach));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
