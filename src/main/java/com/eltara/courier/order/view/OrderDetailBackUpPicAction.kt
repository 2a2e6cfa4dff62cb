/*
 * Records on the fragment whether any backup photo URLs came back and updates the description
 * view's photo record text to match.
 */
package com.eltara.courier.order.view

import java.util.ArrayList

internal class OrderDetailBackUpPicAction(
    private val fragment: OrderDetailNewFragment,
) : (ArrayList<String>) -> Unit {
    override fun invoke(urlList: ArrayList<String>) {
        // An empty list sets the flag to false.
        fragment.hasBackUpPic = !urlList.isNullOrEmpty()
        fragment.descView.showPhotoRecordText(fragment.hasBackUpPic)
    }
}
