/*
 * Stores, replaces, deletes and lists pick-up bill rows of the scan_pick_up table for one courier
 * through Room's prepared statements. The constructor builds two entity adapters and two shared
 * delete statements over the same RoomDatabase. Each write method wraps its statement in a
 * transaction that commits only when the statement returns without throwing. Inserts and updates
 * bind the same sixteen columns in the same order, while the two deletes and the list query filter
 * on user_id. Reads run outside a transaction and return newly built entity objects.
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

import com.eltara.courier.db.room.entity.ScanPickUpBillData;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 扫码揽件
 */
public final class ScanPickUpDao_Impl implements ScanPickUpDao {
    /**
     * Supplies the transactions and compiled statements that the adapters and methods below run
     * on.
     */
    private final RoomDatabase db;
    /**
     * Turns one bill into an INSERT OR REPLACE row; its bind order must match the column list in
     * its createQuery.
     */
    private final EntityInsertionAdapter<ScanPickUpBillData> insertionAdapter;
    /**
     * Binds a whole bill into an UPDATE that picks the row by its current _id.
     */
    private final EntityDeletionOrUpdateAdapter<ScanPickUpBillData> updateAdapter;
    /**
     * A compiled delete for all of one courier's rows that is reused across calls; each acquire
     * must be paired with a release so the statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * A reused compiled delete for a courier's rows that carry a given express_id.
     */
    private final SharedSQLiteStatement deleteByExpressIdStatement;

    public ScanPickUpDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ScanPickUpBillData>(roomDatabase) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved bill gets a row id from
                // SQLite when _id is the integer primary key, while a non-zero id targets that
                // row. OR REPLACE deletes any row that clashes on a unique column before
                // inserting, so re-inserting id 5 overwrites row 5 instead of failing.
                return "INSERT OR REPLACE INTO `scan_pick_up` (`_id`,`user_id`,`express_id`,`weight`,`visit_fee`,`trans_fee`,`other_fee`,`price`,`number`,`valinspay`,`freight`,`sign`,`user_name`,`user_phone`,`has_paid`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list above. Each nullable string is
            // checked first because bindString does not take null, so a null field is stored as
            // SQL NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScanPickUpBillData scanPickUpBillData) {
                supportSQLiteStatement.bindLong(1, scanPickUpBillData.id);
                String courierId = scanPickUpBillData.courierId;
                if (courierId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, courierId);
                }
                String expressId = scanPickUpBillData.expressId;
                if (expressId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, expressId);
                }
                String weight = scanPickUpBillData.weight;
                if (weight == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, weight);
                }
                String visitFee = scanPickUpBillData.visitFee;
                if (visitFee == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, visitFee);
                }
                String transFee = scanPickUpBillData.transFee;
                if (transFee == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, transFee);
                }
                String otherFee = scanPickUpBillData.otherFee;
                if (otherFee == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, otherFee);
                }
                String price = scanPickUpBillData.price;
                if (price == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, price);
                }
                String number = scanPickUpBillData.number;
                if (number == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, number);
                }
                String valinsPay = scanPickUpBillData.valinsPay;
                if (valinsPay == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, valinsPay);
                }
                String freight = scanPickUpBillData.freight;
                if (freight == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, freight);
                }
                String sign = scanPickUpBillData.sign;
                if (sign == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, sign);
                }
                String userName = scanPickUpBillData.userName;
                if (userName == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, userName);
                }
                String userPhone = scanPickUpBillData.userPhone;
                if (userPhone == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, userPhone);
                }
                // SQLite has no boolean type, so hasPaid is stored as 1 or 0, and selectAll turns
                // it back with != 0.
                supportSQLiteStatement.bindLong(15, scanPickUpBillData.hasPaid ? 1 : 0);
                // createTime is bound as a plain long; selectAll sorts on this column, newest
                // first.
                supportSQLiteStatement.bindLong(16, scanPickUpBillData.createTime);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScanPickUpBillData>(roomDatabase) {
            public String createQuery() {
                // OR ABORT makes a constraint clash roll back this statement and throw instead of
                // replacing rows; the trailing placeholder picks the row by its id.
                return "UPDATE OR ABORT `scan_pick_up` SET `_id` = ?,`user_id` = ?,`express_id` = ?,`weight` = ?,`visit_fee` = ?,`trans_fee` = ?,`other_fee` = ?,`price` = ?,`number` = ?,`valinspay` = ?,`freight` = ?,`sign` = ?,`user_name` = ?,`user_phone` = ?,`has_paid` = ?,`create_time` = ? WHERE `_id` = ?";
            }

            // Binds the same sixteen SET values as the insert adapter, then the id again for the
            // WHERE clause, seventeen placeholders in all.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ScanPickUpBillData scanPickUpBillData) {
                supportSQLiteStatement.bindLong(1, scanPickUpBillData.id);
                String courierId = scanPickUpBillData.courierId;
                if (courierId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, courierId);
                }
                String expressId = scanPickUpBillData.expressId;
                if (expressId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, expressId);
                }
                String weight = scanPickUpBillData.weight;
                if (weight == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, weight);
                }
                String visitFee = scanPickUpBillData.visitFee;
                if (visitFee == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, visitFee);
                }
                String transFee = scanPickUpBillData.transFee;
                if (transFee == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, transFee);
                }
                String otherFee = scanPickUpBillData.otherFee;
                if (otherFee == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, otherFee);
                }
                String price = scanPickUpBillData.price;
                if (price == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, price);
                }
                String number = scanPickUpBillData.number;
                if (number == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, number);
                }
                String valinsPay = scanPickUpBillData.valinsPay;
                if (valinsPay == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, valinsPay);
                }
                String freight = scanPickUpBillData.freight;
                if (freight == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, freight);
                }
                String sign = scanPickUpBillData.sign;
                if (sign == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, sign);
                }
                String userName = scanPickUpBillData.userName;
                if (userName == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, userName);
                }
                String userPhone = scanPickUpBillData.userPhone;
                if (userPhone == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, userPhone);
                }
                supportSQLiteStatement.bindLong(15, scanPickUpBillData.hasPaid ? 1 : 0);
                supportSQLiteStatement.bindLong(16, scanPickUpBillData.createTime);
                // The same id goes into both SET _id and WHERE, so the row keeps its id, and a
                // bill whose id matches no row changes nothing.
                supportSQLiteStatement.bindLong(17, scanPickUpBillData.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // An equality test against a bound NULL never matches in SQL, so a null courier id
                // deletes no rows.
                return "DELETE FROM scan_pick_up WHERE user_id = ? ";
            }
        };
        this.deleteByExpressIdStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // user_id is placeholder 1 and express_id is placeholder 2, the reverse of
                // deleteByExpressId's parameter order.
                return "DELETE FROM scan_pick_up WHERE user_id = ? AND express_id = ? ";
            }
        };
    }

    /**
     * Returns the row id of the written row. For example, a bill with id 0 comes back with a new
     * id such as 12, and one with id 7 comes back as 7 after replacing row 7, when _id is the
     * integer primary key. If the insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the write back.
     */
    public long insert(ScanPickUpBillData scanPickUpBillData) {
        // Room throws here when the current thread is inside a suspending transaction, because
        // this blocking method opens its own.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(scanPickUpBillData);
            // Marks the transaction for commit; this line is reached only when the insert did not
            // throw.
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns how many rows were changed: 1 when a row with the bill's id exists and _id is
     * unique, and 0 when none does.
     */
    public int update(ScanPickUpBillData scanPickUpBillData) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int handle = 0 + this.updateAdapter.handle(scanPickUpBillData);
            this.db.setTransactionSuccessful();
            return handle;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Removes every bill stored under courierId; with null nothing matches and nothing is removed.
     */
    public void deleteAll(String courierId) {
        this.db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is bound before the transaction opens and
        // handed back in the finally block even if the delete throws.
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
            // Released after endTransaction so a later caller can reuse the statement with fresh
            // bindings.
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Deletes the courier's bills whose express_id equals expressId. The arguments arrive express
     * id first but are bound in the SQL's order, courier first. If either argument is null the
     * filter cannot match, so nothing is deleted.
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
     * Lists the courier's bills newest first by create_time; for example, times 100, 300 and 200
     * come back as 300, 200, 100. A null or unknown courier id yields an empty list, never null.
     */
    public List<ScanPickUpBillData> selectAll(String courierId) {
        // The 1 is the number of placeholders the pooled query must hold.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM scan_pick_up WHERE user_id = ? ORDER BY create_time DESC ", 1);
        if (courierId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, courierId);
        }
        this.db.assertNotSuspendingTransaction();
        // false means the cursor is read directly rather than copied into memory first, and null
        // means no cancellation signal.
        Cursor cursor = DBUtil.query(this.db, roomQuery, false, null);
        try {
            // Column positions are looked up once by name, so the column order of SELECT * does
            // not matter; a missing column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "express_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "visit_fee");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "trans_fee");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "other_fee");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "valinspay");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "freight");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "sign");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "user_phone");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "has_paid");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            // getCount sizes the list up front to the number of rows matched.
            ArrayList<ScanPickUpBillData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScanPickUpBillData scanPickUpBillData = new ScanPickUpBillData();
                scanPickUpBillData.id = cursor.getLong(columnIndexOrThrow);
                scanPickUpBillData.courierId = cursor.getString(columnIndexOrThrow2);
                scanPickUpBillData.expressId = cursor.getString(columnIndexOrThrow3);
                scanPickUpBillData.weight = cursor.getString(columnIndexOrThrow4);
                scanPickUpBillData.visitFee = cursor.getString(columnIndexOrThrow5);
                scanPickUpBillData.transFee = cursor.getString(columnIndexOrThrow6);
                scanPickUpBillData.otherFee = cursor.getString(columnIndexOrThrow7);
                scanPickUpBillData.price = cursor.getString(columnIndexOrThrow8);
                scanPickUpBillData.number = cursor.getString(columnIndexOrThrow9);
                scanPickUpBillData.valinsPay = cursor.getString(columnIndexOrThrow10);
                scanPickUpBillData.freight = cursor.getString(columnIndexOrThrow11);
                scanPickUpBillData.sign = cursor.getString(columnIndexOrThrow12);
                scanPickUpBillData.userName = cursor.getString(columnIndexOrThrow13);
                scanPickUpBillData.userPhone = cursor.getString(columnIndexOrThrow14);
                // Any non-zero stored value reads as paid, not only 1.
                scanPickUpBillData.hasPaid = cursor.getInt(columnIndexOrThrow15) != 0;
                scanPickUpBillData.createTime = cursor.getLong(columnIndexOrThrow16);
                arrayList.add(scanPickUpBillData);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query is returned to Room's pool even when reading a
            // row throws.
            cursor.close();
            roomQuery.release();
        }
    }
}
