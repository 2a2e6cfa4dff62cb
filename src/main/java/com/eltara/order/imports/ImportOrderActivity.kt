/*
 * Runs the batch-ordering screen: the user picks an import order and a local file, and
 * ImportOrderViewModel handles the upload, parsing and task checks. The activity sends picks and
 * clicks to the view model. It renders the view model's state LiveData as the main button and
 * progress area. It reacts to one-shot events by scheduling task rechecks, showing toasts and
 * opening RecognizeExcelResultActivity. When that screen returns OK with a non-blank result type,
 * this page passes the type back to its caller and closes.
 */
package com.eltara.order.imports

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.ActivityImportOrderBinding
import com.eltara.order.imports.util.LocalImportFilePicker
import com.eltara.order.imports.vm.ImportOrderViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 批量下单主页面
 */
class ImportOrderActivity : BaseViewBindingActivity<ActivityImportOrderBinding>() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ImportOrderActivity::class.java)
    }


    private lateinit var viewModel: ImportOrderViewModel
    private lateinit var filePicker: LocalImportFilePicker
    /**
     * Holds the pending delayed recheck, so a newer check event can replace it and onDestroy can
     * cancel it.
     */
    private var delayCheckJob: Job? = null

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * activity reaches STARTED.
     */
    private val recognizeResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            // A result with no data or a blank result type leaves this page open and sends nothing
            // back.
            val data = activityResult.data ?: return@registerForActivityResult
            val resultType = data.getStringExtra("extra_result_type").orEmpty()
            if (resultType.isNotBlank()) {
                // 把结果类型回传给上一个页面
                setResult(RESULT_OK, Intent().putExtra("extra_result_type", resultType))
                // Closes this page only after the result is set, so the caller receives the
                // forwarded type.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun createViewBinding(): ActivityImportOrderBinding {
        return ActivityImportOrderBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ImportOrderViewModel::class.java)
        // The picker needs this activity, so it is built in onCreate; every chosen file goes
        // straight to the view model.
        filePicker = LocalImportFilePicker(this) { file ->
            viewModel.onFileSelected(file)
        }
        initView()
        initObserver()
        // Runs after the observers are registered, so the restored state and the recheck flow have
        // UI handlers to reach.
        viewModel.restoreLastTaskAndCheck()
    }

    private fun initView() {
        viewBind.topBar.setTitle("批量下单")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBind.tvOrderBy.text = viewModel.getOrderByText()
        viewBind.llOrderBy.setOnClickListener {
            // Changing the order is blocked while uploading or parsing; a null value counts as not
            // busy.
            if (viewModel.uploadingLiveData.value == true || viewModel.parsingLiveData.value == true) {
                return@setOnClickListener
            }
            ActionSheet()
                .actionItems(listOf("按文档的正序导入", "按文档的倒序导入"))
                .actionClickListener { _, position ->
                    viewModel.setOrderBy(if (position == 0) 1 else 0)
                }
                .show(supportFragmentManager, null)
        }
        viewBind.btnSelectFile.setOnClickListener {
            // The view model receives the chooser as a callback and decides whether to call it,
            // since this button also serves as the view-results action.
            viewModel.onMainActionClick {
                filePicker.openChooser()
            }
        }
    }

    private fun initObserver() {
        viewModel.currentOrderBy.observe(this, NoNullObserver {
            viewBind.tvOrderBy.text = viewModel.getOrderByText()
        })
        viewModel.selectedFileLiveData.observe(this, NoNullObserver { file ->
            if (file == null) return@NoNullObserver
            viewBind.llFileInfo.visible()
            viewBind.tvFileName.text = file.fileName
            viewBind.tvFileSize.text = Formatter.formatFileSize(this, file.fileSize)
        })
        // All three flags lead to one method that rereads every value, so any single change
        // redraws the combined state.
        viewModel.uploadingLiveData.observe(this, NoNullObserver { updateMainButtonState() })
        viewModel.parsingLiveData.observe(this, NoNullObserver { updateMainButtonState() })
        viewModel.canViewResultLiveData.observe(this, NoNullObserver { updateMainButtonState() })

        viewModel.eventUploadTaskId.observe(this, EventObserver { })
        viewModel.eventHideSelectedFileView.observe(this, EventObserver {
            viewBind.llFileInfo.gone()
        })
        // Each event cancels any recheck still waiting and schedules checkTaskFinish(false) after
        // 1000 ms, so bursts of events give one check.
        viewModel.eventCheckTask.observe(this, EventObserver {
            delayCheckJob?.cancel()
            delayCheckJob = lifecycleScope.launch {
                delay(1000)
                viewModel.checkTaskFinish(false)
            }
        })
        // isComingCheck selects which view model path handles the recognized list and task id.
        viewModel.eventRecognizeSuccess.observe(this, EventObserver { event ->
            if (event.isComingCheck) {
                viewModel.onRecognizeSuccessWithComingCheck(event.resultList, event.taskId)
            } else {
                viewModel.onRecognizeSuccessWithAutoJump(event.resultList, event.taskId)
            }
        })
        viewModel.eventNavigateResult.observe(this, EventObserver { data ->
            if (data.useTaskIdFetch && !data.taskId.isNullOrBlank()) {
                recognizeResultLauncher.launch(
                    RecognizeExcelResultActivity.newIntentByTaskId(this, data.taskId)
                )
            } else {
                recognizeResultLauncher.launch(
                    RecognizeExcelResultActivity.newIntent(this, data.resultJson.orEmpty())
                )
            }
            // Resets the page right after launching, not when the result returns.
            viewModel.resetPageStateAfterNavigate()
        })
        viewModel.eventToast.observe(this, EventObserver { msg ->
            toast(msg)
        })
    }

    override fun onDestroy() {
        delayCheckJob?.cancel()
        super.onDestroy()
    }


    /**
     * Example: uploading=true gives a disabled button with empty text, the overlay reading
     * "上传中....", and the light background; parsing alone shows "解析中...."; neither busy with
     * canView=true gives an enabled "查看结果" on #FF7F02.
     */
    private fun updateMainButtonState() {
        val uploading = viewModel.uploadingLiveData.value == true
        val parsing = viewModel.parsingLiveData.value == true
        val canView = viewModel.canViewResultLiveData.value == true
        val disable = uploading || parsing

        viewBind.btnSelectFile.isEnabled = !disable
        viewBind.layoutUploading.visibility = if (disable) View.VISIBLE else View.GONE
        viewBind.tvUploading.text = if (uploading) "上传中...." else "解析中...."
        viewBind.btnSelectFile.text = when {
            disable -> ""
            canView -> "查看结果"
            else -> "选择文件"
        }

        val bgColor = if (disable) Color.parseColor("#FFCB9A") else Color.parseColor("#FF7F02")
        // The cast requires the button's background to be a QMUIRoundButtonDrawable; any other
        // background throws ClassCastException.
        val drawable = viewBind.btnSelectFile.background as QMUIRoundButtonDrawable
        drawable.setBgData(ColorStateList.valueOf(bgColor))

        if (disable) {
            viewBind.tvUploadingTip.visible()
        } else {
            viewBind.tvUploadingTip.gone()
        }
    }

    override fun onResume() {
        super.onResume()
    }

}
