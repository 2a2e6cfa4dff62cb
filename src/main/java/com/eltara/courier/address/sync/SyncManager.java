/*
 * Runs the address-book upload on the shared thread pool, off the caller's thread, and sends a
 * logout broadcast if the server reports that the session was kicked out.
 */
package com.eltara.courier.address.sync;

import android.content.Intent;

import com.eltara.courier.base.BaseApplication;
import com.eltara.util.ThreadPoolManager;

public class SyncManager {

    public static void uploadAddress() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SyncAddressBook.uploadAddressBook(new SyncAddressBook.CallBack() {
                    @Override
                    public void KickedOut() {
                        BaseApplication.get().sendBroadcast(new Intent("KUAIDI100_COURIER_LOGOUT_EVENT"));
                    }
                });
            }
        });
    }
}
