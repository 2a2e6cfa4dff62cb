/*
 * Opens the scan-history SQLite database through a private SQLiteOpenHelper and deletes older rows
 * so that at most MAX_ITEMS remain. The helper creates the table on first open and recreates it
 * empty on a version change. trimHistory opens and closes its own helper on every call.
 */
package com.google.zxing.client.android.history;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The scan history of the scan screen, kept in the database "barcode_scanner_history.db".
 * trimHistory keeps it from growing without bound.
 */
public final class HistoryManager {

    private static final String TAG = HistoryManager.class.getSimpleName();
    /**
     * With 2005 rows, trimHistory deletes the 5 with the oldest timestamps.
     */
    private static final int MAX_ITEMS = 2000;
    private static final String DB_NAME = "barcode_scanner_history.db";
    private static final String TABLE_NAME = "history";

    private final Activity activity;

    public HistoryManager(Activity activity) {
        this.activity = activity;
    }

    /** Deletes all but the newest MAX_ITEMS scans. */
    public void trimHistory() {
        SQLiteOpenHelper helper = new DBHelper(activity);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // The subquery picks the ids of the newest MAX_ITEMS rows by timestamp, and every
            // other row is deleted. LIMIT is bound as an argument rather than joined into the SQL.
            db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE id NOT IN (SELECT id FROM " + TABLE_NAME
                    + " ORDER BY timestamp DESC LIMIT ?)", new Object[]{MAX_ITEMS});
        } catch (SQLiteException e) {
            // A failed open or delete is only logged, so the caller never sees the exception.
            Log.w(TAG, e);
        } finally {
            helper.close();
        }
    }

    private static final class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY, text TEXT, format TEXT, "
                    + "display TEXT, timestamp INTEGER, details TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
