/*
 * Holds the editing state for an order's cargo type and photos. start records the order id, the
 * cargo and a snapshot of the remote photos. addPhotos, deletePhoto and setCargo then change only
 * local state. confirm compares that state with the snapshot, runs just the remote calls needed
 * inside a coroutine, and fires eventDismiss when it finishes or when nothing changed.
 */
package com.eltara.martin.order_detail.widget

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.orDef
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BackupPhotoViewModel : BaseViewModel() {

    companion object {
        /**
         * Any value outside ITEMS_CARGO, null included, counts as other, so free-text cargo is
         * treated the same as CARGO_OTHER.
         */
        fun isOtherCargo(cargo: String?): Boolean {
            return cargo == CARGO_OTHER || !ITEMS_CARGO.contains(cargo)
        }

        const val CARGO_OTHER = "其它"
        val ITEMS_CARGO = arrayOf(
            "生活用品", "电子产品", "文件", "服饰", "食品", "证件", "其它"
        )
    }

    private var expId: String? = null
    private var originalCargo: String? = null
    val cargo: String
        get() = cargoOrNull ?: ""

    private var cargoOrNull: String? = null
    private val originalPhotos: MutableList<PhotoListItem> = mutableListOf()

    val photosLiveData = MutableLiveData<List<PhotoListItem>>()
    val eventDismiss = MutableLiveData<Event<Unit>>()

    fun start(expId: String, urls: List<String>, cargo: String) {
        this.expId = expId
        this.originalCargo = cargo
        this.cargoOrNull = cargo.orDef(ITEMS_CARGO[0])

        val list: List<PhotoListItem> = urls.map {
            PhotoListItem(remoteUrl = it)
        }

        // The snapshot is replaced rather than appended, so calling start again resets the
        // baseline that confirm compares against.
        originalPhotos.clear()
        originalPhotos.addAll(list)
        photosLiveData.value = ArrayList(list)
    }

    fun addPhotos(paths: List<String>) {
        val list = photosLiveData.value.orEmpty().toMutableList()
        // New paths are checked only against local paths already listed; remote-only items add
        // null to this set.
        val exists = list.map { it.localPath }.toSet()
        val toAdd = paths.filter { it !in exists }.map {
            PhotoListItem(localPath = it)
        }
        if (toAdd.isNotEmpty()) {
            list.addAll(toAdd)
            photosLiveData.value = list
        }
    }

    fun deletePhoto(item: PhotoListItem) {
        val list = photosLiveData.value.orEmpty().toMutableList()
        list.remove(item)
        photosLiveData.value = list
    }

    fun setCargo(cargo: String) {
        // While the current cargo is other, picking CARGO_OTHER again is ignored so custom text
        // survives, e.g. current "abc" stays "abc".
        if (isOtherCargo(cargoOrNull)) {
            if (cargo != CARGO_OTHER) {
                cargoOrNull = cargo
            }
        } else {
            cargoOrNull = cargo
        }
    }

    fun confirm() {
        val cargoHasModified = this.cargo != (originalCargo ?: "")
        val photos = photosLiveData.value.orEmpty()
        // Collects the remote URLs still shown; original items absent from this set are the ones
        // sent for deletion.
        val photosHasDeleted = photos
                .filter { !it.remoteUrl.isNullOrEmpty() }
                .map { it.remoteUrl }
                .toSet()

        val shouldDeletePhotos = originalPhotos.filter { it.remoteUrl !in photosHasDeleted }
        val shouldUploadPhotos = photos.filter { it.remoteUrl.isNullOrEmpty() && !it.localPath.isNullOrEmpty() }

        if (!cargoHasModified && shouldDeletePhotos.isEmpty() && shouldUploadPhotos.isEmpty()) {
            eventDismiss.value = Event(Unit)
            return
        }

        printDebug(cargoHasModified, shouldDeletePhotos, shouldUploadPhotos)

        // Steps suspend one after another; any failure jumps to the handler, skipping the
        // remaining steps and the dismiss event.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            showError(throwable)
        }) {
            if (cargoHasModified) {
                showLoading("正在修改物品类型...")
                CargoRemoteApi.modCargo(expId, cargo)
            }
            if (shouldDeletePhotos.isNotEmpty()) {
                showLoading("正在更新图片...")
                CargoRemoteApi.deleteCargoPic(expId, shouldDeletePhotos.map { it.remoteUrl.orEmpty() })
            }
            // With three uploads the messages count 1/3, 2/3, 3/3; a single upload shows no
            // counter.
            val showProgress = shouldUploadPhotos.size > 1
            shouldUploadPhotos.forEachIndexed { index, item ->
                if (showProgress) {
                    showLoading("正在上传(${index + 1}/${shouldUploadPhotos.size})...")
                } else {
                    showLoading("正在上传...")
                }
                // Storing the returned URL means a later confirm no longer treats this item as
                // needing upload.
                item.remoteUrl = CargoRemoteApi.uploadCargoPic(item.localPath, expId)
            }
            hideLoading()
            eventDismiss.value = Event(Unit)
        }

    }

    @Suppress("UNUSED_PARAMETER")
    private fun printDebug(
            cargoHasModified: Boolean,
            shouldDeletePhotos: List<PhotoListItem>,
            shouldUploadPhotos: List<PhotoListItem>
    ) {
    }
}
