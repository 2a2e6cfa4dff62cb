/*
 * Suspending upload of the model's back card file through SettingService.uploadPic, labelled
 * "opposite" and sent with the card number.
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.user.setting.model.SettingService

class IDAuthViewModelUploadPhotosCardBack(private val model: IDAuthViewModel) {

    suspend operator fun invoke() {
        // cardBackFile must already be set, or !! throws; getCardNumber is read when invoke runs.
        SettingService.uploadPic(
            model.cardBackFile!!,
            "opposite",
            model.getCardNumber(),
            "999"
        )
    }
}
