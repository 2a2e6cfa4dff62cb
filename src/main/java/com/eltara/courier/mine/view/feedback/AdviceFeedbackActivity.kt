/*
 * A feedback screen that collects a category from a radio group, a text body, optional device info
 * and up to four picked images, then uploads the images and submits everything. The grid adapter
 * holds the chosen image paths and appends an add tile while fewer than four are held. Tapping
 * that tile checks storage permission, possibly asks for confirmation, then opens the Album
 * picker, whose results flow back into the adapter. On commit, validation runs first; then a
 * coroutine in uiScope uploads the images one after another, submits, shows a toast, waits a
 * second and finishes with RESULT_OK.
 */
package com.eltara.courier.mine.view.feedback

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.AdviceFeedbackActivityBinding
import com.eltara.data.api.PublicService
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.widget.Widget
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description:意见反馈
 */
class AdviceFeedbackActivity : BaseViewBindingActivity<AdviceFeedbackActivityBinding>() {

    /**
     * TYPE_PIC and TYPE_PIC_ADD are the adapter's view types, and PIC_COUNT_MAX caps both the held
     * images and the picker's selection count.
     */
    companion object {
        const val TYPE_PIC = 0
        const val TYPE_PIC_ADD = 1
        private const val PIC_COUNT_MAX = 4
        private const val REQUEST_SELECT_PHOTO = 100

    }


    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a later tap on commit
     * can still start a new coroutine.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a commit coroutine still running after the screen is destroyed, so
        // it does not call finish or touch views afterwards.
        uiScope.cancel()
    }

    override fun createViewBinding(): AdviceFeedbackActivityBinding {
        return AdviceFeedbackActivityBinding.inflate(layoutInflater)
    }

    private val progress by lazy { ProgressHelper(this) }
    private val imageAdapter by lazy { ImageAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBind.recyclerPics.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        viewBind.recyclerPics.adapter = imageAdapter


        viewBind.btnCommit.setOnClickListener {
            checkAndCommit()
        }
    }

    /**
     * Maps the checked radio id to the category text that is sent to the server; with nothing
     * checked no branch matches and the empty string is returned.
     */
    private fun getFeedbackType(): String {
        return when (viewBind.radioGroup.checkedRadioButtonId) {
            R.id.radioButton -> "功能反馈"
            R.id.radioButton2 -> "产品建议"
            R.id.radioButton3 -> "程序错误"
            R.id.radioButton4 -> "其他"
            else -> ""
        }
    }

    /**
     * Checks run in order: category, then non-empty content, then a content length of at least 5
     * after trimming; for example "  abc  " trims to 3 characters and is rejected. Device info is
     * optional.
     */
    private fun checkAndCommit() {
        val type = getFeedbackType()
        if (type.isEmpty()) {
            "请选择您要反馈的问题类型".toast()
            return
        }
        val content = viewBind.etContent.text.toString().trim()
        if (content.isEmpty()) {
            "请补充问题的详细意见".toast()
            return
        }
        if (content.length < 5) {
            "详细意见最少输入5个字".toast()
            return
        }
        val deviceInfo = viewBind.etDeviceType.text.toString().trim()
        // Any exception inside the coroutine skips the remaining steps, hides whatever progress
        // message is showing and hands the error to defaultHandle, so the screen stays open for
        // another try.
        val handler = CoroutineExceptionHandler { _, throwable ->
            progress.hide()
            defaultHandle(throwable)
        }
        uiScope.launch(context = handler) {
            val imgs = mutableListOf<String>()
            if (imageAdapter.getImages().isNotEmpty()) {
                progress.show("正在上传图片...")
                imageAdapter.getImages().forEach {
                    val pic = PublicService.uploadFeedbackPic(it)
                    // A null or empty result is dropped silently, so the feedback is still
                    // submitted with fewer image references.
                    if (!pic.isNullOrEmpty()) {
                        imgs.add(pic)
                    }
                }
            }
            progress.show("正在提交...")
            PublicService.commitFeedback(type, content, imgs, deviceInfo)
            progress.hide()
            "提交成功,感谢您的建议".toast()
            // The pause leaves the success toast visible before the screen closes.
            delay(1000)
            setResult(Activity.RESULT_OK)
            finish()

        }
    }

    private fun selectPic() {
        // Picker limit is whatever room is left; for example, with 3 images held only 1 more can
        // be chosen.
        val count = PIC_COUNT_MAX - imageAdapter.getImageCount()
        Album.image(this)
            .multipleChoice()
            .widget(
                Widget.newDarkBuilder(this)
                    .toolBarColor(color(R.color.colorPrimary))
                    .statusBarColor(color(R.color.colorPrimaryDark))
                    .navigationBarColor(color(R.color.colorPrimaryDark))
                    .title("图片选择")
                    .build()
            )
            .selectCount(count)
            .onResult {
                val select = arrayListOf<String>()
                it.forEach { image ->
                    select.add(image.path)
                }
                imageAdapter.addImages(select)
            }
            .start()
    }

    /**
     * data is the list of image paths behind the grid; getImages hands out this same list, so it
     * reflects later additions and deletions.
     */
    private inner class ImageAdapter(private val data: MutableList<String> = ArrayList()) :
        RecyclerView.Adapter<BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (viewType == TYPE_PIC) {
                BaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.advice_feedback_item_pic, parent, false)
                )
            } else {
                BaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.advice_feedback_item_pic_add, parent, false)
                )
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_PIC -> {
                    val ivPic = holder.getView<ImageView>(R.id.iv_pic)
                    val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
                    ivPic.load(data[position])
                    ivDelete.setOnClickListener {
                        // position was captured at bind time; notifyDataSetChanged rebinds every
                        // row, so each delete listener is rebuilt with a current index.
                        data.removeAt(position)
                        notifyDataSetChanged()
                    }
                }
                TYPE_PIC_ADD -> {
                    holder.itemView.setOnClickListener {
                        val context = holder.itemView.context
                        //向用户申请存储权限
                        if (!PermissionTools.checkPermission(
                                context, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            )
                        ) {
                            // When the permission check fails, a dialog asks for confirmation and
                            // the picker opens only after tapping continue; otherwise the picker
                            // opens directly.
                            this@AdviceFeedbackActivity.showAlert2(
                                "温馨提示",
                                "选择图片需要向您申请手机存储权限和相机权限，是否继续？",
                                "继续",
                                { dialog ->
                                    selectPic()
                                    dialog?.dismiss()
                                }
                            )
                        } else {
                            selectPic()
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // The extra item is the add tile: 2 images give 3 items with the tile last, while 4
            // images give 4 items and no tile.
            return if (data.size >= PIC_COUNT_MAX) data.size else data.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // The slot right after the last image is the add tile.
            return if (position == data.size) {
                TYPE_PIC_ADD
            } else {
                TYPE_PIC
            }
        }

        /**
         * Paths already held are skipped, so picking the same image again does not add a
         * duplicate; the grid is refreshed only when something new was added.
         */
        fun addImages(images: List<String>) {
            val filter = arrayListOf<String>()
            images.forEach {
                if (!data.contains(it)) {
                    filter.add(it)
                }
            }
            if (filter.isNotEmpty()) {
                data.addAll(filter)
                notifyDataSetChanged()
            }
        }

        fun getImageCount(): Int {
            return data.size
        }

        fun getImages(): List<String> {
            return data
        }
    }
}
