/*
 * Lets a device list tell header rows apart from device rows.
 */
package com.eltara.courier.print.ui;

public interface IDeviceListItem {

    boolean isHeader();
}
