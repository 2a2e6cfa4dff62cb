/*
 * Holds a backup photo screen's cargo type and photo list, to be compared with the values passed
 * to start, which must run first because it sets expId and the baseline. addPhotos and deletePhoto
 * build a new list and publish it through photosLiveData. Writes to cargo go through pickCargo.
 * confirm sends only what changed to CargoRemoteApi, then fires eventDismiss.
 */
package com.eltara.courier.order_detail.widget

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.orDef
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 备用拍照
 */
class BackupPhotoViewModel : BaseViewModel() {

    companion object {
        const val CARGO_OTHER = "其它"

        // 运单物品类型
        val ITEMS_CARGO = arrayOf("生活用品", "电子产品", "文件", "服饰", "食品", "证件", CARGO_OTHER)

        /**
         * True for "其它" and for any value not in ITEMS_CARGO, so a custom entry such as "手办", or a
         * null, counts as other.
         */
        fun isOtherCargo(cargo: String?): Boolean {
            return (cargo == CARGO_OTHER || !ITEMS_CARGO.contains(cargo))
        }
    }

    val photosLiveData = MutableLiveData<List<PhotoListItem>>()

    val eventDismiss = MutableLiveData<Event<Unit>>()

    /**
     * Reads return an empty string while no cargo is set, and writes are filtered by pickCargo.
     */
    var cargo: String
        get() = cargoField ?: ""
        set(value) { pickCargo(value) }

    private var cargoField: String? = null

    private lateinit var expId: String

    private var originalCargo: String? = null
    private val originalPhotos = mutableListOf<PhotoListItem>()

    fun start(expId: String, urls: List<String>, cargo: String) {
        this.expId = expId
        this.originalCargo = cargo
        this.cargoField = cargo.orDef(ITEMS_CARGO[0])

        val datas = urls.map { PhotoListItem(remoteUrl = it) }

        originalPhotos.apply {
            clear()
            addAll(datas)
        }
        photosLiveData.value = ArrayList(datas)
    }

    fun addPhotos(paths: List<String>) {
        val datas = photosLiveData.value.orEmpty().toMutableList()

        // 如果有相同路径图片，则直接忽略
        val lastPaths = datas.map { it.localPath }.toSet()
        // Only paths already present as a localPath are dropped, while repeats within paths are
        // kept: with "a" existing, ["a","b","b"] adds two "b" items.
        val safePaths = paths.filter { !lastPaths.contains(it) }
        val newItems = safePaths.map { PhotoListItem(localPath = it) }

        // 如果有添加到新图片，回调到UI层
        if (newItems.isNotEmpty()) {
            datas += newItems
            photosLiveData.value = datas
        }
    }

    fun deletePhoto(item: PhotoListItem) {
        val datas = photosLiveData.value.orEmpty().toMutableList()

        // Drops the first equal item, and the list is published even when nothing matched.
        datas.remove(item)
        photosLiveData.value = datas
    }

    private fun pickCargo(cargo: String) {
        // The check looks at the current value, not the new one: with custom "手办" current, picking
        // "其它" keeps "手办", but with "文件" current it stores "其它".
        if (isOtherCargo(cargoField)) {
            // 当前已是自定义物品类型时，再选择“其它”则保留原值
            if (cargo != CARGO_OTHER) this.cargoField = cargo
        } else {
            this.cargoField = cargo
        }
    }

    fun confirm() {
        // A null original is treated as empty, so it compares the same way as the getter's empty
        // default.
        val isCargoChanged = (this.cargo) != (originalCargo ?: "")
        val lastPhotoItems = photosLiveData.value.orEmpty()
        // Original photos whose remote URL is no longer in the list get deleted, and items with
        // only a local path get uploaded.
        val lastRemotePaths = lastPhotoItems.filter { !it.remoteUrl.isNullOrEmpty() }
            .map { it.remoteUrl }.toSet()
        // 待删除图片
        val willDeletePhotos = originalPhotos.filter { !lastRemotePaths.contains(it.remoteUrl) }

        // 待上传图片
        val willUploadPhotos =
            lastPhotoItems.filter { it.remoteUrl.isNullOrEmpty() && !it.localPath.isNullOrEmpty() }

        // Nothing differs, so the screen is dismissed with no remote call.
        if (!isCargoChanged && willDeletePhotos.isEmpty() && willUploadPhotos.isEmpty()) {
            eventDismiss.value = Event(Unit)
            return
        }

        printDebug(isCargoChanged, willDeletePhotos, willUploadPhotos)

        // A failure in any step ends here, which skips the remaining steps and leaves eventDismiss
        // unset.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            showError(throwable)
        }) {
            if (isCargoChanged) {
                showLoading("正在修改物品类型...")
                CargoRemoteApi.modCargo(expId, this@BackupPhotoViewModel.cargo)
            }

            if (willDeletePhotos.isNotEmpty()) {
                showLoading("正在更新图片...")
                CargoRemoteApi.deleteCargoPic(expId, willDeletePhotos.map { it.remoteUrl ?: "" })
            }

            // Steps run in order: cargo, then deletions, then uploads one at a time, so with 3
            // uploads the second shows "正在上传(2/3)...".
            val hasMultiPhotos = willUploadPhotos.size > 1
            willUploadPhotos.forEachIndexed { index, photo ->
                val progressText = if (hasMultiPhotos) {
                    "正在上传(${index + 1}/${willUploadPhotos.size})..."
                } else {
                    "正在上传..."
                }
                showLoading(progressText)
                photo.remoteUrl =
                    CargoRemoteApi.uploadCargoPic(photo.localPath, expId)
            }

            hideLoading()
            eventDismiss.value = Event(Unit)
        }
    }

    private fun printDebug(
        isCargoChanged: Boolean,
        willDeletePhotos: List<PhotoListItem>,
        willUploadPhotos: List<PhotoListItem>
    ) {
    }

}
