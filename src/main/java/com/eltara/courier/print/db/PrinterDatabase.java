/*
 * Returns one database instance for the whole process. It is built lazily from the application
 * context, so it is not tied to any Activity.
 */
package com.eltara.courier.print.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.eltara.courier.base.BaseApplication;

/**
 * 打印机数据库：机型库（printer）、使用过的设备（used_devices）、已绑定的蓝牙打印机（owned_devices）。
 * 实现见 PrinterDatabase_Impl。
 */
@Database(entities = {SupportedPrinter.class, UsedDevice.class}, version = 3, exportSchema = false)
public abstract class PrinterDatabase extends RoomDatabase {
    private static PrinterDatabase sInstance;

    public abstract SupportedPrinterDao printerDao();

    public abstract UsedDeviceDao usedDeviceDao();

    public abstract OwnedDeviceDao ownedDeviceDao();

    /**
     * Synchronized so racing first calls build only one instance.
     */
    public static synchronized PrinterDatabase getInstance() {
        if (sInstance == null) {
            // When the stored version differs from 3 and no migration is given, this drops and
            // recreates every table, which loses the saved devices.
            sInstance = Room.databaseBuilder(BaseApplication.get(), PrinterDatabase.class, "courier_printer.db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return sInstance;
    }
}
