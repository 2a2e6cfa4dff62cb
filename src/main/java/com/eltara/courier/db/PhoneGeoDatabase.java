/*
 * Room database stored as phone_geo.db, holding PhoneGeo entities and exposing DAOs for them and
 * for regions. getInstance builds one process-wide instance lazily, with main-thread queries
 * allowed.
 */
package com.eltara.courier.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = PhoneGeo.class,exportSchema = false,version = 1)
public abstract class PhoneGeoDatabase extends RoomDatabase {

    private static PhoneGeoDatabase sInstance;

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized PhoneGeoDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context, PhoneGeoDatabase.class, "phone_geo.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return sInstance;
    }

    public abstract PhoneGeoDao phoneGeoDao();

    public abstract RegionDao regionDao();

}
