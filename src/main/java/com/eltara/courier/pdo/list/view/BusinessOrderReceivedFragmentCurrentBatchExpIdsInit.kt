/*
 * A zero-argument function that builds a new, empty ArrayList<String> each time it is called.
 */
package com.eltara.courier.pdo.list.view

import kotlin.jvm.internal.Lambda

internal object BusinessOrderReceivedFragmentCurrentBatchExpIdsInit : Lambda<ArrayList<String>>(0), Function0<ArrayList<String>> {
  public override fun invoke(): ArrayList<String> = ArrayList()
}
