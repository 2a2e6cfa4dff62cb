/*
 * Pairs a found device's handle object with a display name. Two instances are equal only when both
 * names and both objects are non-null and equal.
 */
package cn.com.quadarix.printer;

public class DeviceInfo {
	protected Object mDeviceObject;
	protected String mDeviceName = "";
	
	public Object getDeviceObject()
	{
		return mDeviceObject;
	}
	public void setDeviceObject(Object device)
	{
		mDeviceObject = device;
	}
	
	public String getDeviceName()
	{
		return mDeviceName;
	}
	
	public void setDeviceName(String deviceName)
	{
		mDeviceName = deviceName;		
	}
	
	public boolean equals(Object deviceInfo)
	{
		// The cast happens before the null check, so an argument of another type throws
		// ClassCastException.
		DeviceInfo info = (DeviceInfo) deviceInfo;
		if(deviceInfo != null &&
				mDeviceName!=null &&
				mDeviceObject!=null &&
				mDeviceName.equals(info.getDeviceName()) &&
				mDeviceObject.equals(info.getDeviceObject()))
		{
			return true;
		}
		return false;
	}
}
