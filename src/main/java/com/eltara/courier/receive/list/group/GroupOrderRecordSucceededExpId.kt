/*
 * Collects the expIds of succeeded orders into a set the caller owns, and each call changes that
 * set directly.
 */
package com.eltara.courier.receive.list.group

import java.util.HashSet

internal class GroupOrderRecordSucceededExpId(
  private val succeededExpIds:HashSet<String>
):Function2<String, Int, Unit>{
  /**
   * Records only the expId. The Int is ignored, and duplicate ids collapse in the set.
   */
  override fun invoke(expId:String,i:Int){
    succeededExpIds.add(expId)
  }
}
