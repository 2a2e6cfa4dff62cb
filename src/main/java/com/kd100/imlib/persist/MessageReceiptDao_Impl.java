/*
 * Room-style implementation of MessageReceiptDao over one RoomDatabase. Two insertion adapters
 * write rows into send_receipt and read_receipt with INSERT OR REPLACE, and each insert runs in
 * its own transaction. The two load methods run SELECT * and map every row into a receipt object.
 * Both receipt kinds use the same two columns, session_id and time.
 */
package com.kd100.imlib.persist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MessageReceiptDao_Impl implements MessageReceiptDao {
    /**
     * Every adapter, transaction and query in this class runs against this database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MessageSendReceipt> __insertionAdapterOfMessageSendReceipt;

    private final EntityInsertionAdapter<MessageReadReceipt> __insertionAdapterOfMessageReadReceipt;

    public MessageReceiptDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds the session id to slot 1, writing SQL NULL when it is null, and the time to slot
        // 2. OR REPLACE means a row that breaks a unique or primary key constraint replaces the
        // existing row instead of failing.
        this.__insertionAdapterOfMessageSendReceipt = new EntityInsertionAdapter<MessageSendReceipt>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `send_receipt` (`session_id`,`time`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final MessageSendReceipt value) {
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                stmt.bindLong(2, value.getTime());
            }
        };
        // Same binding as the send adapter, but targets read_receipt.
        this.__insertionAdapterOfMessageReadReceipt = new EntityInsertionAdapter<MessageReadReceipt>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `read_receipt` (`session_id`,`time`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                             final MessageReadReceipt value) {
                if (value.getSessionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSessionId());
                }
                stmt.bindLong(2, value.getTime());
            }
        };
    }

    @Override
    public long insertSendReceipt(final MessageSendReceipt receipt) {
        // Room's check that throws if this blocking call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the row that was written.
            final long _result = __insertionAdapterOfMessageSendReceipt.insertAndReturnId(receipt);
            // Must run before endTransaction; otherwise endTransaction rolls back the insert.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even when the insert throws, so the transaction is always closed.
            __db.endTransaction();
        }
    }

    @Override
    public long insertReadReceipt(final MessageReadReceipt receipt) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfMessageReadReceipt.insertAndReturnId(receipt);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MessageSendReceipt> loadAllSendReceipts() {
        final String _sql = "SELECT * FROM send_receipt";
        // A query with zero bind arguments, taken from Room's pool. It must be released once the
        // cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the column is missing, because SELECT * depends on the table's current
            // schema.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // Pre-sized to the row count; an empty table gives an empty list.
            final List<MessageSendReceipt> _result = new ArrayList<MessageSendReceipt>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageSendReceipt _item;
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item = new MessageSendReceipt(_tmpSessionId,_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MessageReadReceipt> loadAllReadReceipts() {
        // Same steps as loadAllSendReceipts, but reads read_receipt rows into MessageReadReceipt
        // objects.
        final String _sql = "SELECT * FROM read_receipt";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<MessageReadReceipt> _result = new ArrayList<MessageReadReceipt>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageReadReceipt _item;
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item = new MessageReadReceipt(_tmpSessionId,_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
