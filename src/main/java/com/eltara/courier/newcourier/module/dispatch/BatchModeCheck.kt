/*
 * Predicate that is true only for PkgScanInputType.TYPE_SCAN_BATCH and false for every other scan
 * input type.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputType

object BatchModeCheck : (PkgScanInputType) -> Boolean {
    override fun invoke(type: PkgScanInputType): Boolean {
        return type == PkgScanInputType.TYPE_SCAN_BATCH
    }
}
