/*
 * Handles package output actions: it marks packages as rejected or received through
 * DeliveryService, and it takes a photo for one order and uploads it. takePictureBeforeUpload must
 * run first, because it records the order id and target file that uploadPicToServer later reads;
 * the camera app writes the image into that file.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.api.Resource
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.repository.DeliveryService
import com.eltara.util.CameraCheckUtil
import java.io.File

open class PackageOutputVM : ViewModel() {


    private var uploadFile: File? = null

    /**
     * A value of -1 means no photo has been requested, and uploadPicToServer then returns null.
     */
    private var orderId = -1L

    /**
     * Both outputs pass a status string to the same service call; only a rejection sends a
     * comment.
     */
    fun outputPackageByReject(ids: List<Long>, comment: String): LiveData<Resource<OutputOrderResult>> {
        return DeliveryService.outputOrder("REJECTED", ids, comment)
    }

    fun outputPackageByReceive(ids: List<Long>): LiveData<Resource<OutputOrderResult>> {
        return DeliveryService.outputOrder("RECEIVE", ids)
    }


    fun takePictureBeforeUpload(orderId: Long, activity: Fragment, resultCode: Int) {
        // Without a usable camera, a toast is shown and neither the order id nor the target file
        // is changed.
        if (!CameraCheckUtil.isCameraUseable()) {
            "请先打开摄像机权限".toast()
            return
        }
        this.orderId = orderId
        // A millisecond-timestamp name gives each capture its own file in the temp directory.
        val fileName = System.currentTimeMillis().toString() + ".jpeg"
        uploadFile = File(FileSystem.getTempDir(), fileName)
        val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        val uriForFile = FileSystem.getUriForFile(uploadFile!!)
        // From API 24 on, the camera app is granted read and write access to the URI it must write
        // the photo into.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
        activity.startActivityForResult(imageCaptureIntent, resultCode)

    }


    fun uploadPicToServer(): LiveData<Resource<ApiDataResult<Any>>>? {
        // Returns null when no capture was started or the camera app left no file, so callers must
        // handle null.
        return if ((uploadFile?.exists() == true) && orderId != -1L) {
            DeliveryService.uploadOrderPic(orderId, uploadFile!!.absolutePath)
        } else {
            null
        }
    }
}
