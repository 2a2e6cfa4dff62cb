/*
 * Holds the app's Room database as one process-wide instance. getInstance builds it on the first
 * call from the application context and the courier.db file, and later calls return the same
 * object. Callers then reach each table through the abstract DAO getters, which Room implements.
 */
package com.eltara.courier.db.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.db.room.dao.LoginUserDao;
import com.eltara.courier.db.room.dao.PDOScanBillDao;
import com.eltara.courier.db.room.dao.ScanPickUpDao;
import com.eltara.courier.db.room.dao.ScanQuickPaymentDao;
import com.eltara.courier.db.room.dao.StampRecordDao;
import com.eltara.courier.db.room.dao.TraceLocationDao;
import com.eltara.courier.db.room.entity.LoginUser;
import com.eltara.courier.db.room.entity.PDOScanBillData;
import com.eltara.courier.db.room.entity.ScanPickUpBillData;
import com.eltara.courier.db.room.entity.ScanQuickPaymentData;
import com.eltara.courier.db.room.entity.StampRecord;
import com.eltara.courier.db.room.entity.TraceLocation;

/**
 * The app's own database (login users, scanned pick-ups, stamp records, quick payments, platform-order
 * scans, trace points). {@link CourierDatabase_Impl} is its Room implementation (schema version 4).
 */
@Database(entities = {LoginUser.class, ScanPickUpBillData.class, StampRecord.class, ScanQuickPaymentData.class,
        PDOScanBillData.class, TraceLocation.class}, exportSchema = false, version = 4)
public abstract class CourierDatabase extends RoomDatabase {

    private static final String DB_NAME = "courier.db";

    // volatile, so a thread that sees a non-null value also sees the fully built database; the
    // double-checked locking in getInstance relies on this.
    private static volatile CourierDatabase sInstance;

    public static CourierDatabase getInstance() {
        // The outer check skips locking once the database is built; the inner one stops two
        // threads that both saw null from each building a database.
        if (sInstance == null) {
            synchronized (CourierDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(BaseApplication.get(), CourierDatabase.class, DB_NAME).build();
                }
            }
        }
        return sInstance;
    }

    public abstract LoginUserDao loginUserDao();

    public abstract ScanPickUpDao scanPickUpDao();

    public abstract ScanQuickPaymentDao scanQuickPaymentDao();

    public abstract StampRecordDao stampRecordDao();

    public abstract TraceLocationDao traceLocationDao();

    public abstract PDOScanBillDao pdoScanBillDao();
}
