/*
 * Applies a backup-photo result to the order detail fragment: a changed cargo name goes to both
 * the view and the order, then the photo flag is stored and shown.
 */
package com.eltara.courier.order.view

import android.text.TextUtils

internal class BackUpPicCallback(private val fragment: OrderDetailNewFragment) : (String?, Boolean?) -> Unit{

    override fun invoke(cargoName: String?, hasBackUpPic: Boolean?) {

        // TextUtils.equals is null-safe, so equal names, including two nulls, skip all three
        // updates and the refresh flag.
        if (!TextUtils.equals(fragment.descView.getCargoNameText(), cargoName)) {
            fragment.descView.setCargoName(cargoName ?: "")
            fragment.viewModel.getOrderDetail()?.cargo = cargoName ?: ""
            fragment.viewModel.setShouldRefreshDataFlag()
        }
        fragment.hasBackUpPic = hasBackUpPic ?: false
        //显示备份了拍照记录
        fragment.descView.showPhotoRecordText(fragment.hasBackUpPic)
    }
}
