/*
 * Shows the electronic waybill entries shared with one target user and lets the user switch,
 * delete, cap the remaining count of, or open a statement page for each entry. onCreate reads the
 * launch extras, builds the adapter for the share target and wires each adapter callback to a
 * BrandShareViewModel request that carries the row position. The view model's event LiveData then
 * use that position to patch the same adapter row. The list is fetched in onResume through
 * BrandShareService on a Main-dispatched scope that onDestroy cancels, and onBackPressed returns
 * the row count and a list of brand codes to the caller.
 */
package com.eltara.courier.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.adapter.EleBillShareManageAdapter
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.brand.bean.EleBillShareManageData
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.databinding.ActivityEleBillShareManagerBinding
import com.eltara.courier.mine.view.ele.widget.EleBillSetNumDialog
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EleBillShareManageActivity : BaseViewBindingActivity<ActivityEleBillShareManagerBinding>() {
    /**
     * Defaults to the employee target when the extra is absent; the adapter is built from this
     * value in initData.
     */
    private var skipShareTarget: Int = SHARE_TARGET_EMPLOYEE
    private var skipShareTargetUserId: Long = 0L
    private lateinit var mAdapter: EleBillShareManageAdapter
    private lateinit var viewModel: BrandShareViewModel
    /**
     * The SupervisorJob keeps the scope usable after a failed load, so later onResume and retry
     * loads still start.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper by lazy { ProgressHelper(this) }
    private lateinit var footerView: View
    private lateinit var tvFooterContent: TextView
    private var skipBrandShareData: BrandShareManageData? = null
    /**
     * Becomes true only after the service call and dataOrThrow both return, and never resets, so a
     * later failed reload still lets onBackPressed set RESULT_OK.
     */
    var loadShareListSuccess = false

    override fun createViewBinding(): ActivityEleBillShareManagerBinding {
        return ActivityEleBillShareManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(BrandShareViewModel::class.java)
        viewModel.initViewModel()
        // dealSkipData must run before initData because the adapter is built from skipShareTarget,
        // and initListener needs mAdapter from initData.
        dealSkipData()
        initData()
        initListener()
    }

    private fun dealSkipData() {
        skipShareTarget = intent.getIntExtra(EXTRA_SHARE_TARGET, SHARE_TARGET_EMPLOYEE)
        skipShareTargetUserId = intent.getLongExtra(EXTRA_SHARE_TARGET_USER_ID, 0L)
        // The value is null when the caller passed no brand data, and onBackPressed then leaves it
        // out of the result.
        skipBrandShareData =
            intent.getSerializableExtra(EXTRA_BRAND_SHARE_DATA) as BrandShareManageData?
    }

    //重新加载数据
    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate, so the list reloads each time the
        // screen returns to the foreground.
        loadShareData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops an in-flight load so it cannot update views after the activity is
        // destroyed.
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "共享电子面单"
        viewBind.eleBillShareManagerRvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = EleBillShareManageAdapter(skipShareTarget)
        // The footer holds the 30-day usage text that loadShareData fills in.
        footerView = View.inflate(this, R.layout.item_rv_tip_content, null)
        tvFooterContent = footerView.findViewById(R.id.item_tip_tv_text)
        tvFooterContent.setTextColor(ContextCompat.getColor(this, R.color.grey_888888))
        tvFooterContent.layoutParams.height = dip2px(66f)
        tvFooterContent.gravity = Gravity.CENTER
        mAdapter.setFooterView(footerView)
        viewBind.eleBillShareManagerRvList.adapter = mAdapter
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener { onBackPressed() }
        viewBind.eleBillShareManagerStatusView.setOnRetryClickListener { loadShareData() }
        // A checked switch is sent as 0 and an unchecked one as 1, and the position is passed so
        // the switchEleBill event can update that row.
        mAdapter.setOnSwitchChangedListener { item, isChecked, position ->
            viewModel.switchEleBill(item.userId, item.kuaidiCom, if (isChecked) 0 else 1, position)
        }
        mAdapter.setOnDeleteClickedListener { item, position ->
            showDeleteConfirmDialog(item, position)
        }
        mAdapter.setOnStatementClickedListener { item, position ->
            val url = "https://m.express-service.example/h5Activities/shareElectricSheet/index.html?userId=${item.userId}&kuaidiCom=${item.kuaidiCom}"
            WebHelper.openWeb(this, url)
        }
        mAdapter.setOnNumSettingClickedListener { item, position ->
            showNumSettingDialog(item, position)
        }
        registerObserver()
    }

    private fun registerObserver() {
        viewModel.globalLoading.observe(
            this, EventObserver {
                when (it.status) {
                    // A null message is shown as an empty string.
                    Status.RUNNING -> progressHelper.show(it.msg ?: "")
                    Status.SUCCESS -> progressHelper.hide()
                    Status.FAILED -> {
                        progressHelper.hide()
                        defaultHandle(it.error)
                    }
                    else -> {}
                }
            }
        )

        // The event carries the position and the new residue, and a null residue is stored as 0.
        viewModel.residueSettingEvent.observe(this, EventObserver { (position, residue) ->
            mAdapter.data[position].rest = residue ?: 0
            mAdapter.notifyItemChanged(position)
        })

        viewModel.deleteEleBill.observe(this, EventObserver { (position, success) ->
            if (success) {
                // The row is removed by the index sent with the request, and only when the server
                // reports success.
                mAdapter.data.removeAt(position)
                mAdapter.notifyItemRemoved(position)
                // After the last row is deleted, the status view switches to its empty state.
                if (mAdapter.data.size <= 0) {
                    viewBind.eleBillShareManagerStatusView.showEmpty()
                }
            }
        })

        viewModel.switchEleBill.observe(this, EventObserver { (position, result) ->
            //状态值与返回结果相反
            mAdapter.data[position].status = if (result) 0 else 1
            mAdapter.notifyItemChanged(position)
        })
    }

    private fun showDeleteConfirmDialog(data: EleBillShareManageData, position: Int) {
        MineYesOrNotDialog(this).also {
            it.setDialogTitle("温馨提示")
            it.setDialogTitleSize(17)
            it.setContent("删除后，您的好友将无法使用\n该电子面单，是否继续？")
            it.setContentSize(16)
            it.setContentGravity(Gravity.CENTER_HORIZONTAL)
            it.setLeftButtonText("取消")
            it.setRightButtonText("继续删除")
            it.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {

                }

                // Only the right button sends the request, and the row stays in the list until the
                // deleteEleBill event reports success.
                override fun rightButtonClick() {
                    viewModel.deleteEleBill(data.userId, data.kuaidiCom, position)
                }
            })
            it.show()
        }
    }

    private fun showNumSettingDialog(data: EleBillShareManageData, position: Int) {
        // A rest of -1 means no custom limit, so the dialog opens in custom mode only when rest is
        // some other value.
        EleBillSetNumDialog(this, data.rest != -1L).also { dialog ->
            dialog.setOnConfirmClickedListener { customNumber, residueNumber ->
                viewModel.setEleBillShareResidue(
                    itemPosition = position,
                    userId = data.userId,
                    kuaidiCom = data.kuaidiCom,
                    limitType = if (customNumber) 0 else 1,
                    count = if (customNumber) residueNumber.toLong() else -1L
                )
            }
        }.show()
    }

    private fun loadShareData() {
        // The handler catches a failed service call or a throwing dataOrThrow, reports the error
        // and shows the error view, whose retry button calls loadShareData again.
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            defaultHandle(throwable)
            viewBind.eleBillShareManagerStatusView.showError()
        }) {
            //加载之前先显示loading
            viewBind.eleBillShareManagerStatusView.showLoading()
            //加载共享数据及近30天单号使用量
            val result = BrandShareService.getEleBillShareData(skipShareTargetUserId)
            // The footer is set before dataOrThrow runs, so the usage count still shows when the
            // list data then throws.
            val desc = "近30天已使用${result.count}个单号"
            tvFooterContent.text = desc
            // Null data is treated as an empty list.
            var listShareManage = result.dataOrThrow ?: emptyList()
            loadShareListSuccess = true
            //过滤数据，给好友共享的列表只显示 status 为 0 的数据
            if (skipShareTarget == SHARE_TARGET_FRIEND) {
                // For the employee target, every returned row is shown.
                listShareManage = listShareManage.filter { it.status == 0 }
            }
            if (listShareManage.isEmpty()) {
                // Both branches replace the adapter data, so rows from an earlier load are cleared
                // even when the new list is empty.
                mAdapter.replaceData(listShareManage)
                viewBind.eleBillShareManagerStatusView.showEmpty()
            } else {
                mAdapter.replaceData(listShareManage)
                viewBind.eleBillShareManagerStatusView.showContent()
            }
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // This is the size after the friend filter and any deletions made on this screen.
        intent.putExtra(RESPONSE_EXTRA_SHARE_LIST_SIZE, mAdapter.data.size)
        if (skipBrandShareData != null)
            intent.putExtra(RESPONSE_EXTRA_BRAND_SHARE, skipBrandShareData)
        // For the employee target the result holds the adapter's getShareSwitchOnBrand list; for
        // the friend target it holds the kuaidiCom of every row.
        if (skipShareTarget == SHARE_TARGET_EMPLOYEE) {
            intent.putStringArrayListExtra(RESPONSE_EXTRA_SHARE_LIST, mAdapter.getShareSwitchOnBrand())
        } else {
            intent.putStringArrayListExtra(RESPONSE_EXTRA_SHARE_LIST, getListAllBrand())
        }
        // If no load has succeeded, no result is set and the caller receives the default
        // RESULT_CANCELED.
        if (loadShareListSuccess)
            setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    private fun getListAllBrand(): ArrayList<String> {
        // The list has one code per row in adapter order, and duplicate codes are kept.
        val list = arrayListOf<String>()
        mAdapter.data.forEach {
            list.add(it.kuaidiCom)
        }
        return list
    }

    companion object {
        private const val EXTRA_SHARE_TARGET = "extra_share_target"
        private const val EXTRA_SHARE_TARGET_USER_ID = "extra_share_target_user_id"
        private const val EXTRA_BRAND_SHARE_DATA = "extra_brand_share_data"
        const val SHARE_TARGET_EMPLOYEE = 1
        const val SHARE_TARGET_FRIEND = 2
        const val RESPONSE_EXTRA_SHARE_LIST_SIZE = "RESPONSE_EXTRA_SHARE_LIST_SIZE"
        const val RESPONSE_EXTRA_SHARE_LIST = "RESPONSE_EXTRA_SHARE_LIST"
        const val RESPONSE_EXTRA_BRAND_SHARE = "RESPONSE_EXTRA_BRAND_SHARE"

        /**
         *
         * @param shareTarget SHARE_TARGET_EMPLOYEE 共享给快递员，SHARE_TARGET_FRIEND 共享给好友
         */
        fun getShareManageIntent(
            context: Context,
            shareTarget: Int,
            userId: Long,
            brandShareData: BrandShareManageData? = null
        ): Intent {
            // Only the intent built here sets the extras that dealSkipData reads, and
            // brandShareData is optional.
            return Intent(context, EleBillShareManageActivity::class.java).also {
                it.putExtra(EXTRA_SHARE_TARGET, shareTarget)
                it.putExtra(EXTRA_SHARE_TARGET_USER_ID, userId)
                it.putExtra(EXTRA_BRAND_SHARE_DATA, brandShareData)
            }
        }
    }
}
