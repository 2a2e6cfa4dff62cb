/*
 * Runs OCR over a list of picked images, passes the recognized text through a batch address
 * parser, and publishes the parsed entries for a screen to observe. imagePaths holds the input and
 * imageRecInfoList the results. startRec reads the paths once and launches one child coroutine per
 * image; the coroutine whose finish brings the counter up to the path count sorts, batch-parses
 * and posts the results. Edit methods copy a list, change the copy and reassign it so observers
 * are notified, and one-shot Event values signal success, recognizing again and completion.
 */
package com.eltara.courier.receive.order

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.isLandLine
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.tools.ocr.AddressRecInfo
import com.eltara.courier.tools.ocr.OCRService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.io.File

class ImageRecViewModel : BaseViewModel() {

    val eventRecSuccess = MutableLiveData<Event<Unit>>()
    val eventRecAgain = MutableLiveData<Event<Unit>>()
    val eventCompleted = MutableLiveData<Event<List<AddressRecInfo>>>()

    val imageRecInfoList : MutableLiveData<List<AddressRecInfo>> = MutableLiveData()
    val imagePaths : MutableLiveData<List<String>> = MutableLiveData()


    val imagePathList: List<String>
        get() = imagePaths.value ?: emptyList()

    val imageRecInfos get() = imageRecInfoList.value.orEmpty()

    fun startRec() {

        // The snapshot keeps the total fixed while images are being recognized, because addImage
        // and removeImage assign new lists rather than changing this one.
        val imagePaths = imagePathList
        uiScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                showError(throwable)
                defaultHandle(throwable)
            }) {
            showLoading("正在识别...")
            // 发起识别
            val imageRecList = mutableListOf<AddressRecInfo>()
            // Counts every finished OCR call, including null results, so completion is still
            // detected when some images yield nothing.
            var cnt = 0
            imagePaths.forEach {
                launch {
                    val recInfo = OCRService.recognizeAddressInfo(File(it))
                    cnt++
                    recInfo?.let { info ->
                        imageRecList.add(info)
                    }
                    // Progress is successful results over total, so three images with one null
                    // result end at 2/3.
                    showLoading("已识别（${imageRecList.size}/${imagePaths.size}）")
                    // 全部图片识别完成后再处理结果
                    if (cnt == imagePaths.size) {
                        // 排序
                        val imagePathIndexMap = hashMapOf<String, Int>()
                        imagePaths.forEachIndexed { index, s ->
                            imagePathIndexMap[s] = index
                        }
                        // Child coroutines can finish in any order, so results are put back into
                        // imagePaths order; for paths [a, b, c] finishing as c then a, the result
                        // is a, c. An unknown path sorts as index 0.
                        imageRecList.sortWith { o1, o2 ->
                            val oIndex1 = imagePathIndexMap[o1.imagePath] ?: 0
                            val oIndex2 = imagePathIndexMap[o2.imagePath] ?: 0
                            oIndex1 - oIndex2
                        }
                        // Each OCR result is sent to the parser as name, contact and address,
                        // trimmed and joined with no separator.
                        showLoading("请稍候...")
                        // 批量识别地址
                        val recAddressInfos = OrderService.batchRecognizeText(imageRecList.map {
                            "${it.name.orEmpty().trim()}${it.contact.orEmpty().trim()}${it.fullAddress.orEmpty().trim()}"
                        })
                        // Parsed entries are paired with images by position, so if the counts
                        // differ the raw OCR results are published instead.
                        if (imageRecList.size != recAddressInfos.size) {
                            hideLoading()
                            imageRecInfoList.value = imageRecList
                        } else {
                            hideLoading()
                            val resultList = mutableListOf<AddressRecInfo>()
                            recAddressInfos.forEachIndexed { index, addressRecognizeInfo ->
                                val item = AddressRecInfo()
                                item.name = addressRecognizeInfo.name
                                // Only the first number is kept: a mobile number goes to mobile, a
                                // landline to fixPhone, and anything else, including null, falls
                                // back to mobile.
                                val phoneStr = addressRecognizeInfo.mobile?.getOrNull(0)
                                if (phoneStr.isMobile()) {
                                    item.mobile = phoneStr
                                } else if (phoneStr.isLandLine()) {
                                    item.fixPhone = phoneStr
                                } else {
                                    item.mobile = phoneStr
                                }

                                item.areaInfo = AddressRecInfo.AreaInfo(
                                    addressRecognizeInfo.xzq?.fullName.orEmpty(),
                                    addressRecognizeInfo.address.orEmpty()
                                )
                                item.imagePath = imageRecList[index].imagePath

                                resultList.add(item)
                            }
                            imageRecInfoList.value = resultList
                        }
                        // Fires in both branches, after the results list has been set.
                        eventRecSuccess.value = Event(Unit)
                    }
                }
            }
        }
    }

    /**
     * Removes the result with this imagePath and drops the path from imagePaths; with no match,
     * only the unchanged results list is reassigned.
     */
    fun deleteItem(path: String) {
        val items = imageRecInfos.toMutableList()
        items.firstOrNull { it.imagePath == path }?.let {
            items.remove(it)
            removeImage(path)
        }

        imageRecInfoList.value = items
    }

    fun onRecAgainClick() {
        // Reassigns the current list so observers are triggered again before re-recognition.
        imagePaths.value = imagePathList
        eventRecAgain.value = Event(Unit)
    }

    fun onCompleteClick(){
        eventCompleted.value = Event(imageRecInfos)
    }

    /**
     * The imagePath must already be in the list; otherwise indexOfFirst returns -1 and the
     * assignment throws.
     */
    fun updateItem(recAddressInfo: AddressRecInfo) {
        val items = imageRecInfos.toMutableList()
        val index = items.indexOfFirst { it.imagePath == recAddressInfo.imagePath }

        items[index] = recAddressInfo

        imageRecInfoList.value = items
    }

    /**
     * Removing before adding moves an existing path to the end without duplicating it: [a, b] plus
     * a gives [b, a].
     */
    fun addImage(path: String) {
        val paths = imagePathList.toMutableList()
        paths.remove(path)
        paths.add(path)
        imagePaths.value = paths
    }

    fun removeImage(path: String) {
        val paths = imagePathList.toMutableList()
        paths.remove(path)
        imagePaths.value = paths
    }

}
