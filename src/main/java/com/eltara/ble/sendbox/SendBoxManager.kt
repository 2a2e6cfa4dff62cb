/*
 * One process-wide object holds the shared state: a main-thread CoroutineScope, the application
 * context from init, and the siid of the linked box. Each public request goes through the private
 * launch, which runs its block as a child of that scope, so the callbacks land on the main thread
 * in the order onStart, then onError. The scope is created by init or lazily on the first request,
 * and destroy cancels it so the next request starts a fresh one.
 */
package com.eltara.ble.sendbox

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.eltara.ble.BleError
import com.eltara.ble.ConnectError
import com.eltara.ble.NotFountError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Bluetooth link to a self-service send box (寄件柜), addressed by its siid: connect, switch 4G,
 * list and join Wi-Fi networks. Every call returns the Job of its request (the caller cancels it)
 * and answers on the main thread: onStart first, then onSuccess with the box's reply or onError.
 *
 * The box's Bluetooth command protocol is not part of this code base, so no box is ever found:
 * connect answers [NotFountError], and the commands that need a connected box answer
 * [ConnectError]. Nothing reports a success the box did not give.
 */
object SendBoxManager {

    private var appContext: Context? = null
    private var scope: CoroutineScope? = null

    /** The box currently linked, or null. */
    private var connectedSiid: String? = null

    fun init(context: Context) {
        // Keeps the application context rather than the page that was passed in, so this
        // long-lived object holds no reference to a page.
        appContext = context.applicationContext
        if (scope == null) {
            // SupervisorJob keeps one failed request from cancelling the others; a second init
            // reuses the existing scope.
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }

    fun isBluetoothEnable(): Boolean {
        return try {
            // A null adapter (a device without Bluetooth) and a missing permission both read as
            // disabled.
            BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        } catch (e: SecurityException) {
            false
        }
    }

    fun isConnected(siid: String): Boolean {
        return connectedSiid != null && connectedSiid == siid
    }

    fun connect(siid: String, onStart: () -> Unit, onSuccess: () -> Unit, onError: (Throwable) -> Unit): Job {
        // onStart runs inside the coroutine, after the caller has already returned; if the Job is
        // cancelled before it is dispatched, neither callback runs.
        return launch {
            onStart()
            if (!isBluetoothEnable()) {
                onError(BleError(BleError.ERROR_CONNECT_FAIL, "请先打开手机蓝牙"))
            } else {
                connectedSiid = null
                onError(NotFountError())
            }
        }
    }

    fun switch4G(siid: String, flag: Int, onStart: () -> Unit, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit): Job {
        return command(siid, onStart, onError)
    }

    fun getWifiList(siid: String, onStart: () -> Unit, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit): Job {
        return command(siid, onStart, onError)
    }

    fun connectWifi(siid: String, name: String, password: String, onStart: () -> Unit, onSuccess: (String) -> Unit,
                    onError: (Throwable) -> Unit): Job {
        return command(siid, onStart, onError)
    }

    /** A command needs a linked box; none is, so it fails with [ConnectError]. */
    private fun command(siid: String, onStart: () -> Unit, onError: (Throwable) -> Unit): Job {
        return launch {
            onStart()
            onError(ConnectError())
        }
    }

    private fun launch(block: () -> Unit): Job {
        val s = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it }
        return s.launch { block() }
    }

    fun destroy() {
        connectedSiid = null
        // Pending requests are cancelled, so callbacks that have not run yet never run.
        scope?.cancel()
        scope = null
    }
}
