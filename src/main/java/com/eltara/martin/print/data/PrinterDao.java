/*
 * Declares bulk insert, single update, clear and full-read operations on stored printers.
 */
package com.eltara.martin.print.data;

import java.util.List;

public interface PrinterDao {
    long[] insertAll(List<Printer> printers);

    int update(Printer printer);

    void deleteAll();

    List<Printer> selectAll();
}
