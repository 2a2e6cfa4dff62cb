/*
 * Runs a feedback screen that collects a feedback type from a radio group, a description, optional
 * device text and up to four images picked from the album. On commit it checks the inputs, then
 * uploads each image on the main-thread scope and submits everything with the collected picture
 * URLs. Afterwards it returns RESULT_OK and finishes. ImageAdapter owns the list of selected image
 * paths: its add tile opens the album picker, and the picker's result comes back through
 * onActivityResult into addImages. The scope is cancelled in onDestroy, so pending work stops with
 * the screen.
 */
package com.eltara.martin.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.data.api.PublicService
import com.yanzhenjie.album.Album
import kotlinx.android.synthetic.main.advice_feedback_activity.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdviceFeedbackActivity : BaseAppCompatActivity() {
    companion object {
        private const val PIC_COUNT_MAX = 4

        const val TYPE_PIC = 0
        const val TYPE_PIC_ADD = 1

        private const val REQUEST_SELECT_PHOTO = 100
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a later commit attempt
     * can still run after an error.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private val progress by lazy {
        ProgressHelper(this)
    }

    private val imageAdapter by lazy {
        ImageAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.advice_feedback_activity)
        // The span count equals PIC_COUNT_MAX, so four images, or three plus the add tile, fill
        // exactly one row.
        recyclerPics.layoutManager =
            GridLayoutManager(this, PIC_COUNT_MAX, RecyclerView.VERTICAL, false)
        recyclerPics.adapter = imageAdapter

        btnCommit.setOnClickListener {
            checkAndCommit()
        }
    }

    /**
     * Returns an empty string when no button is checked, and checkAndCommit treats that as a
     * missing type.
     */
    private fun getFeedbackType(): String =
        when (radioGroup.checkedRadioButtonId) {
            R.id.radioButton -> {
                "功能反馈"
            }
            R.id.radioButton2 -> {
                "产品建议"
            }
            R.id.radioButton3 -> {
                "程序错误"
            }
            R.id.radioButton4 -> {
                "其他"
            }
            else -> ""
        }

    private fun checkAndCommit() {
        // The let block's return exits checkAndCommit itself, not just the lambda.
        val feedbackType = getFeedbackType().takeIf {
            it.isNotEmpty()
        } ?: let {
            toast("请选择您要反馈的问题类型")
            return
        }

        val feedbackContent = etContent.text.toString().trim().takeIf {
            it.isNotEmpty()
        } ?: let {
            toast("请补充问题的详细意见")
            return
        }

        // The length is measured after trimming, so "  abcd " counts as 4 characters and is
        // rejected.
        if (feedbackContent.length < 5) {
            toast("详细意见最少输入5个字")
            return
        }

        val deviceType = etDeviceType.text.toString().trim()

        // The handler belongs to the launched coroutine, so an exception from any upload or from
        // the submit ends the whole run: progress is hidden and the screen neither submits nor
        // finishes.
        val throwableHandle = CoroutineExceptionHandler { _, throwable ->
            progress.hide()
            defaultHandle(throwable)
        }
        uiScope.launch(throwableHandle) {
            val picUrlList = arrayListOf<String>()
            // images returns the adapter's own list, not a copy.
            imageAdapter.images.let {
                if (it.isNotEmpty()) {
                    progress.show("正在上传图片...")
                    for (imageUrl in it) {
                        val url = PublicService.uploadFeedbackPic(imageUrl)
                        // An upload that yields null or an empty URL is skipped without notice, so
                        // the submission goes ahead with fewer pictures.
                        if (url.isNullOrEmpty()) {
                            continue
                        } else {
                            picUrlList.add(url)
                        }
                    }
                }
            }

            progress.show("正在提交...")
            PublicService.commitFeedback(
                feedbackType,
                feedbackContent,
                picUrlList,
                deviceType
            )
            progress.hide()
            toast("提交成功,感谢您的建议")
            // After the success toast, the screen stays open for one second before the result is
            // set and it finishes.
            delay(1000)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun selectPic() {
        // Limits the picker to the free slots; for example, with one image already chosen, 4 - 1 =
        // 3.
        val count = PIC_COUNT_MAX - imageAdapter.imageCount
        Album.startAlbum(
            this,
            REQUEST_SELECT_PHOTO,
            count,
            ContextCompat.getColor(this, com.baidu.ocr.ui.R.color.colorPrimary),
            ContextCompat.getColor(this, com.baidu.ocr.ui.R.color.colorPrimaryDark)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SELECT_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    // This line is reached only with RESULT_OK, and data is assumed to be non-null
                    // there.
                    val selecteList = Album.parseResult(data!!)
                    imageAdapter.addImages(selecteList)
                }
            }
        }
    }

    /**
     * Items 0 until data.size are pictures, and position data.size is the add tile while fewer
     * than PIC_COUNT_MAX paths are held.
     */
    inner class ImageAdapter(
        val data: MutableList<String> = arrayListOf()
    ) : RecyclerView.Adapter<BaseViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            return when (viewType) {
                TYPE_PIC -> {
                    BaseViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.advice_feedback_item_pic, parent, false)
                    )
                }
                else -> {
                    BaseViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.advice_feedback_item_pic_add, parent, false)
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val viewType = holder.itemViewType
            when (viewType) {
                TYPE_PIC -> {
                    val ivPic = holder.getView<ImageView>(R.id.iv_pic)
                    val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
                    ivPic.load(data[position])

                    ivDelete.setOnClickListener {
                        // position is captured at bind time; notifyDataSetChanged rebinds every
                        // row, so each delete listener gets the current index again.
                        data.removeAt(position)
                        notifyDataSetChanged()
                    }
                }
                TYPE_PIC_ADD -> {
                    holder.itemView.setOnClickListener {
                        selectPic()
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // With 2 images there are 3 items and position 2 is the add tile; with 4 images there
            // are 4 items and no add tile.
            return if (data.size >= PIC_COUNT_MAX) data.size else data.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == data.size) TYPE_PIC_ADD else TYPE_PIC
        }

        fun addImages(pathList: List<String>) {
            //图片地址去重
            pathList.filter {
                !data.contains(it)
            }.let {
                // Returning early skips the refresh when nothing new was added. The count limit
                // comes from the picker's maximum in selectPic.
                if (it.isEmpty()) return
                data.addAll(it)
            }

            notifyDataSetChanged()
        }

        /**
         * Read by selectPic to work out how many slots remain.
         */
        val imageCount
            get() = data.size

        val images
            get() = data
    }
}
