package com.eltara.courier.receive.scan.view

import androidx.lifecycle.Observer

/**
 * Ignores every emitted value, null included.
 */
internal object ScanStampActivityRegisterObservers6 : Observer<Boolean> {
    override fun onChanged(value: Boolean) {}
}
