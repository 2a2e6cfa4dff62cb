/*
 * Holds the options for printing a batch of orders; the id list's size is the print count, and
 * freight and orientation start from saved menu settings read when the object is built.
 */
package com.eltara.courier.print.params

import com.eltara.courier.print.PrintMenuInfoSaver

class OrderParams : IPrintParams {

    val expIds = ArrayList<String>()

    var isPrintCopy = false
    var printFreight = PrintMenuInfoSaver.getIsPrintFreight()
    var orientation = PrintMenuInfoSaver.getOrientation()
    var useTaskCenterMode = false
    var sortExpIdsIfNeed = false
    var checkTempSizeIfNeed = false

    // 是否云打印
    var isCloudPrint = false

    fun setExpId(expId: String) = setExpIds(listOf(expId))

    /**
     * Replaces rather than appends, so repeated calls never pile up ids.
     */
    fun setExpIds(expIds: List<String>) {
        this.expIds.clear()
        this.expIds.addAll(expIds)
    }

    /**
     * Needs more than one id, and copies never check.
     */
    fun shouldCheckTempSize(): Boolean = expIds.size > 1 && checkTempSizeIfNeed && !isPrintCopy

    fun shouldSortExpIds(): Boolean = expIds.size > 1 && sortExpIdsIfNeed

    override fun getPrintOrientation(): Int = orientation

    override fun getPrintCount(): Int = expIds.size
}
