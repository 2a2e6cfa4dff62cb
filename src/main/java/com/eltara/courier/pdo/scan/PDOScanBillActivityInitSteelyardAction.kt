/*
 * Lets the activity's initBlueToothSteelyard be passed where a no-argument callback is expected.
 */
package com.eltara.courier.pdo.scan

/**
 * Takes no arguments; each call reruns initBlueToothSteelyard on the held activity.
 */
internal class PDOScanBillActivityInitSteelyardAction(private val activity: PDOScanBillActivity): Function0<Unit> {
  override fun invoke() {
    activity.initBlueToothSteelyard()
  }

}
