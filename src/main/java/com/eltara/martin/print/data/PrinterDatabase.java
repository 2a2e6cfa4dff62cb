/*
 * Declares the printer database and lazily builds one shared instance, stored in printer.db, on
 * the first getInstance call.
 */
package com.eltara.martin.print.data;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.eltara.courier.base.BaseApplication;

public abstract class PrinterDatabase extends RoomDatabase {
    private static PrinterDatabase sInstance;

    public abstract PrinterDao printerDao();

    public static synchronized PrinterDatabase getInstance() {
        if (sInstance == null) {
            // If the schema version changes and there is no migration path, the stored printers
            // are wiped.
            sInstance = Room.databaseBuilder(BaseApplication.get(), PrinterDatabase.class, "printer.db").fallbackToDestructiveMigration().build();
        }
        return sInstance;
    }
}
