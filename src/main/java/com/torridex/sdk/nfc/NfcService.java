/*
 * Wraps the native NFC reader as a single process-wide service bound to one activity at a time.
 * The order of calls is open, then startDiscovery, then transmit. startDiscovery stores the
 * detected tag, and the checked transmit method refuses to run without both an open device and
 * that tag. Creating the instance registers it for activity lifecycle callbacks. Pausing or
 * destroying the bound activity closes the device and clears the tag.
 */
package com.torridex.sdk.nfc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

public class NfcService implements Application.ActivityLifecycleCallbacks {

  /**
   * Static, so every caller shares one native device handle.
   */
  private static final JNINfc mJNINfc = new JNINfc();
  private static NfcService mNfcService;
  private static final String TAG = "NfcService";
  private volatile boolean open;
  private Activity mActivity;
  private NfcTag mNfcTag;

  private NfcService() {
  }

  public static NfcService getInstance(Application application) {
    if (mNfcService == null) {
      mNfcService = new NfcService();
      application.registerActivityLifecycleCallbacks(mNfcService);
    }
    return mNfcService;
  }

  public synchronized void open(Activity activity) {
    Log.i(TAG, "open nfc.");
    if (activity == null) {
      throw new IllegalArgumentException("activity cannot be null.");
    }
    // Reopening for the same activity while open does nothing. A different activity first closes
    // the previous device so only one session exists.
    if (activity == mActivity && open) {
      return;
    }
    if (mActivity != null) {
      // close pre nfc
      mJNINfc.closeDevice();
      mNfcTag = null;
      open = false;
    }
    // A nonzero native code is thrown as an exception. open then stays false, and any earlier
    // activity reference is kept.
    int result = mJNINfc.openDevice();
    if (result != 0) {
      throw new RuntimeException("open nfc device failed. errno " + result);
    }
    open = true;
    this.mActivity = activity;
  }


  /**
   * Forwards straight to native code, using the request length as the expected response length.
   */
  public synchronized byte[] transmit(byte[] apdu) {
    return mJNINfc.transmitApdu(apdu, apdu.length);
  }

  /**
   * Needs an open device and a tag found by startDiscovery. lengthOfReceiveApdu is passed to
   * native code unchanged.
   */
  public synchronized byte[] transmit(byte[] apdu, int lengthOfReceiveApdu) {
    if (!open) throw new IllegalStateException("Nfc not open.");
    if (mNfcTag == null) {
      throw new IllegalStateException("rifd does not detect a nfc tag.");
    }
    return mJNINfc.transmitApdu(apdu, lengthOfReceiveApdu);
  }

  /**
   * start discover nfc tag.
   *
   * @return the detected nfc tag with its type (NfcA, NfcB and so on) and id, or null if no tag
   * was detected.
   */
  public synchronized NfcTag startDiscovery() {
    Log.i(TAG, "startDiscovery.");
    if (!open) {
      throw new IllegalStateException("Nfc not open.");
    }
    byte[] detect = mJNINfc.startDiscovery();
    if (detect == null) {
      return null;
    }
    // Byte 0 is the card type and the rest is the UID. For example, {0x41, 0x04, 0xA1} gives type
    // "NfcA" and UID {0x04, 0xA1}.
    mNfcTag = new NfcTag();
    mNfcTag.setType(detect[0]);
    mNfcTag.setId(Arrays.copyOfRange(detect, 1, detect.length));
    return mNfcTag;
  }

  public synchronized void close() {
    Log.i(TAG, "close nfc.");
    if (!open) return;
    mJNINfc.closeDevice();
    mNfcTag = null;
    open = false;
    mActivity = null;
  }

  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  public void onActivityStarted(Activity activity) {

  }

  public void onActivityResumed(Activity activity) {

  }

  /**
   * Only the activity that opened the device triggers close. Events from other activities are
   * ignored.
   */
  public void onActivityPaused(Activity activity) {
    if (activity != mActivity) return;
    close();
  }

  public void onActivityStopped(Activity activity) {
  }

  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  public void onActivityDestroyed(Activity activity) {
    if (activity != mActivity) return;
    close();
  }
}
