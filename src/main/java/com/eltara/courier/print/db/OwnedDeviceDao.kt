/*
 * Data access for Bluetooth printers stored per courier, looked up by courier id and address.
 */
package com.eltara.courier.print.db

import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.BlueToothPrinter

interface OwnedDeviceDao {

    /**
     * Every courierId default reads the logged-in courier's id at call time, so omitting it
     * targets the current user.
     */
    fun selectAll(courierId: String = LoginData.getInstance().loginData.courierId): List<BlueToothPrinter>

    fun select(courierId: String = LoginData.getInstance().loginData.courierId, address: String): BlueToothPrinter?

    fun insertOrReplace(device: BlueToothPrinter): Long

    fun delete(courierId: String = LoginData.getInstance().loginData.courierId, address: String)

    /**
     * Removes all stored printers for one courier, leaving other couriers' entries untouched.
     */
    fun deleteAll(courierId: String = LoginData.getInstance().loginData.courierId)
}
