/*
 * Runs address-book uploads off the main thread as an IntentService. Each queued intent with the
 * address-book action triggers one upload pass, and a kick-out reported during it is posted as a
 * logout event on the default EventBus.
 */
package com.eltara.courier.address;

import android.app.IntentService;
import android.content.Intent;

import com.eltara.courier.event.EventLogout;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于同步数据到服务器端
 *
 */
public class SyncService extends IntentService {
    public static final String TAG = "SyncService";
    // 同步订单数据
    public static final String ACTION_SYNC_ORDER = "android.intent.action.SYNC_ORDER";
    // 同步账单数据
    public static final String ACTION_SYNC_BILL = "android.intent.action.SYNC_BILL";
    // 同步收件员数据
    public static final String ACTION_SYNC_COURIER = "android.intent.action.SYNC_COURIER";
    // 同步常用快递公司数据
    public static final String ACTION_SYNC_FAVCOMPANY = "android.intent.action.SYNC_FAVCOMPANY";
    // 同步地址簿数据
    public static final String ACTION_SYNC_ADDRESS_BOOK = "android.intent.action.SYNC_ADDRESS_BOOK";

    public SyncService() {
        // The name given to the service's worker thread.
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped before its action is read.
        if (intent == null) return;
        if (ACTION_SYNC_ADDRESS_BOOK.equals(intent.getAction())) {
            SyncAddressBook.uploadAddressBook(new SyncAddressBook.CallBack() {
                @Override
                public void KickedOut() {
                    // The event is posted from the worker thread, so subscribers that update UI
                    // must switch threads themselves.
                    EventBus.getDefault().post(new EventLogout(true));
                }
            });
        }
    }
}
