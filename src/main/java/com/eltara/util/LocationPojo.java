/*
 * Holds a Baidu location fix together with the time, in milliseconds, at which it was stored.
 */
package com.eltara.util;

import com.baidu.location.BDLocation;

public class LocationPojo {

	private BDLocation bdLocation;
	private long time;

	public BDLocation getBdLocation() {
		return bdLocation;
	}

	public void setBdLocation(BDLocation bdLocation) {
		this.bdLocation = bdLocation;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
