/*
 * Ties the Bluetooth scale manager to a screen's lifecycle and reconnects a scale after a
 * background close. bind registers the helper as a lifecycle observer, so that destroying the page
 * clears the manager's connect callback. restoreBlueToothSteelyard checks the manager's
 * background-close flag and reads the last scale address from shared preferences. It resets the
 * flag on both paths, but connects only when Bluetooth is enabled and an address was saved.
 */
package com.eltara.courier.mine.view.steelyard

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.application.CourierApplication
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.util.BlueToothChecker

/**
 * 蓝牙电子秤辅助类，页面销毁时清除连接回调。
 */
class BlueToothSteelyardHelper : DefaultLifecycleObserver {

    private var activity: FragmentActivity? = null

    /**
     * Returns this, so the call can be chained with restoreBlueToothSteelyard.
     */
    fun bind(activity: FragmentActivity): BlueToothSteelyardHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Checking hasInstance first keeps a closing page from creating the manager singleton just
        // to clear it.
        if (BlueToothSteelyardManager.hasInstance()) {
            BlueToothSteelyardManager.getInstance().clearConnectCallBack()
        }
    }

    /**
     * 如果后台关闭了蓝牙电子秤，则重新连接上次连接的电子秤，通过 [listener] 回调重连成功。
     *
     * @param listener 重连成功回调
     */
    fun restoreBlueToothSteelyard(listener: (() -> Unit)? = null) {
        if (BlueToothSteelyardManager.getBackgroundCloseFlag()) {
            val connectedAddress = SharedPrefsUtil.getValue(
                CourierApplication.getInstance(),
                "STEELYARD_CONNECTED_ADDRESS", ""
            )

            // With Bluetooth off or no saved address, the restore ends without connecting. The
            // flag is still reset, so later calls do nothing until the manager sets it again.
            if (BlueToothChecker.isBlueDisable() || TextUtils.isEmpty(connectedAddress)) {
                BlueToothSteelyardManager.resetBackgroundCloseFlag()
            } else {
                // The flag is cleared before connecting, so a second call made while this connect
                // is pending does not start another.
                BlueToothSteelyardManager.resetBackgroundCloseFlag()
                BlueToothSteelyardManager.getInstance()
                    .connect(connectedAddress, object :
                        BlueToothSteelyardManager.ConnectCallBack {
                        override fun connectSuc() {
                            listener?.invoke()
                        }

                        override fun connectFail() {
                        }
                    })
            }
        }
    }
}
