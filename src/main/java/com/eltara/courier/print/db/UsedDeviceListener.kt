/*
 * Receives loaded device lists and single saved devices on the main thread.
 */
package com.eltara.courier.print.db

interface UsedDeviceListener {

    fun onLoad(devices: List<UsedDevice>)

    fun onChanged(device: UsedDevice)

}
