// Stand-in for FastBle (com.clj.fastble): write callback, one onWriteSuccess per written packet (not the vendor's code).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
