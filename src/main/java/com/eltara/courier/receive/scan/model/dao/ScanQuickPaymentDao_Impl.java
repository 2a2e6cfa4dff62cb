/*
 * Keeps quick-payment records of the scan_quick_payment table per courier, using the same pattern:
 * insert-or-replace, update by _id, courier-scoped deletes and a newest-first listing. Shared
 * statements are borrowed from the RoomDatabase and returned around each call. Every write runs
 * inside its own transaction, which commits only if the statement finished. The entity's number
 * field is kept in the kuaidinum column, so insert, update and selectAll must all map that pair
 * the same way.
 */
package com.eltara.courier.receive.scan.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltara.courier.db.room.entity.ScanQuickPaymentData;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 扫码快速支付
 */
public final class ScanQuickPaymentDao_Impl implements ScanQuickPaymentDao {
    /**
     * Source of the transactions and compiled statements that the adapters and queries below use.
     */
    private final RoomDatabase db;
    /**
     * Insert adapter whose nine placeholders follow the column list in its query.
     */
    private final EntityInsertionAdapter<ScanQuickPaymentData> insertionAdapter;
    /**
     * Update adapter that matches rows by _id.
     */
    private final EntityDeletionOrUpdateAdapter<ScanQuickPaymentData> updateAdapter;
    /**
     * A reused delete for all rows of one courier.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * A reused delete for one courier's rows with a given express_id.
     */
    private final SharedSQLiteStatement deleteByExpressIdStatement;

    public ScanQuickPaymentDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ScanQuickPaymentData>(roomDatabase) {
            public String createQuery() {
                // nullif turns a zero id into NULL, so SQLite picks the row id when _id is the
                // integer primary key. A non-zero id overwrites the row holding it, because OR
                // REPLACE removes the clashing row first.
                return "INSERT OR REPLACE INTO `scan_quick_payment` (`_id`,`user_id`,`express_id`,`weight`,`price`,`kuaidinum`,`receive_name`,`receive_phone`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            // Null strings are bound with bindNull because bindString does not take null; the
            // binds follow placeholders 1 to 9 in order.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScanQuickPaymentData scanQuickPaymentData) {
                supportSQLiteStatement.bindLong(1, scanQuickPaymentData.id);
                String courierId = scanQuickPaymentData.courierId;
                if (courierId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, courierId);
                }
                String expressId = scanQuickPaymentData.expressId;
                if (expressId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, expressId);
                }
                String weight = scanQuickPaymentData.weight;
                if (weight == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, weight);
                }
                String price = scanQuickPaymentData.price;
                if (price == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, price);
                }
                // The field named number is written to the kuaidinum column, sixth in the list.
                String number = scanQuickPaymentData.number;
                if (number == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, number);
                }
                String receiveName = scanQuickPaymentData.receiveName;
                if (receiveName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, receiveName);
                }
                String receivePhone = scanQuickPaymentData.receivePhone;
                if (receivePhone == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, receivePhone);
                }
                // createTime is the last column and the key that selectAll orders by.
                supportSQLiteStatement.bindLong(9, scanQuickPaymentData.createTime);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScanQuickPaymentData>(roomDatabase) {
            public String createQuery() {
                // Ten placeholders: nine SET values, then the id for WHERE. OR ABORT throws on a
                // constraint clash rather than replacing.
                return "UPDATE OR ABORT `scan_quick_payment` SET `_id` = ?,`user_id` = ?,`express_id` = ?,`weight` = ?,`price` = ?,`kuaidinum` = ?,`receive_name` = ?,`receive_phone` = ?,`create_time` = ? WHERE `_id` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScanQuickPaymentData scanQuickPaymentData) {
                supportSQLiteStatement.bindLong(1, scanQuickPaymentData.id);
                String courierId = scanQuickPaymentData.courierId;
                if (courierId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, courierId);
                }
                String expressId = scanQuickPaymentData.expressId;
                if (expressId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, expressId);
                }
                String weight = scanQuickPaymentData.weight;
                if (weight == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, weight);
                }
                String price = scanQuickPaymentData.price;
                if (price == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, price);
                }
                String number = scanQuickPaymentData.number;
                if (number == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, number);
                }
                String receiveName = scanQuickPaymentData.receiveName;
                if (receiveName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, receiveName);
                }
                String receivePhone = scanQuickPaymentData.receivePhone;
                if (receivePhone == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, receivePhone);
                }
                supportSQLiteStatement.bindLong(9, scanQuickPaymentData.createTime);
                // Repeats the id for the WHERE clause, so the update targets only the record's own
                // row and leaves its id unchanged.
                supportSQLiteStatement.bindLong(10, scanQuickPaymentData.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // A bound NULL never compares equal, so passing a null courier id removes nothing.
                return "DELETE FROM scan_quick_payment WHERE user_id = ? ";
            }
        };
        this.deleteByExpressIdStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Courier first and express id second, matching the bind order in
                // deleteByExpressId rather than its argument order.
                return "DELETE FROM scan_quick_payment WHERE user_id = ? AND express_id = ? ";
            }
        };
    }

    /**
     * Returns the row id of the written row. An exception from the insert skips
     * setTransactionSuccessful, so endTransaction rolls the write back.
     */
    public long insert(ScanQuickPaymentData scanQuickPaymentData) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(scanQuickPaymentData);
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the count of rows changed, 0 when no row has the record's id.
     */
    public int update(ScanQuickPaymentData scanQuickPaymentData) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int handle = 0 + this.updateAdapter.handle(scanQuickPaymentData);
            this.db.setTransactionSuccessful();
            return handle;
        } finally {
            this.db.endTransaction();
        }
    }

    public void deleteAll(String courierId) {
        this.db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and released in finally after the
        // transaction ends, even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        if (courierId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, courierId);
        }
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Takes the express id first although it is bound into the second placeholder; any null
     * argument makes the match fail and deletes nothing.
     */
    public void deleteByExpressId(String expressId, String courierId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByExpressIdStatement.acquire();
        if (courierId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, courierId);
        }
        if (expressId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, expressId);
        }
        this.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByExpressIdStatement.release(statement);
        }
    }

    /**
     * Records come newest first; for create_time values 50, 20 and 80 the order is 80, 50, 20. A
     * null courier id matches nothing, so the list is empty.
     */
    public List<ScanQuickPaymentData> selectAll(String courierId) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM scan_quick_payment WHERE user_id = ? ORDER BY create_time DESC ", 1);
        if (courierId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, courierId);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs without a transaction and without copying the cursor; no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(this.db, roomQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "express_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            // Column names are resolved once per call so the loop can read by index; a missing
            // column throws before any record is built.
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "kuaidinum");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "receive_name");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "receive_phone");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            ArrayList<ScanQuickPaymentData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScanQuickPaymentData scanQuickPaymentData = new ScanQuickPaymentData();
                scanQuickPaymentData.id = cursor.getLong(columnIndexOrThrow);
                scanQuickPaymentData.courierId = cursor.getString(columnIndexOrThrow2);
                scanQuickPaymentData.expressId = cursor.getString(columnIndexOrThrow3);
                scanQuickPaymentData.weight = cursor.getString(columnIndexOrThrow4);
                scanQuickPaymentData.price = cursor.getString(columnIndexOrThrow5);
                // kuaidinum is read back into number, mirroring the insert mapping.
                scanQuickPaymentData.number = cursor.getString(columnIndexOrThrow6);
                scanQuickPaymentData.receiveName = cursor.getString(columnIndexOrThrow7);
                scanQuickPaymentData.receivePhone = cursor.getString(columnIndexOrThrow8);
                scanQuickPaymentData.createTime = cursor.getLong(columnIndexOrThrow9);
                arrayList.add(scanQuickPaymentData);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if building a record throws.
            cursor.close();
            roomQuery.release();
        }
    }
}
