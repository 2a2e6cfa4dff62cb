/*
 * Stores chat messages as IMMessageImpl rows in the msghistory table through Room, and reads them
 * back by row key, uuid, server id, or by session and time. Writes go through three adapters built
 * once in the constructor, each pairing an SQL statement with a bind method, and each write method
 * wraps its single statement in a transaction so a failure rolls it back. Reads acquire a pooled
 * RoomSQLiteQuery, bind the arguments, run it with DBUtil.query, copy each row into a new
 * IMMessageImpl by looking up columns by name, and then close the cursor and release the query in
 * a finally block. Enum-valued fields pass through Converters in both directions, so the integer a
 * from method writes must be one the matching to method can read back. The column named id holds
 * the session id, while _id holds the value of getId and setId.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryMsgDao_Impl implements HistoryMsgDao {
  // Database that every method and all three adapters run against; the adapters receive it in the
  // constructor, so they and the read queries always share the same connection pool and
  // transaction state.
  private final RoomDatabase __db;

  // Insert adapter; its bind fills the fourteen placeholders of the INSERT in column order, so
  // adding or reordering a column means changing both the SQL text and every bindX index below.
  private final EntityInsertionAdapter<IMMessageImpl> __insertionAdapterOfIMMessageImpl;

  // Delete adapter; it matches rows by _id alone, so only the key of the message passed in affects
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<IMMessageImpl> __deletionAdapterOfIMMessageImpl;

  // Update adapter; it rewrites all fourteen columns of the row whose _id equals the message's id.
  private final EntityDeletionOrUpdateAdapter<IMMessageImpl> __updateAdapterOfIMMessageImpl;

  // Only builds the adapters; no statement touches the database until insert, delete or update
  // calls an adapter.
  public HistoryMsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIMMessageImpl = new EntityInsertionAdapter<IMMessageImpl>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a message that has not yet been given a key
        // stores NULL in _id and leaves the key to the table instead of storing a literal 0. OR
        // ABORT makes a constraint conflict abort the statement and throw, which the enclosing
        // transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `msghistory` (`_id`,`id`,`sessiontype`,`msgtype`,`status`,`direct`,`fromid`,`toid`,`content`,`time`,`uuid`,`serverid`,`localext`,`remoteext`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessageImpl value) {
        // Position 1 is _id from getId; position 2 is the id column, which receives the session id
        // rather than the row key.
        stmt.bindLong(1, value.getId());
        // Each nullable string is checked first because the Android SQLite binding rejects a null
        // in bindString; a null field is written as SQL NULL instead.
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        // Session type, message type, status and direction are stored as integers produced by
        // Converters; reads turn them back with the matching to methods.
        stmt.bindLong(3, Converters.fromSessionType(value.getSessionType()));
        stmt.bindLong(4, Converters.fromMsgType(value.getMsgType()));
        stmt.bindLong(5, Converters.fromMsgStatus(value.getStatus()));
        stmt.bindLong(6, Converters.fromMsgDirection(value.getDirect()));
        if (value.getFromAccount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromAccount());
        }
        if (value.getToAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToAccount());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        // Time is a primitive long, so unlike the string columns it needs no null branch and is
        // always written.
        stmt.bindLong(10, value.getTime());
        if (value.getUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUuid());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServerId());
        }
        if (value.getLocalExt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalExt());
        }
        if (value.getRemoteExt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteExt());
        }
      }
    };
    this.__deletionAdapterOfIMMessageImpl = new EntityDeletionOrUpdateAdapter<IMMessageImpl>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched; a message whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `msghistory` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessageImpl value) {
        // Binds the single WHERE placeholder; none of the message's other fields are read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIMMessageImpl = new EntityDeletionOrUpdateAdapter<IMMessageImpl>(__db) {
      @Override
      public String createQuery() {
        // The SET list mirrors the INSERT column order, and the sixteenth-free WHERE clause adds a
        // fifteenth placeholder for the key being matched.
        return "UPDATE OR ABORT `msghistory` SET `_id` = ?,`id` = ?,`sessiontype` = ?,`msgtype` = ?,`status` = ?,`direct` = ?,`fromid` = ?,`toid` = ?,`content` = ?,`time` = ?,`uuid` = ?,`serverid` = ?,`localext` = ?,`remoteext` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IMMessageImpl value) {
        // Positions 1 to 14 follow the same order and null handling as the insert binding, so the
        // two bind methods must be changed together.
        stmt.bindLong(1, value.getId());
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        stmt.bindLong(3, Converters.fromSessionType(value.getSessionType()));
        stmt.bindLong(4, Converters.fromMsgType(value.getMsgType()));
        stmt.bindLong(5, Converters.fromMsgStatus(value.getStatus()));
        stmt.bindLong(6, Converters.fromMsgDirection(value.getDirect()));
        if (value.getFromAccount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromAccount());
        }
        if (value.getToAccount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToAccount());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getTime());
        if (value.getUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUuid());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServerId());
        }
        if (value.getLocalExt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalExt());
        }
        if (value.getRemoteExt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteExt());
        }
        // The WHERE key is the same getId value written to _id at position 1, so the row is found
        // by its current key and keeps it; an id matching no row updates nothing.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  // Returns the row id SQLite reports for the new row, which is the _id the table assigned when
  // the message's id was 0.
  @Override
  public long insert(final IMMessageImpl message) {
    // Room's check runs before the transaction begins, so a call made where Room forbids blocking
    // access fails before any write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example on an OR ABORT conflict, control skips
      // setTransactionSuccessful and endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfIMMessageImpl.insertAndReturnId(message);
      // Marking success before endTransaction is what makes the insert commit; without it the
      // finally block would roll back even a successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IMMessageImpl message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded here, so callers cannot tell
      // a deleted row from a missing one.
      __deletionAdapterOfIMMessageImpl.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IMMessageImpl message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in delete, the affected-row count is dropped; updating a message that was never
      // inserted completes silently.
      __updateAdapterOfIMMessageImpl.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IMMessageImpl selectByUUID(final String uuid) {
    // LIMIT 1 stops after the first match, so when several rows share a uuid only one is returned,
    // in no order the query fixes.
    final String _sql = "SELECT * FROM msghistory WHERE uuid=? LIMIT 1";
    // The acquired query comes from Room's pool and is sized for one argument; it must be released
    // once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as NULL, and since uuid = NULL is never true in SQL, the query then
    // finds nothing and the method returns null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor
    // stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order SELECT * returns them in does not matter; a
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The index for the id column, which is the session id; it is distinct from
      // _cursorIndexOfId, which reads the _id key.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      final IMMessageImpl _result;
      // moveToFirst is false for an empty result, which is how a lookup with no match yields null
      // instead of an empty object.
      if (_cursor.moveToFirst()) {
        _result = new IMMessageImpl();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // The session id comes from the id column and is stored through setSessionId, matching how
        // insert and update write it.
        _result.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _result.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _result.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _result.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _result.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _result.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _result.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _result.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _result.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement, inside finally, frees both even when a
      // column lookup or converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IMMessageImpl selectById(final Long msgId) {
    // Matches on the key column; a key is expected to be unique, so at most one row is read, and
    // only the first is used either way.
    final String _sql = "SELECT * FROM msghistory WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key arrives boxed, so a null Long is possible; it binds NULL and, because _id = NULL
    // never matches, returns null.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      final IMMessageImpl _result;
      if (_cursor.moveToFirst()) {
        _result = new IMMessageImpl();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _result.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _result.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _result.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _result.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _result.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _result.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _result.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _result.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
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
  public IMMessageImpl selectByServerId(final String serverId) {
    // No LIMIT or ORDER BY is given, so if several rows share a server id, moveToFirst takes
    // whichever the database returns first.
    final String _sql = "SELECT * FROM msghistory WHERE serverid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null server id never matches, so messages stored with a NULL serverid cannot be found
    // through this method.
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      final IMMessageImpl _result;
      if (_cursor.moveToFirst()) {
        _result = new IMMessageImpl();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _result.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _result.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _result.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _result.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _result.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _result.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _result.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _result.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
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
  public List<IMMessageImpl> selectLastMessages(final String sessionId,
      final SessionTypeEnum sessionType, final int limit) {
    // Returns a session's newest messages first, up to limit rows; for example with 50 stored
    // messages and limit 20, the 20 latest come back in descending time.
    final String _sql = "SELECT * FROM msghistory WHERE id=? AND sessiontype=? ORDER BY time DESC LIMIT ?";
    // Three placeholders in order: session id, session type, limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    // The session type is converted exactly as the write adapters convert it, so a query for a
    // type matches rows stored with that type.
    _statement.bindLong(_argIndex, Converters.fromSessionType(sessionType));
    _argIndex = 3;
    // limit goes straight into LIMIT; 0 returns an empty list, and SQLite treats a negative limit
    // as no limit, returning every matching row.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      // Sizing the list from getCount avoids regrowth while copying rows; an empty result gives an
      // empty list rather than null.
      final List<IMMessageImpl> _result = new ArrayList<IMMessageImpl>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once in
      // query order, keeping the descending time order in the list.
      while (_cursor.moveToNext()) {
        final IMMessageImpl _item;
        _item = new IMMessageImpl();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _item.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _item.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _item.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _item.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _item.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _item.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _item.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _item.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
        // Each row becomes a separate new object, so callers may change items without affecting
        // other results.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IMMessageImpl> selectBefore(final String sessionId,
      final SessionTypeEnum sessionType, final long time, final int limit) {
    // Pages backward from a point in time: only rows strictly older than time, newest first; with
    // time 1000 and stored times 800, 900 and 1000, the result is 900 then 800.
    final String _sql = "SELECT * FROM msghistory WHERE id=? AND sessiontype=? AND time<? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, Converters.fromSessionType(sessionType));
    _argIndex = 3;
    // The cutoff is compared with <, so a message whose time equals the cutoff is excluded, which
    // stops the reference message from repeating on the next page.
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    // Same limit handling as selectLastMessages: 0 gives an empty list and a negative value
    // removes the limit.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      // An empty list, never null, signals that no older messages exist.
      final List<IMMessageImpl> _result = new ArrayList<IMMessageImpl>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IMMessageImpl _item;
        _item = new IMMessageImpl();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _item.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _item.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _item.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _item.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _item.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _item.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _item.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _item.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IMMessageImpl> selectBehind(final String sessionId,
      final SessionTypeEnum sessionType, final long time, final int limit) {
    // Pages forward: only rows strictly newer than time, oldest first, the reverse of
    // selectBefore's order; with time 1000 and stored times 1000, 1100 and 1200, the result is
    // 1100 then 1200.
    final String _sql = "SELECT * FROM msghistory WHERE id=? AND sessiontype=? AND time>? ORDER BY time ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, Converters.fromSessionType(sessionType));
    _argIndex = 3;
    // As in selectBefore, a message with exactly the given time is left out because the comparison
    // is strict.
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      // Items keep ascending time order, so the earliest message after the cutoff is at index 0.
      final List<IMMessageImpl> _result = new ArrayList<IMMessageImpl>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IMMessageImpl _item;
        _item = new IMMessageImpl();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _item.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _item.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _item.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _item.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _item.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _item.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _item.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _item.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IMMessageImpl getLastMsg(final String sessionId) {
    // Filters by session id only, not session type, so the newest message from any session type
    // sharing that id is returned.
    final String _sql = "SELECT * FROM msghistory WHERE id=? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessiontype = CursorUtil.getColumnIndexOrThrow(_cursor, "sessiontype");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "direct");
      final int _cursorIndexOfFromid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromid");
      final int _cursorIndexOfToid = CursorUtil.getColumnIndexOrThrow(_cursor, "toid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfServerid = CursorUtil.getColumnIndexOrThrow(_cursor, "serverid");
      final int _cursorIndexOfLocalext = CursorUtil.getColumnIndexOrThrow(_cursor, "localext");
      final int _cursorIndexOfRemoteext = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteext");
      final IMMessageImpl _result;
      // No rows for the session id gives null.
      if (_cursor.moveToFirst()) {
        _result = new IMMessageImpl();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setSessionId(_cursor.getString(_cursorIndexOfId_1));
        _result.setSessionType(Converters.toSessionType(_cursor.getInt(_cursorIndexOfSessiontype)));
        _result.setMsgType(Converters.toMsgType(_cursor.getInt(_cursorIndexOfMsgtype)));
        _result.setStatus(Converters.toMsgStatus(_cursor.getInt(_cursorIndexOfStatus)));
        _result.setDirect(Converters.toMsgDirection(_cursor.getInt(_cursorIndexOfDirect)));
        _result.setFromAccount(_cursor.getString(_cursorIndexOfFromid));
        _result.setToAccount(_cursor.getString(_cursorIndexOfToid));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setServerId(_cursor.getString(_cursorIndexOfServerid));
        _result.setLocalExt(_cursor.getString(_cursorIndexOfLocalext));
        _result.setRemoteExt(_cursor.getString(_cursorIndexOfRemoteext));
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
  public long getLastMsgTime(final String sessionId, final SessionTypeEnum sessionType) {
    // max(time) is an aggregate, so the query yields one row even when no message matches, holding
    // NULL in that case.
    final String _sql = "SELECT max(time) FROM msghistory WHERE id=? AND sessiontype=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    // The session type uses the same conversion as the stored rows, so the maximum is taken only
    // over messages of that type.
    _statement.bindLong(_argIndex, Converters.fromSessionType(sessionType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The single column is read by position 0 because the aggregate has no named column; a NULL
      // maximum reads back as 0 through the Android SQLite cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Covers a cursor with no rows, so callers get 0 for a session without messages in both
        // cases.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
