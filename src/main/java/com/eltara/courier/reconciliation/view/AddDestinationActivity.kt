/*
 * Shows destinations grouped by province, lets the user change which are picked, and returns the
 * picked set to the caller as an activity result. A caller builds the launch Intent with
 * newInstance, passing already-selected names and names that cannot be chosen, and onCreate reads
 * both lists before loading starts. loadDestinationData fetches on a main-thread scope, and
 * dealDestinationData splits each province's names into selected, unable and able maps for the
 * adapter. Back navigation compares the adapter's selection with the initial one and asks for
 * confirmation when they differ; saving puts the selection under EXTRA_RESULT and finishes.
 */
package com.eltara.courier.reconciliation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.databinding.ActivityAddDestinationBinding
import com.eltara.courier.reconciliation.model.service.ReconciliationService
import com.eltara.courier.reconciliation.model.vo.DestinationListInfo
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AddDestinationActivity : BaseViewBindingActivity<ActivityAddDestinationBinding>() {

    /**
     * SupervisorJob keeps a failed load from cancelling the scope, so retry can launch again;
     * onDestroy cancels the scope so a pending request stops touching views after the activity is
     * gone.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    //当前已选中的目的地
    private var skipCurrentSelected: ArrayList<String>? = null

    //当前不可选的目的地
    private var skipCurrentUnable: ArrayList<String>? = null

    private val mAdapter by lazy { AddDestinationAdapter() }

    override fun createViewBinding(): ActivityAddDestinationBinding {
        return ActivityAddDestinationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be absent; null is kept here and treated as an empty list wherever it
        // is read.
        skipCurrentSelected = intent?.getStringArrayListExtra(EXTRA_DATA1)
        skipCurrentUnable = intent?.getStringArrayListExtra(EXTRA_DATA2)
        // The lists are read first so they are in place when dealDestinationData runs after the
        // fetch.
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.topBar.setTitle("添加目的地")
        viewBind.addDestinationOptionList.layoutManager = LinearLayoutManager(this)
        viewBind.addDestinationOptionList.adapter = mAdapter

        //设置点击变换透明度
        viewBind.addDestinationBtSave.setChangeAlphaWhenPress(true)

        loadDestinationData()

    }

    private fun loadDestinationData() {
        //异常捕获
        val defaultExceptionHandler: CoroutineExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // Any exception from the load coroutine, including the service call, lands here; the
            // error state's retry listener calls loadDestinationData again.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.defaultHandle()
                viewBind.addDestinationStatusView.showError()
            }
        }

        uiScope.launch(defaultExceptionHandler) {
            viewBind.addDestinationStatusView.showLoading()
            val data = ReconciliationService.getDestinationData()
            if (data.isNullOrEmpty()) {
                viewBind.addDestinationStatusView.showEmpty()
            } else {
                dealDestinationData(data)
                viewBind.addDestinationStatusView.showContent()
            }
        }
    }

    //按省份划分已选中、不可选和可选的目的地
    private fun dealDestinationData(destinationData: List<DestinationListInfo>) {
        val selected: HashMap<String, ArrayList<String>> = hashMapOf()
        val currentUnable: HashMap<String, ArrayList<String>> = hashMapOf()
        val currentAble: HashMap<String, ArrayList<String>> = hashMapOf()
        destinationData.forEach { info ->
            val pSelected: ArrayList<String> = arrayListOf()
            val pUnable: ArrayList<String> = arrayListOf()
            val pAble: ArrayList<String> = arrayListOf()
            info.province?.forEach {
                // The two checks are independent, so a name can land in both pSelected and
                // pUnable. Example: selected [A], unable [A, B], province [A, B, C] gives
                // pSelected [A], pUnable [A, B], pAble [C].
                if ((skipCurrentSelected ?: listOf()).indexOf(it) != -1) {
                    pSelected.add(it)
                }
                if ((skipCurrentUnable ?: listOf()).indexOf(it) != -1) {
                    pUnable.add(it)
                } else {
                    pAble.add(it)
                }
            }
            // A null pName is keyed as an empty string; entries sharing a key overwrite each
            // other, and the later one wins.
            selected[info.pName ?: ""] = pSelected
            currentUnable[info.pName ?: ""] = pUnable
            currentAble[info.pName ?: ""] = pAble
        }

        // The three maps are handed over before replaceData is called with the list.
        mAdapter.setCurrentSelectedTags(selected)
        mAdapter.setCurrentUnableTags(currentUnable)
        mAdapter.setCurrentAbleTags(currentAble)
        mAdapter.replaceData(destinationData)
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        viewBind.addDestinationStatusView.setOnRetryClickListener {
            loadDestinationData()
        }

        viewBind.addDestinationBtSave.setOnClickListener {
            dealSaveOperate()
        }

    }

    private fun showConfirmDialog() {
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(18)
        dialog.setContent("您修改了已选择的目的地\n还未保存，是否保存")
        dialog.setContentSize(16)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("保存")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Cancel finishes without setResult, so the caller receives RESULT_CANCELED and no
            // data.
            override fun leftButtonClick() {
                dialog.dismiss()
                finish()
            }

            override fun rightButtonClick() {
                // Saving from the dialog takes the same path as the save button.
                dealSaveOperate()
            }

        })
        dialog.show()
    }

    fun dealSaveOperate() {
        // The result holds whatever the adapter reports as selected, even if nothing changed.
        val intent = Intent().putExtra(EXTRA_RESULT, mAdapter.getSelectedDestination())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 检查页面数据是否有改动,以此来自动弹出退出提示框
     * */
    private fun checkHasModify(): Boolean {
        // Equal sizes plus containsAll count as unchanged. Example: initial [A, B] and current [B,
        // A] is no change; current [A, C] has the same size but fails containsAll, so the dialog
        // appears.
        return (skipCurrentSelected ?: listOf()).size != mAdapter.getSelectedDestination().size ||
                !mAdapter.getSelectedDestination().containsAll(skipCurrentSelected ?: listOf())
    }

    override fun onBackPressed() {
        // The top bar's back button also calls this method, so both back paths go through the
        // check.
        if (checkHasModify()) showConfirmDialog()
        else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        //扩展数据
        const val EXTRA_DATA1 = "extra_data"

        const val EXTRA_DATA2 = "extra_data2"

        //返回数据
        const val EXTRA_RESULT = "extra_result_data"

        //包装请求参数
        fun newInstance(
            context: Context,
            currentSelected: ArrayList<String>?,
            currentUnable: ArrayList<String>?
        ): Intent {
            val intent = Intent(context, AddDestinationActivity::class.java)
            // A null list is stored as a null extra and read back as null in onCreate.
            return intent.putExtra(EXTRA_DATA1, currentSelected)
                .putExtra(EXTRA_DATA2, currentUnable)
        }

    }

}
