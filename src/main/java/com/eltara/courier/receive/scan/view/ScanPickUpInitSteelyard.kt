/*
 * Deferred call that only runs ScanPickUpActivity.initBlueToothSteelyard when invoked.
 */
package com.eltara.courier.receive.scan.view

internal class ScanPickUpInitSteelyard(private val activity: ScanPickUpActivity) :
    Function0<Unit> {
    /**
     * This holds the activity strongly, so keep the callback no longer than the activity lives.
     */
    override fun invoke() {
        activity.initBlueToothSteelyard()
    }
}
