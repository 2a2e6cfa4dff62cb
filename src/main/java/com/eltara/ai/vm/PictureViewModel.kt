/*
 * Compresses a picked image and uploads it, reporting progress as a StateFlow plus one-shot
 * events. compressAndUploadFile sets Compressing and hands the file to Luban, whose success
 * callback calls uploadFile. uploadFile sets Uploading and launches the request on uiScope, ending
 * in Success or Error. The server URL is sent on two buffered channels. onCleared cancels uiScope,
 * stopping any upload still running.
 */
package com.eltara.ai.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.eltara.ai.api.FileService
import com.eltara.ai.model.ImageReqMsgBody
import com.eltara.ai.model.PictViewType
import com.eltara.courier.base.BaseApplication
import com.eltara.util.FileUtils
import com.eltara.util.LogUtils
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 图片相关的ViewModel
 * 负责处理图片压缩、上传逻辑
 */
class PictureViewModel : ViewModel() {

    private val TAG = "PictureViewModel"

    // 主线程协程作用域
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    // 图片上传状态
    private val _uploadState = MutableStateFlow<PictureUploadState>(PictureUploadState.Idle)
    /**
     * Holds only the latest state, so a collector sees the current phase but no earlier ones;
     * resetUploadState puts it back to Idle.
     */
    val uploadState: StateFlow<PictureUploadState> = _uploadState.asStateFlow()

    // 图片上传成功后的通知（一次性事件）
    private val _imageUploadSuccess = Channel<ImageReqMsgBody>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each value to one collector only, and buffered values wait until
     * someone collects.
     */
    val imageUploadSuccess: Flow<ImageReqMsgBody> = _imageUploadSuccess.receiveAsFlow()

    // UI事件（Toast等一次性事件）
    private val _uploadEvent = Channel<PictureUploadEvent>(Channel.BUFFERED)
    val uploadEvent: Flow<PictureUploadEvent> = _uploadEvent.receiveAsFlow()

    /**
     * 压缩并上传文件
     * @param context 上下文
     * @param filePath 文件路径
     * @param pictViewType 图片类型
     */
    fun compressAndUploadFile(context: Context, filePath: String, pictViewType: PictViewType) {
        _uploadState.value = PictureUploadState.Compressing

        // Luban leaves files below the 300 KB ignoreBy threshold uncompressed. The filter skips
        // empty paths and any path ending in .gif, in any letter case.
        Luban.with(context)
            .load(filePath)
            .ignoreBy(300)
            .setTargetDir(FileUtils.getCacheDirectory(BaseApplication.get(), "remark").path)
            .filter { path ->
                // 过滤不需要压缩的GIF格式
                !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault()).endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // pictViewType is carried through the callback so uploadFile can pick the send
                // type.
                override fun onSuccess(compressedFile: File) {
                    uploadFile(compressedFile, pictViewType)
                }

                // trySend is used because this callback is not a coroutine; it drops the toast if
                // the buffer is full.
                override fun onError(e: Throwable) {
                    _uploadState.value = PictureUploadState.Error("图片压缩失败")
                    _uploadEvent.trySend(PictureUploadEvent.ShowToast("图片压缩失败"))
                }
            }).launch()
    }

    /**
     * 上传文件
     * @param file 文件
     * @param pictViewType 图片类型
     */
    fun uploadFile(file: File, pictViewType: PictViewType) {
        _uploadState.value = PictureUploadState.Uploading

        val body: RequestBody = file.asRequestBody(
            "image/*".toMediaType()
        )
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            body
        )

        // Handles any exception from the request or the sends, giving the same Error and toast as
        // a null response.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtils.e(TAG, "上传图片失败: ${throwable.message}")
            _uploadState.value = PictureUploadState.Error("上传失败")
            _uploadEvent.trySend(PictureUploadEvent.ShowToast("上传失败"))
        }

        uiScope.launch(exceptionHandler) {
            // 请求api
            val response = FileService.uploadFile(filePart)
            if (response != null) {
                // status is compared as the string "200", not a number.
                if ("200" == response.status) {
                    if (response.url.isNotEmpty()) {
                        // For example, BottomAddress or MessagAddress gives "btn_ocr_img_upload",
                        // and both cargo types give "btn_cargo_img_upload".
                        val sendType = when (pictViewType) {
                            PictViewType.BottomCargo, PictViewType.MessageCargo -> "btn_cargo_img_upload"
                            PictViewType.BottomAddress, PictViewType.MessagAddress -> "btn_ocr_img_upload"
                        }
                        val imageBody = ImageReqMsgBody(response.url, sendType)

                        // The state is set before the two sends, and a send may suspend while its
                        // buffer is full.
                        _uploadState.value = PictureUploadState.Success(imageBody)
                        _imageUploadSuccess.send(imageBody)
                        _uploadEvent.send(PictureUploadEvent.UploadSuccess(imageBody))
                    } else {
                        _uploadState.value = PictureUploadState.Error("上传失败")
                        _uploadEvent.send(PictureUploadEvent.ShowToast("上传失败"))
                    }
                } else {
                    // The server's own message becomes both the error text and the toast.
                    _uploadState.value = PictureUploadState.Error(response.message)
                    _uploadEvent.send(PictureUploadEvent.ShowToast(response.message))
                }
            } else {
                _uploadState.value = PictureUploadState.Error("上传失败")
                _uploadEvent.send(PictureUploadEvent.ShowToast("上传失败"))
            }
        }
    }

    /**
     * 重置上传状态
     */
    fun resetUploadState() {
        _uploadState.value = PictureUploadState.Idle
    }

    override fun onCleared() {
        super.onCleared()
        // 取消协程作用域
        uiScope.cancel()
        LogUtils.d(TAG, "ViewModel已清理")
    }

}
