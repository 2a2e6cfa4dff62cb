/*
 * One shared, stateless instance: registering it keeps a LiveData active without reacting to its
 * values.
 */
package com.eltara.courier.receive.scan.view

import androidx.lifecycle.Observer

/**
 * Ignores every emitted value, null included.
 */
internal object ScanStampIgnoringObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {}
}
