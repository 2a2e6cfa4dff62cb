/*
 * Opens an RFCOMM serial link to a Bluetooth device by address, keeps the socket and its two
 * streams in fields, and writes byte commands over it. connect must return true before portSendCmd
 * does anything, because isOpen gates every write. close releases the streams and then the socket,
 * and disconnect pauses briefly before calling it. Failures are reported as false return values,
 * not exceptions.
 */
package com.eltara.martin.print.universal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class UniversalBTHelper {
	private boolean isOpen;

	private BluetoothSocket mBtSocket;
	private OutputStream mOutStream;
	private InputStream mInStream;

	/**
	 * Returns false at once for a null address. The clamped timeout is used twice: first while
	 * waiting for the adapter to turn on, then again from a fresh start time for connect retries.
	 * So one call can take close to twice the timeout.
	 */
	public boolean connect(String bluetoothdeviceAddress, long timeout) {
		isOpen = false;
		if (bluetoothdeviceAddress == null) {
			return false;
		}
		BluetoothAdapter mBluetoothAdapter = null;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// An active discovery scan is cancelled first because it slows RFCOMM connection attempts.
		mBluetoothAdapter.cancelDiscovery();

		// The timeout is kept within 1000 to 6000 ms, so 500 becomes 1000 and 10000 becomes 6000.
		if (timeout < 1000)
			timeout = 1000;
		if (timeout > 6000)
			timeout = 6000;

		// Wait until the adapter is turned on
		long startsystemtime = SystemClock.elapsedRealtime();
		while (BluetoothAdapter.STATE_ON != mBluetoothAdapter.getState()) {
			if (SystemClock.elapsedRealtime() - startsystemtime > timeout) {
				return false;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {

				e1.printStackTrace();
			}
		}

		BluetoothDevice device = mBluetoothAdapter
				.getRemoteDevice(bluetoothdeviceAddress);

		UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothSocket tmpSocket = null;
		try {
			tmpSocket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
		} catch (Exception e) {
			isOpen = false;
			return false;
		}
		mBtSocket = tmpSocket;

		startsystemtime = SystemClock.elapsedRealtime();
		// Each round tries the current socket, then a reflective socket on channel 1. Only when
		// both fail does it wait 200 ms and retry, and it gives up once the timeout has passed.
		while (true) {
			try {
				mBtSocket.connect();
			} catch (Exception e3) {
				e3.printStackTrace();

				// Fall back to the hidden createRfcommSocket(int) on channel 1
				try {
					@SuppressWarnings("unchecked")
					Method m = device.getClass().getMethod("createRfcommSocket",
							new Class[]{int.class});

					tmpSocket = (BluetoothSocket) m.invoke(device, 1);
					try {
						// The socket being replaced is closed so that only the newly created one
						// stays open.
						mBtSocket.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					mBtSocket = tmpSocket;
					mBtSocket.connect();
				} catch (Exception e) {
					e.printStackTrace();
					if (SystemClock.elapsedRealtime() - startsystemtime > timeout) {
						try {
							mBtSocket.close();
						} catch (IOException e1) {

							e1.printStackTrace();
						}
						isOpen = false;
						return false;
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e1) {

						e1.printStackTrace();
					}
					continue;
				}

			}
			// A stream that cannot be obtained is only logged and stays as it was, and isOpen
			// still becomes true.
			try {
				mOutStream = mBtSocket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				mInStream = mBtSocket.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
			isOpen = true;
			return true;
		}
	}

	/**
	 * The streams and socket are closed only when the link is open; otherwise the socket reference
	 * is just dropped. An exception while closing returns false and leaves mBtSocket set.
	 */
	public boolean close() {
		if (mBtSocket == null) {
			isOpen = false;
			return false;
		}

		if (isOpen) {
			try {
				if (mOutStream != null) {
					mOutStream.close();
					mOutStream = null;
				}
				if (mInStream != null) {
					mInStream.close();
					mInStream = null;
				}
				mBtSocket.close();
			} catch (Exception e) {
				isOpen = false;
				return false;
			}
		}
		isOpen = false;
		mBtSocket = null;
		return true;
	}

	public boolean isConnect() {
		return isOpen;
	}

	// Sends the command in chunks of 10 bytes
	public boolean portSendCmd(byte cmd[]) {
		// Example: a 25-byte command goes out as 10 bytes at offset 0, 10 at offset 10 and 5 at
		// offset 20, each after a 1 ms sleep. An empty array writes zero bytes and returns true. A
		// failed chunk returns false, and earlier chunks have already been sent.
		if (!isOpen) {
			return false;
		}
		int len;
		len = cmd.length;
		int offset = 0, delta = 10;
		while (true) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

			if (len <= delta) {
				if (!write(cmd, offset, len))
					return false;
				offset += len;
				return true;
			}
			if (!write(cmd, offset, delta))
				return false;
			offset += delta;
			len -= delta;
		}

	}

	/**
	 * Returns false instead of throwing when the link is closed, when the socket or output stream
	 * is missing, or when the write fails.
	 */
	private boolean write(byte[] buffer, int offset, int count) {
		if (!isOpen) {
			return false;
		}
		if (mBtSocket == null) {
			return false;
		}
		if (mOutStream == null) {
			return false;
		}
		try {
			mOutStream.write(buffer, offset, count);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void disconnect() {
		// Waits 100 ms before closing, and does nothing when the link is not open.
		if (isOpen) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			close();
		}
	}

}
