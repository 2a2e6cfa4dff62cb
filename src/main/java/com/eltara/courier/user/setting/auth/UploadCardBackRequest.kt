/*
 * Uploads the view model's cardBackFile with the tag "IDCARDBACK".
 */
package com.eltara.courier.user.setting.auth

import com.eltara.courier.user.setting.model.SettingService

internal suspend fun IDAuthViewModel.uploadCardBackRequest() {
    // Throws NullPointerException if cardBackFile is still null.
    SettingService.uploadSubMchPic(cardBackFile!!, "IDCARDBACK")
}
