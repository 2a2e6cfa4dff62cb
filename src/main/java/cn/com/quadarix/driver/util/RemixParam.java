/*
 * Holds a binarization method and its threshold. The constructor seeds the threshold from the
 * method, and getThreshold returns the stored value only for methods other than wellThresold and
 * ostuThresold.
 */
package cn.com.quadarix.driver.util;

public class RemixParam {
	protected BinaryMethod mMethod;
	protected int mThreshold;

	public RemixParam(BinaryMethod method) {
		this.mMethod = method;
		if(mMethod == BinaryMethod.wellThresold){
			mThreshold = 0;
		}
		else if(mMethod == BinaryMethod.ostuThresold){
			mThreshold = 256;
		} else{
			mThreshold = 128;
		}
	}

	public BinaryMethod getMethod() {
		return mMethod;
	}

	public void setMethod(BinaryMethod mMethod) {
		this.mMethod = mMethod;
	}

	/**
	 * For wellThresold and ostuThresold the fixed 0 or 256 wins, so setThreshold has no visible
	 * effect through this getter.
	 */
	public int getThreshold() {
		if(mMethod == BinaryMethod.wellThresold){
			return 0;
		}
		else if(mMethod == BinaryMethod.ostuThresold){
			return 256;
		} else{
			return mThreshold;
		}
	}

	public void setThreshold(int mThreshold) {
		this.mThreshold = mThreshold;
	}

}
