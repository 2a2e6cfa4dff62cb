/*
 * Suspending upload of the model's front card file through SettingService.uploadPic; same call
 * shape as the back-side upload but labelled "face".
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.user.setting.model.SettingService

class IDAuthViewModelUploadPhotosCardFront(private val model: IDAuthViewModel) {

    suspend operator fun invoke() {
        // cardFrontFile must already be set, or !! throws NullPointerException.
        SettingService.uploadPic(
            model.cardFrontFile!!,
            "face",
            model.getCardNumber(),
            "999"
        )
    }
}
