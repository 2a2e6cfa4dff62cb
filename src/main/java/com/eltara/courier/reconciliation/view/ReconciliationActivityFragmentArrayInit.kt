/*
 * Factory for the reconciliation screen's empty SparseArray, which maps int keys to fragments. The
 * object itself is a shared, stateless singleton.
 */
package com.eltara.courier.reconciliation.view

import android.util.SparseArray

import androidx.fragment.app.Fragment

internal object ReconciliationActivityFragmentArrayInit : Function0<SparseArray<Fragment>> {

    /**
     * Each call yields a fresh empty array, so callers must keep the one they use.
     */
    override fun invoke(): SparseArray<Fragment> {
        return SparseArray()
    }
}
