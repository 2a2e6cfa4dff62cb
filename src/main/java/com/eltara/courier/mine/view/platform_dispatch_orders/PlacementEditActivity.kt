/*
 * Screen for adding, editing or deleting one placement address. The mode, and in edit mode the
 * existing PlacementData, arrive as intent extras built by the companion. onCreate reads those
 * extras, fills the views, starts loading example addresses and then wires the listeners. Save
 * adds or updates, and the title's right action deletes after a confirmation dialog. Each server
 * operation runs in uiScope, shows progress, and on success sets RESULT_OK and closes.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.ToastUtils
import com.eltara.courier.databinding.PagePlacmentEditBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PlacementData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlacementEditActivity : BaseViewBindingActivity<PagePlacmentEditBinding>(), TextWatcher {
    companion object {
        /**
         * Add mode passes no data and position 0.
         */
        fun getPlacementEditIntent(context: Context): Intent {
            //添加模式
            return getPlacementEditIntent(context, true, null, 0)
        }

        /**
         * When isModeAdd is false, data must be non-null, because dealSkipData casts the extra
         * without a null check.
         */
        fun getPlacementEditIntent(
            context: Context,
            isModeAdd: Boolean,
            data: PlacementData?,
            position: Int
        ): Intent {
            val intent = Intent(context, PlacementEditActivity::class.java)
            intent.putExtra(EXTRA_MODE_ADD, isModeAdd)
            intent.putExtra(EXTRA_PLACEMENT_DATA, data)
            intent.putExtra(EXTRA_PLACEMENT_POSITION, position)
            return intent
        }

        private const val EXTRA_MODE_ADD = "EXTRA_MODE_ADD"
        private const val EXTRA_PLACEMENT_DATA = "EXTRA_PLACEMENT_DATA"
        private const val EXTRA_PLACEMENT_POSITION = "EXTRA_PLACEMENT_POSITION"
    }

    private var isModeAdd = false
    /**
     * Set only in edit mode, so only edit-mode paths may read it; in add mode any access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var placementData: PlacementData
    private var placementPosition = 0
    private lateinit var mAdapter: PlacementExampleAdapter
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so retry, save and delete
     * still work afterwards. The Main dispatcher lets every block touch views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }
    override fun createViewBinding(): PagePlacmentEditBinding {
        return PagePlacmentEditBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here. initData reads isModeAdd and placementData, which dealSkipData sets, and
     * initListener uses mAdapter, which initData creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealSkipData()
        initData()
        initListener()
    }

    private fun dealSkipData() {
        isModeAdd = intent.getBooleanExtra(EXTRA_MODE_ADD, false)
        placementPosition = intent.getIntExtra(EXTRA_PLACEMENT_POSITION, 0)
        if (!isModeAdd) {
            // The cast throws if the extra is missing.
            placementData = intent.getSerializableExtra(EXTRA_PLACEMENT_DATA) as PlacementData
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so they do not update views or finish the activity after
        // destruction.
        uiScope.cancel()
    }

    private fun initData() {
        if (isModeAdd) {
            viewBind.viewTitle.activityTitleText.text = "添加投放位置"
        } else {
            viewBind.viewTitle.activityTitleText.text = "编辑投放位置"
            viewBind.viewTitle.activityTitleTextRight.text = "删除"
            viewBind.viewTitle.activityTitleTextRight.visibility = View.VISIBLE
            viewBind.placementEtEdit.setText(placementData.addr)
            // Puts the cursor after the existing address.
            viewBind.placementEtEdit.setSelection(placementData.addr.length)
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        viewBind.placementRvExample.layoutManager = layoutManager
        mAdapter = PlacementExampleAdapter(this)
        viewBind.placementRvExample.adapter = mAdapter
        loadExampleData()
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.viewTitle.activityTitleTextRight.setOnClickListener {
            deletePlacement()
        }
        viewBind.placementEtEdit.addTextChangedListener(this)
        viewBind.placementEditStatusView.setOnRetryClickListener {
            loadExampleData()
        }
        // The chosen example replaces the whole text rather than being inserted. That replacement
        // also goes through afterTextChanged, so the 40-character cap applies.
        mAdapter.setOnExampleSelectedListener { s, i -> //替换text
            //将光标移动到最后
            viewBind.placementEtEdit.setText(s)
            viewBind.placementEtEdit.setSelection(viewBind.placementEtEdit.text.length)
        }

        viewBind.placementBtSave.setOnClickListener {
            if (isModeAdd) {
                //保存投放位置
                savePlacement()
            } else {
                updatePlacement()
            }
        }
    }

    private fun loadExampleData() {
        // On failure the error view gets a 100dp height, so its retry control has room.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            viewBind.placementEditStatusView.showError()
            viewBind.placementEditStatusView.errorView
                .layoutParams.height = dip2px(100f)
        }) {
            viewBind.placementEditStatusView.showLoading()
            viewBind.placementEditStatusView.loadingView
                .layoutParams.height = dip2px(100f)
            val result = PlacementService.getPlacementExample()
            val noTouchAddr = result?.noTouchAddr
            if (!noTouchAddr.isNullOrEmpty()) {
                mAdapter.replaceData(noTouchAddr)
                viewBind.placementEditStatusView.showContent()
            } else {
                viewBind.placementEditStatusView.showError()
                // An empty or null example list also shows the error state, but with zero height,
                // which collapses the area.
                viewBind.placementEditStatusView.errorView
                    .layoutParams.height = 0
            }
        }
    }

    private fun savePlacement() {
        // Input is trimmed, so an address made only of spaces counts as empty.
        val text = viewBind.placementEtEdit.text.toString().trim()
        if (TextUtils.isEmpty(text)) {
            toast("请输入投放地址")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            progressHelper.hide()
        }) {
            progressHelper.show("正在保存地址...")
            // Adding has no existing record, so id 0 is sent.
            PlacementService.placementOperation(text, "ADD", 0)
            progressHelper.hide()
            toast("保存成功")
            // RESULT_OK lets the caller refresh its list. If placementOperation throws, the
            // handler only hides progress and the screen stays open.
            setResult(RESULT_OK)
            onBackPressed()
        }
    }

    private fun updatePlacement() {
        // The equality check runs before the empty check. For example, a stored "Gate 3" with
        // input "Gate 3  " trims to the same value, so the screen just closes without a request.
        val text = viewBind.placementEtEdit.text.trim().toString()

        //未改变直接返回
        if (TextUtils.equals(text, placementData.addr)) {
            onBackPressed()
            return
        }
        if (TextUtils.isEmpty(text)) {
            toast("请输入投放地址")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            progressHelper.hide()
        }) {
            progressHelper.show("正在更新地址...")
            // Updates the existing record by its id.
            PlacementService.placementOperation(text, "UPD", placementData.id)
            progressHelper.hide()
            toast("更新成功")
            setResult(RESULT_OK)
            onBackPressed()
        }
    }

    private fun deletePlacement() {

        // The dialog text says that orders already using this placement keep their value.
        AlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("确认删除吗？删除后订单内设置的“投放位置”信息仍保留")
            .setPositiveButton("删除") { dialog: DialogInterface, i: Int ->
                uiScope.launch(CoroutineExceptionHandler { _, e ->
                    defaultHandle(e)
                    progressHelper.hide()
                }) {
                    progressHelper.show("正在删除地址...")
                    // Delete sends an empty address together with the existing id.
                    PlacementService.placementOperation("", "DEL", placementData.id)
                    progressHelper.hide()
                    toast("删除成功")
                    setResult(RESULT_OK)
                    onBackPressed()
                }
                // Runs right after launch, so the dialog closes without waiting for the request.
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog: DialogInterface, i: Int -> dialog.dismiss() }
            .show()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Length is measured after trimming. For example, 45 visible characters keep only the first
     * 40, and leading or trailing spaces are removed too. Calling setText re-enters this watcher,
     * but the new text is exactly 40 characters, so it is not truncated again.
     */
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString().trim()
        if (!TextUtils.isEmpty(text)) {
            // Matches the limit named in the toast below.
            val maxLength = 40
            if (text.length > maxLength) {
                //限制输入长度
                viewBind.placementEtEdit.setText(text.substring(0, maxLength))
                //将光标移动到最后
                viewBind.placementEtEdit.setSelection(viewBind.placementEtEdit.text.length)
                ToastUtils.showLongSafe("文本输入不能超过40个字符")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
