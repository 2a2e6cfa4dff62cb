/*
 * Lazily opens one Room database over the file courier.db and hands out its DAOs for login data,
 * pickup and quick-payment scans, stamp records, traced locations and platform-order scan bills.
 * getInstance() builds it from the application context on first use, so BaseApplication must
 * already be attached. Every later call returns that same instance.
 */
package com.eltara.courier;

import androidx.room.RoomDatabase;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.pdo.model.dao.PDOScanBillDao;
import com.eltara.courier.receive.scan.model.dao.ScanPickUpDao;
import com.eltara.courier.receive.scan.model.dao.ScanQuickPaymentDao;
import com.eltara.courier.receive.scan.model.dao.StampRecordDao;
import com.eltara.courier.trace.TraceLocationDao;
import com.eltara.courier.user.login.model.dao.LoginUserDao;

import androidx.room.Room;

/**
 * The app's own database as the login model and the receive/platform-order scan DAOs of this
 * package see it; {@link CourierDatabase_Impl} is its Room implementation (schema version 4, the
 * same tables and file as {@link com.eltara.courier.db.room.CourierDatabase}).
 */
public abstract class CourierDatabase extends RoomDatabase {

    private static final String DB_NAME = "courier.db";

    /**
     * volatile so that the double-checked locking in getInstance() shows other threads only a
     * fully built instance.
     */
    private static volatile CourierDatabase sInstance;

    public static CourierDatabase getInstance() {
        if (sInstance == null) {
            synchronized (CourierDatabase.class) {
                if (sInstance == null) {
                    // build() does not open the file yet; Room opens it on the first DAO call.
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
