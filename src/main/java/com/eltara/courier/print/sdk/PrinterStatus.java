/*
 * Printer states reported to callers; the two non-Normal values are raised as PrinterStatusError.
 */
package com.eltara.courier.print.sdk;

public enum PrinterStatus {
    Normal,
    NoPaper,
    CoverOpened;
}
