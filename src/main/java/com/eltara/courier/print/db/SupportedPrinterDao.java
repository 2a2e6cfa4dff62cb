/*
 * Declares the printer-table reads and writes as Room annotations. selectAll has no ORDER BY, so
 * its rows come back in no set order.
 */
package com.eltara.courier.print.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 机型库（表 printer）的读写，实现见 SupportedPrinterDao_Impl。
 */
@Dao
public interface SupportedPrinterDao {
    /**
     * A row with an existing _id replaces the old one. The array holds one row id for each input,
     * in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<SupportedPrinter> printers);

    /**
     * Matches on _id and returns how many rows changed, which is 0 when the id is not stored.
     */
    @Update
    int update(SupportedPrinter printer);

    @Query("DELETE FROM " + SupportedPrinter.TABLE_NAME)
    void deleteAll();

    @Query("SELECT * FROM " + SupportedPrinter.TABLE_NAME)
    List<SupportedPrinter> selectAll();
}
