/*
 * Runs a background message-history sync at most once per day. The last sync time is read from
 * UserPref and compared with the current time, and the task returns no result list.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.AsyncTask

import com.eltara.courier.base.cache.UserPref
import com.eltara.util.Util

import org.json.JSONObject

class SyncSmsHistoryTask : AsyncTask<Void, Void, List<JSONObject>>() {
    companion object {
        //一天的毫秒数
        const val ONE_DAY_TIMEMILLIS = 86400_000
    }

    override fun doInBackground(vararg params: Void?): List<JSONObject>? {
        val lastSyncTime = UserPref.getLong("sms_history_sync_time", 0)
        val timeGap = System.currentTimeMillis() - lastSyncTime
        // The stored time defaults to 0, so the first run always syncs; the new time is saved
        // before the sync call, so the next attempt waits a day whatever the sync does.
        if (timeGap > ONE_DAY_TIMEMILLIS) {
            UserPref.putLong("sms_history_sync_time", System.currentTimeMillis())
            Util.sysnMessageHistory()
        }
        return null
    }
}
