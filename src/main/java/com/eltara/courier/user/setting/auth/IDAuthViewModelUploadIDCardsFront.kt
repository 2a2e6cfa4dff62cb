/*
 * Suspending upload of the model's front ID card file through SettingService.uploadSubMchPic,
 * tagged "IDCARD".
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.user.setting.model.SettingService

class IDAuthViewModelUploadIDCardsFront(private val model: IDAuthViewModel) {

    suspend operator fun invoke() {
        // cardFrontFile must already be set, or !! throws NullPointerException.
        SettingService.uploadSubMchPic(
            model.cardFrontFile!!, "IDCARD"
        )
    }
}
