/*
 * Shows the rows recognized from an imported spreadsheet, lets the user fix or delete them, and
 * hands the valid ones back to the caller. Rows come either from a JSON string in the launch
 * intent or, when a task id is present, from ImportOrderService in a lifecycle coroutine. Both
 * paths end in bindRecognizeResult, which fills RecognizeExcelResultAdapter. Editing goes out to
 * MyAddressAdd through modifyAddressLauncher, with currentEditPosition and currentEditAddress
 * carrying the row across the round trip. Finishing checks every row and only returns RESULT_OK
 * when none is flagged; otherwise a dialog scrolls to the first flagged row.
 */
package com.eltara.order.imports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.address.add.MyAddressAdd
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityRecognizeExcelResultBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.receive.order.model.mapper.OrderUserInfoMapper
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.order.imports.api.ImportOrderService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

private const val EXTRA_DATA = "extra_data"
private const val EXTRA_TASK_ID = "extra_import_task_id"
/**
 * Serves both as the UserPref key for the finished rows and as the value of the result extra, so
 * the caller learns which key to read.
 */
private const val KEY_SP_RECEIVER_CACHE = "KEY_SP_RECEIVER_CACHE"

class RecognizeExcelResultActivity : BaseViewBindingActivity<ActivityRecognizeExcelResultBinding>() {

    private lateinit var adapter: RecognizeExcelResultAdapter
    private lateinit var tvHeaderContent: TextView
    /**
     * -1 means no row is being edited; set on item click and reset once the edit result is
     * applied.
     */
    private var currentEditPosition: Int = -1
    private var currentEditAddress: RecognizeResultInfo? = null
    private var recognizeResult: List<RecognizeResultInfo> = emptyList()

    override fun createViewBinding() = ActivityRecognizeExcelResultBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        loadRecognizeResult()
    }

    private fun initView() {
        viewBind.topBar.setTitle("批量下单")
        viewBind.recognizeStatusView.setOnRetryClickListener {
            loadRecognizeResult()
        }
        viewBind.recognizeResultList.layoutManager = LinearLayoutManager(this)
        adapter = RecognizeExcelResultAdapter()
        viewBind.recognizeResultList.adapter = adapter
        viewBind.recognizeBtReDo.setChangeAlphaWhenPress(true)
        viewBind.recognizeBtFinish.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        // The top bar back button, the redo button and a successful finish all leave through the
        // back dispatcher.
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        viewBind.recognizeBtReDo.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        viewBind.recognizeBtFinish.setOnClickListener {
            dealFinishData()
        }

        // The press shows the row's original source text in an overlay until release or cancel.
        // Returning true consumes ACTION_DOWN, which keeps the later UP or CANCEL of the gesture
        // coming to this listener.
        adapter.setOnShowSourceTouchListener { _, event, data ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                viewBind.recognizeResultLlSource.visibility = View.VISIBLE
                viewBind.recognizeResultTvSource.text = data.content
            } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                viewBind.recognizeResultLlSource.visibility = View.GONE
            }
            true
        }

        adapter.setOnDeleteClickedListener { position, _ ->
            if (position in 0 until adapter.data.size) {
                adapter.data.removeAt(position)
                adapter.checkRepeatData(adapter.data)
                tvHeaderContent.text = Html.fromHtml("共识别出<font color='#FFA200'>${adapter.data.size}组</font>信息：")
                adapter.notifyDataSetChanged()
            }
        }

        adapter.setOnItemClickedListener { position, data ->
            currentEditPosition = position
            currentEditAddress = data

            val addressInfo = OrderUserInfoMapper.mapToAddressBookInfo(data)

            val it = Intent(this, MyAddressAdd::class.java)
                .putExtra("showTitleBarTextRight", false)
                .putExtra("needLocate", false)
                .putExtra("EXTRA_IS_SAVE_TO_DB", 0)
                .putExtra("EXTRA_ADDRESS_TEXT", currentEditAddress?.content)
                .putExtra("EXTRA_ADDRESS_INFO", addressInfo)
            // The launcher is a property initializer, so it is registered during construction,
            // before the activity starts, as the Activity Result API requires.
            modifyAddressLauncher.launch(it)
        }
    }

    /**
     * Also used by the retry button. A non-blank task id takes precedence over the inline JSON
     * extra. A missing JSON extra shows the error state, while JSON that parses to null or an
     * empty list shows the empty state instead.
     */
    private fun loadRecognizeResult() {
        viewBind.recognizeStatusView.showLoading()

        val taskId = intent?.getStringExtra(EXTRA_TASK_ID).orEmpty()
        if (taskId.isNotBlank()) {
            requestResultByTaskId(taskId)
        } else {
            val extraData = intent?.getStringExtra(EXTRA_DATA).orEmpty()
            if (extraData.isBlank()) {
                viewBind.recognizeStatusView.showError()
                toast("识别结果已失效，请重新导入")
                return
            }

            val result = Gson().fromJson<List<RecognizeResultInfo>>(extraData, ParsedResultType().type).orEmpty()
            if (result.isEmpty()) {
                viewBind.recognizeStatusView.showEmpty()
            } else {
                recognizeResult = result
                bindRecognizeResult(result)
                viewBind.recognizeStatusView.showContent()
            }
        }
    }

    private fun requestResultByTaskId(taskId: String) {
        // Any exception thrown by the query lands in the handler, which shows the error state.
        // Because the coroutine is tied to the lifecycle, it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch(
            CoroutineExceptionHandler { _, _ ->
                viewBind.recognizeStatusView.showError()
                toast("查询解析结果失败，请稍后重试")
            },
        ) {
            val result = ImportOrderService.queryResult(taskId).orEmpty()
            // In this path an empty result is treated as expired and shows the error state rather
            // than the empty state.
            if (result.isEmpty()) {
                viewBind.recognizeStatusView.showError()
                toast("识别结果已失效，请重新导入")
            } else {
                recognizeResult = result
                bindRecognizeResult(result)
                viewBind.recognizeStatusView.showContent()
            }
        }
    }


    /**
     * A fresh header view is inflated on every call, and tvHeaderContent is repointed to it. This
     * is why the delete listener can update the count, and why it must not run before this method.
     */
    private fun bindRecognizeResult(data: List<RecognizeResultInfo>) {
        val headerView = View.inflate(this, R.layout.item_rv_tip_content, null)
        tvHeaderContent = headerView.findViewById(R.id.item_tip_tv_text)
        tvHeaderContent.text = Html.fromHtml("共识别出<font color='#FFA200'>${data.size}组</font>信息：")
        tvHeaderContent.textSize = 12f
        tvHeaderContent.setTextColor(ContextCompat.getColor(this, R.color.grey_bebebe))
        tvHeaderContent.setPadding(16f.dip2px(), 0, 16f.dip2px(), 0)
        val params = tvHeaderContent.layoutParams
        params.height = 34f.dip2px()

        adapter.setHeaderView(headerView)
        adapter.setHeaderAndEmpty(true)
        // The duplicate check runs on the new rows before replaceData puts them into the adapter.
        adapter.checkRepeatData(data, true)
        adapter.replaceData(data)
    }


    private val modifyAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }

        // If the extra is absent or is not an AddressBook, an empty AddressBook is mapped in.
        val addressInfo = data.getSerializableExtra("EXTRA_ADDRESS_INFO") as? AddressBook ?: AddressBook()
        // The row is replaced in place at its old index, so the list order is kept. The guard
        // skips the update when the list has shrunk below the stored position.
        if (currentEditPosition != -1 && currentEditPosition < adapter.data.size && currentEditAddress != null) {
            adapter.data.removeAt(currentEditPosition)
            adapter.data.add(currentEditPosition, OrderUserInfoMapper.mapToRecognizeResultInfo(currentEditAddress!!, addressInfo))

            adapter.checkRepeatData(adapter.data)
            adapter.notifyDataSetChanged()

            currentEditPosition = -1
            currentEditAddress = null
        }
    }

    private val currentEmptyDataIndex = mutableListOf<Int>()

    private val currentErrorDataIndex = mutableListOf<Int>()

    /**
     * Rows flagged by checkResultIsError are recorded as empty and left out. Other rows are mapped
     * for sending, and those whose phone fails checkPhoneIsError are also recorded as errors.
     * Indices are positions in adapter.data, not in the list view.
     */
    private fun dealFinishData() {
        currentEmptyDataIndex.clear()
        currentErrorDataIndex.clear()

        val sendDataForExcel = arrayListOf<Any>()
        adapter.data.forEachIndexed { index, recognizeResultInfo ->
            if (!recognizeResultInfo.checkResultIsError()) {
                sendDataForExcel.add(OrderUserInfoMapper.mapToPlaceOrderReceiverInfoForExcel(recognizeResultInfo))
                if (recognizeResultInfo.checkPhoneIsError()) currentErrorDataIndex.add(index)
            } else {
                currentEmptyDataIndex.add(index)
            }
        }

        // Sending happens only when no row is flagged in either list.
        if (currentEmptyDataIndex.isEmpty() && currentErrorDataIndex.isEmpty()) {
            if (sendDataForExcel.isEmpty()) {
                toast("当前没有有效识别结果")
                return
            }

            // The rows go through UserPref rather than the result intent, which carries only the
            // key name.
            UserPref.putString(KEY_SP_RECEIVER_CACHE, Gson().toJson(sendDataForExcel))
            setResult(
                RESULT_OK,
                Intent().putExtra("extra_result_type", KEY_SP_RECEIVER_CACHE),
            )
            onBackPressedDispatcher.onBackPressed()
        } else {
            showModifyTipDialog()
        }
    }

    private fun showModifyTipDialog() {
        showTip(
            this,
            "提示",
            "识别到${currentEmptyDataIndex.size + currentErrorDataIndex.size}个收件人信息有错误或缺失",
            "去修改",
            {
                // Data indices are shifted by the header count to get list positions, and
                // adapter.data.size stands in when a list is empty. For example, with one header,
                // an empty row at index 3 and an error row at index 1, the positions are 4 and 2,
                // and the list scrolls to 2.
                val emptyPosition = if (currentEmptyDataIndex.isNotEmpty()) currentEmptyDataIndex[0] + adapter.headerLayoutCount else adapter.data.size
                val errorPosition = if (currentErrorDataIndex.isNotEmpty()) currentErrorDataIndex[0] + adapter.headerLayoutCount else adapter.data.size
                val firstPosition = minOf(emptyPosition, errorPosition)
                viewBind.recognizeResultList.smoothScrollToPosition(firstPosition)
            },
            null,
        )
    }

    companion object {
        /**
         * The caller launches with exactly one of these two builders. The task id builder wins in
         * loadRecognizeResult if both extras were present.
         */
        fun newIntent(context: Context, resultJson: String): Intent {
            return Intent(context, RecognizeExcelResultActivity::class.java)
                .putExtra(EXTRA_DATA, resultJson)
        }

        fun newIntentByTaskId(context: Context, taskId: String): Intent {
            return Intent(context, RecognizeExcelResultActivity::class.java)
                .putExtra(EXTRA_TASK_ID, taskId)
        }
    }

}
