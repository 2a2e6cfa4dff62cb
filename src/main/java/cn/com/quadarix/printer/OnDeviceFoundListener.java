/*
 * Callback that receives a DeviceInfo for each device reported as found.
 */
package cn.com.quadarix.printer;

public interface OnDeviceFoundListener {
	public void onFindDevice(DeviceInfo device);
}
