/*
 * Picture-upload results for the UI: a toast message or the uploaded image body.
 */
package com.eltara.ai.vm

import com.eltara.ai.model.ImageReqMsgBody

sealed class PictureUploadEvent {
    data class ShowToast(val message: String) : PictureUploadEvent()
    data class UploadSuccess(val imageReqMsgBody: ImageReqMsgBody) : PictureUploadEvent()
}
