/*
 * Runs raw SQL for the owned_devices table through the RoomDatabase's writable connection. Every
 * query and delete is limited to one courierId. The table's ON CONFLICT REPLACE constraint and the
 * CONFLICT_REPLACE insert together make insertOrReplace an upsert keyed on courierId and address.
 * The read method maps rows to BlueToothPrinter by column name. PrinterDatabase_Impl reuses
 * TABLE_NAME and CREATE_TABLE, so the schema is defined in one place.
 */
package com.eltara.courier.print.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.eltara.courier.print.data.BlueToothPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已连接过的蓝牙打印机（表 owned_devices），按快递员区分，同一快递员同一地址只存一行。
 */
public final class OwnedDeviceDao_Impl implements OwnedDeviceDao {
    static final String TABLE_NAME = "owned_devices";
    /**
     * On a conflict, REPLACE deletes the old row and inserts a new one, so _id changes each time a
     * device is saved again. Under SQLite's UNIQUE rules, NULLs count as distinct, so rows with a
     * null courierId never conflict with one another.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `" + TABLE_NAME + "` ("
            + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courierId` TEXT, `address` TEXT NOT NULL, "
            + "`name` TEXT, `brand` TEXT, `model` TEXT, `nickName` TEXT, `icon` TEXT, `feedback` INTEGER NOT NULL DEFAULT 0, "
            + "`customNames` TEXT, `phoneType` INTEGER NOT NULL DEFAULT 0, `time` INTEGER NOT NULL DEFAULT 0, "
            + "UNIQUE(`courierId`, `address`) ON CONFLICT REPLACE)";

    private final RoomDatabase db;

    public OwnedDeviceDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Fetched on every call. The first call may create or upgrade the database file, so it belongs
     * off the main thread.
     */
    private SupportSQLiteDatabase database() {
        return db.getOpenHelper().getWritableDatabase();
    }

    /**
     * Applied to the brand, model, address, name and customNames columns so that SQL NULL comes
     * back as "". The nickName, icon and courierId columns pass through unchanged and may be null.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The cursor must already sit on a row. getColumnIndexOrThrow throws IllegalArgumentException
     * if a column is missing, for example from a query that selects fewer columns than SELECT *.
     */
    private static BlueToothPrinter read(Cursor c) {
        BlueToothPrinter printer = new BlueToothPrinter(
                nonNull(c.getString(c.getColumnIndexOrThrow("brand"))),
                nonNull(c.getString(c.getColumnIndexOrThrow("model"))),
                nonNull(c.getString(c.getColumnIndexOrThrow("address"))),
                nonNull(c.getString(c.getColumnIndexOrThrow("name"))),
                c.getString(c.getColumnIndexOrThrow("nickName")),
                c.getString(c.getColumnIndexOrThrow("icon")),
                c.getInt(c.getColumnIndexOrThrow("feedback")),
                nonNull(c.getString(c.getColumnIndexOrThrow("customNames"))),
                c.getInt(c.getColumnIndexOrThrow("phoneType")));
        // _id, time and courierId are not constructor arguments, so they are set on the object
        // afterwards.
        printer.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        printer.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
        printer.setCourierId(c.getString(c.getColumnIndexOrThrow("courierId")));
        return printer;
    }

    /** 最近连接的排在前面 */
    @Override
    public List<BlueToothPrinter> selectAll(String courierId) {
        List<BlueToothPrinter> result = new ArrayList<>();
        // try-with-resources closes the cursor even if read throws. ORDER BY time DESC puts the
        // largest time first, so a row with time 200 comes before one with time 100.
        try (Cursor c = database().query("SELECT * FROM `" + TABLE_NAME + "` WHERE `courierId` = ? ORDER BY `time` DESC",
                new Object[]{courierId})) {
            while (c.moveToNext()) {
                result.add(read(c));
            }
        }
        return result;
    }

    @Override
    public BlueToothPrinter select(String courierId, String address) {
        try (Cursor c = database().query("SELECT * FROM `" + TABLE_NAME + "` WHERE `courierId` = ? AND `address` = ? LIMIT 1",
                new Object[]{courierId, address})) {
            // moveToFirst is false on an empty result, so an unknown courierId and address pair
            // yields null.
            return c.moveToFirst() ? read(c) : null;
        }
    }

    @Override
    public long insertOrReplace(BlueToothPrinter device) {
        // _id is not put, so SQLite assigns a fresh one. The return value is that new row id, or
        // -1 if the insert fails.
        ContentValues values = new ContentValues();
        values.put("courierId", device.getCourierId());
        values.put("address", device.getAddress());
        values.put("name", device.getName());
        values.put("brand", device.getBrand());
        values.put("model", device.getModel());
        values.put("nickName", device.getNickName());
        values.put("icon", device.getIcon());
        values.put("feedback", device.getFeedback());
        values.put("customNames", device.getCustomNames());
        values.put("phoneType", device.getPhoneType());
        values.put("time", device.getTime());
        // A device saved again replaces the whole row, including feedback, customNames and time,
        // with this object's values; nothing is merged from the old row.
        return database().insert(TABLE_NAME, SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    @Override
    public void delete(String courierId, String address) {
        // Because the pair is unique, this removes at most one row, and deleting a device that is
        // not stored changes nothing.
        database().delete(TABLE_NAME, "`courierId` = ? AND `address` = ?", new Object[]{courierId, address});
    }

    @Override
    public void deleteAll(String courierId) {
        // Clears only this courier's devices and leaves other couriers' rows untouched.
        database().delete(TABLE_NAME, "`courierId` = ?", new Object[]{courierId});
    }
}
