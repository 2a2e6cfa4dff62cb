/*
 * Screen for adding or editing one placement address, with a list of example addresses the user
 * can pick from. The intent extras decide the mode: add mode starts empty, while edit mode fills
 * the field from the passed PlacementData and shows a delete action. Save, update and delete each
 * call PlacementService.placementOperation with "ADD", "UPD" or "DEL" inside uiScope, then set
 * RESULT_OK and go back. onCreate must read the extras before building the views, because
 * edit-mode setup reads placementData.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.ToastUtils
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PlacementData

import kotlinx.android.synthetic.main.page_placment_edit.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * <pre>
 * class description:添加编辑投放位置页面
 *</pre>
 */
class PlacementEditActivity : BaseAppCompatActivity(), TextWatcher{

    /**
     * Extra keys shared by the intent builders here and dealSkipData, so both sides must use the
     * same constants.
     */
    companion object {
        private const val EXTRA_PLACEMENT_DATA = "EXTRA_PLACEMENT_DATA"
        private const val EXTRA_MODE_ADD = "EXTRA_MODE_ADD"
        private const val EXTRA_PLACEMENT_POSITION = "EXTRA_PLACEMENT_POSITION"
        /**
         * Shortcut for add mode: no PlacementData and position 0.
         */
        fun getPlacementEditIntent(context: Context): Intent {
            return getPlacementEditIntent(context, true, null,0)
        }

        /**
         * isModeAdd 是否为添加模式
         */
        fun getPlacementEditIntent(context: Context, isModeAdd: Boolean,data : PlacementData?,position : Int): Intent {
            val intent = Intent(context, PlacementEditActivity::class.java)
            intent.putExtra(EXTRA_MODE_ADD, isModeAdd)
            // data may be null here; only edit mode reads it back, so edit callers must pass a
            // non-null value.
            intent.putExtra(EXTRA_PLACEMENT_DATA, data)
            intent.putExtra(EXTRA_PLACEMENT_POSITION, position)
            return intent
        }
    }
    private var isModeAdd = false
    private var placementPosition = 0
    /**
     * Assigned only in edit mode, so reading it in add mode would throw; the shown reads sit on
     * the edit branch, in updatePlacement and in the delete dialog.
     */
    private lateinit var placementData : PlacementData
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; onDestroy cancels the
     * whole scope so no request outlives the screen.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val progressHelper : ProgressHelper by lazy { ProgressHelper(this) }
    private lateinit var mAdapter: PlacementExampleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_placment_edit)
        // Order matters: initData reads isModeAdd and placementData, and initListener needs
        // mAdapter, which initData creates.
        dealSkipData()
        initData()
        initListener()
    }

    private fun dealSkipData() {
        isModeAdd = intent.getBooleanExtra(EXTRA_MODE_ADD,false)
        placementPosition = intent.getIntExtra(EXTRA_PLACEMENT_POSITION,0)
        if(!isModeAdd){
            // If the extra is missing, casting null to the non-null PlacementData throws at
            // startup.
            placementData = intent.getSerializableExtra(EXTRA_PLACEMENT_DATA) as PlacementData
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        if(isModeAdd){
            activity_title_text.text = "添加投放位置"
        }else{
            activity_title_text.text = "编辑投放位置"
            activity_title_text_right.text = "删除"
            activity_title_text_right.visibility = View.VISIBLE
            placement_et_edit.setText(placementData.addr)
            placement_et_edit.setSelection(placementData.addr.length)
        }
        placement_rv_example.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = PlacementExampleAdapter(this)
        placement_rv_example.adapter = mAdapter
        // Examples load as soon as the list is wired; the retry button on the status view calls
        // this again.
        loadExampleData()
    }

    private fun initListener() {
        activity_title_back.setOnClickListener {
            onBackPressed()
        }
        activity_title_text_right.setOnClickListener {
            deletePlacement()
        }
        placement_et_edit.addTextChangedListener(this)
        placement_edit_statusView.setOnRetryClickListener {
            loadExampleData()
        }
        // Picking an example overwrites the field; afterTextChanged still applies the 40-character
        // limit to it.
        mAdapter.setOnExampleSelectedListener { content, _ ->
            placement_et_edit.setText(content)
            placement_et_edit.setSelection(placement_et_edit.text.length)
        }
        placement_bt_save.setOnClickListener {
            if(isModeAdd){
                savePlacement()
            }else{
                updatePlacement()
            }
        }
    }

    private fun loadExampleData(){
        // Network or parse failures land here and show the retry-capable error view at 100dp tall.
        val handler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            placement_edit_statusView.showError()
            placement_edit_statusView.errorView.layoutParams.height = dip2px(100f)

        }
        uiScope.launch(handler) {
            placement_edit_statusView.showLoading()
            placement_edit_statusView.loadingView.layoutParams.height = dip2px(100f)
            val exampleDatas = PlacementService.getPlacementExample()?.noTouchAddr
            // A null or empty example list also shows the error view, but with height 0, so it
            // takes no space.
            if(exampleDatas == null || exampleDatas.isEmpty()){
                placement_edit_statusView.showError()
                placement_edit_statusView.errorView.layoutParams.height = 0
                return@launch
            }
            mAdapter.replaceData(exampleDatas)
            placement_edit_statusView.showContent()
        }
    }

    private fun savePlacement() {
        val addr = placement_et_edit.text.toString().trim()
        if(TextUtils.isEmpty(addr)){
            toast("请输入投放地址")
            return
        }
        val handler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }
        uiScope.launch(handler) {
            progressHelper.show("正在保存地址...")
            // The id is 0 because a new address has no id yet.
            PlacementService.placementOperation(addr,"ADD",0)
            progressHelper.hide()
            toast("保存成功")
            // RESULT_OK is set before leaving so the caller knows the list changed.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    private fun updatePlacement() {
        val addr = placement_et_edit.text.toString().trim()
        // This check runs before the empty check: if the trimmed text equals the stored addr, the
        // screen closes with no request and no result.
        if(TextUtils.equals(addr,placementData.addr)){
            onBackPressed()
            return
        }
        if(TextUtils.isEmpty(addr)){
            toast("请输入投放地址")
            return
        }
        val handler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }
        uiScope.launch(handler) {
            progressHelper.show("正在更新地址...")
            // The update sends the existing id with the new text.
            PlacementService.placementOperation(addr,"UPD",placementData.id)
            progressHelper.hide()
            toast("更新成功")
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    private fun deletePlacement(){
        val alertBuilder = AlertDialog.Builder(this@PlacementEditActivity)
            .setTitle("温馨提示")
            .setMessage("确认删除吗？删除后订单内设置的“投放位置”信息仍保留")
            .setPositiveButton("删除"){di,_ ->
                val handler = CoroutineExceptionHandler { _, throwable ->
                    defaultHandle(throwable)
                    progressHelper.hide()
                }
                uiScope.launch(handler) {
                    progressHelper.show("正在删除地址...")
                    // Delete sends an empty address; only the id and "DEL" identify the target.
                    PlacementService.placementOperation("","DEL",placementData.id)
                    progressHelper.hide()
                    toast("删除成功")
                    setResult(Activity.RESULT_OK)
                    onBackPressed()
                }
                // The dialog closes at once, while the launched delete goes on in uiScope and
                // closes the screen when it finishes.
                di.dismiss()

            }
            .setNegativeButton("取消"){di,_ ->
                di.dismiss()
            }
        alertBuilder.show()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The text is trimmed before it is measured, so leading and trailing spaces do not count. For
     * example, 42 characters that include 3 leading spaces trim to 39 and are left as they are. A
     * trimmed length of 45 is cut to its first 40 characters, and the cursor moves to the end.
     */
    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString().trim()
        if(!TextUtils.isEmpty(text)){
            if(text.length > 40){
                // setText fires this callback again, but the new text is 40 characters long, so
                // the second pass changes nothing and the loop ends.
                placement_et_edit.setText(text.substring(0,40))
                placement_et_edit.setSelection(placement_et_edit.text.length)
                ToastUtils.showLongSafe("文本输入不能超过40个字符")
            }
        }
    }

}
