/*
 * Picture-upload states: idle, compressing, uploading, success with the image body, or error with
 * a message.
 */
package com.eltara.ai.vm

import com.eltara.ai.model.ImageReqMsgBody

sealed class PictureUploadState {
    data object Idle : PictureUploadState()
    data object Compressing : PictureUploadState()
    data object Uploading : PictureUploadState()
    data class Success(val imageReqMsgBody: ImageReqMsgBody) : PictureUploadState()
    data class Error(val message: String) : PictureUploadState()
}
