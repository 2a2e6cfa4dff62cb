/*
 * Shows the price tables shared with one brand-share target and lets the user open or delete them.
 * Each onResume reloads the list through BrandShareService in a main-thread coroutine scope and
 * fills either the adapter or the status view. Adapter taps go to BrandShareViewModel, whose
 * LiveData events return through registerObserver to show progress, remove rows or open
 * PriceDetailShowActivity. When a share object was passed in and a load succeeded, going back
 * returns the remaining count, that object and the rows' kuaidiCom codes.
 */
package com.eltara.courier.brand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.adapter.PriceShareManageAdapter
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.brand.bean.PriceShareManageData
import com.eltara.courier.brand.service.BrandShareService
import com.eltara.courier.databinding.ActivityPriceShareManagerBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.mine.bean.PriceItemInfo
import com.eltara.courier.mine.view.price.PriceDetailShowActivity
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 描述: 共享价格表管理
 */
class PriceShareManageActivity : BaseViewBindingActivity<ActivityPriceShareManagerBinding>() {
    companion object {
        const val RESPONSE_EXTRA_SHARE_LIST = "RESPONSE_EXTRA_SHARE_LIST"
        const val RESPONSE_EXTRA_BRAND_SHARE = "RESPONSE_EXTRA_BRAND_SHARE"
        const val RESPONSE_EXTRA_SHARE_LIST_SIZE = "RESPONSE_EXTRA_SHARE_LIST_SIZE"

        /**
         * The key string differs from the constant's name, so callers should build the intent with
         * getShareManageIntent to match the read in onCreate.
         */
        private const val EXTRA_BRAND_SHARE_DATA = "EXTRA_SHARE_TARGET"

        /**
         * With the default null, the list is requested with a null userId and going back sets no
         * result.
         */
        fun getShareManageIntent(
            context: Context,
            brandShareData: BrandShareManageData? = null
        ): Intent {
            return Intent(context, PriceShareManageActivity::class.java).apply {
                putExtra(EXTRA_BRAND_SHARE_DATA, brandShareData)
            }
        }
    }

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so retry and later resumes
     * can still launch loads.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    private var skipBrandShareData: BrandShareManageData? = null //来源的共享对象
    /**
     * Set once any load succeeds and never reset; onBackPressed uses it to decide whether to
     * return a result.
     */
    var loadShareListSuccess = false //加载共享数据成功
    private lateinit var mAdapter: PriceShareManageAdapter

    private lateinit var viewModel: BrandShareViewModel

    override fun createViewBinding(): ActivityPriceShareManagerBinding {
        return ActivityPriceShareManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(BrandShareViewModel::class.java)
        viewModel.initViewModel()
        // A missing extra yields null here, which turns off the result on back and makes deletes
        // send userId 0.
        skipBrandShareData = intent.getSerializableExtra(EXTRA_BRAND_SHARE_DATA) as BrandShareManageData?
        initData()
        // Must run after initData, because it uses the lateinit mAdapter created there.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the detail screen.
        loadShareData()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "共享价格表"
        viewBind.priceShareManagerRvList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = PriceShareManageAdapter()
        viewBind.priceShareManagerRvList.adapter = mAdapter
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.priceShareManagerStatusView.setOnRetryClickListener {
            loadShareData()
        }

        mAdapter.setOnDeleteClickedListener { targetShare, currentPosition ->
            showDeleteConfirmDialog(targetShare, currentPosition)
        }

        // Builds the detail request from the row; name comes from a local DB lookup by company
        // code and is null if none is found.
        mAdapter.setOnPriceClickedListener { data, _ ->
            val priceInfo = PriceItemInfo().apply {
                serviceType = data.serviceType
                id = data.id.toString()
                status = data.status.toString()
                schemeId = data.schemeId.toString()
                comcode = data.kuaidiCom
                name = DBHelper.getCompanyByNumber(BaseApplication.get(), data.kuaidiCom)?.name
            }
            // The answer arrives through the priceDetail observer below, not as a return value.
            viewModel.getPriceDetailData(data.schemeId, priceInfo)
        }

        registerObserver()
    }

    private fun registerObserver() {
        viewModel.globalLoading.observe(this, EventObserver { networkState ->
            when (networkState.status) {
                Status.RUNNING -> {
                    // A null message still shows the dialog, with empty text.
                    progressHelper.show(networkState.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                    networkState.error.defaultHandle()
                }
            }
        })
        // The pair holds the adapter position given to deletePrice and a success flag. For
        // example, deleting row 2 of 5 removes index 2 and leaves 4 rows; removing the last row
        // switches to the empty view.
        viewModel.deletePrice.observe(this, EventObserver { deleteResult ->
            if (deleteResult.second) {
                mAdapter.data.removeAt(deleteResult.first).also {
                    mAdapter.notifyItemRemoved(deleteResult.first)
                }
                if (mAdapter.data.size <= 0) {
                    viewBind.priceShareManagerStatusView.showEmpty()
                }
            }
        })

        viewModel.priceDetail.observe(this, EventObserver {
            // Opens the detail screen only when the flag is true and an info object came back;
            // anything else shows the failure toast.
            if (it.second && it.first != null) {
                skipToDetail(it.first!!)
            } else {
                toast("获取价格表数据失败，请联系客服")
            }
        })
    }

    /**
     * Passes the fields as separate extras under fixed string keys that the detail screen reads.
     */
    private fun skipToDetail(priceInfo:PriceItemInfo){
        val intent = Intent(this, PriceDetailShowActivity::class.java).apply {
            putExtra("priceInfo", priceInfo.priceInfo)
            putExtra("comName", priceInfo.name)
            putExtra("serviceType", priceInfo.serviceType)
            putExtra("id", priceInfo.id)
            putExtra("schemeId", priceInfo.schemeId)
            putExtra("status", priceInfo.status)
            putExtra("firstWeightUnit", priceInfo.firstWeightUnit)
            putExtra("overWeightUnit", priceInfo.overWeightUnit)
        }
        startActivity(intent)
    }

    /**
     * 删除二次确认
     */
    private fun showDeleteConfirmDialog(data: PriceShareManageData, position: Int) {
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(17)
        dialog.setContent("删除后，您的好友将无法使用\n该价格表，是否继续？")
        dialog.setContentSize(16)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("继续删除")

        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
            }

            override fun rightButtonClick() {
                // Sends the position captured when the dialog opened, so the delete observer
                // removes that same index.
                viewModel.deletePrice(data.id, skipBrandShareData?.userId ?: 0L, position)
            }
        })
        dialog.show()
    }

    private fun loadShareData() {
        // Any exception from the service call ends up here and shows the error view;
        // loadShareListSuccess keeps its previous value.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            viewBind.priceShareManagerStatusView.showError()
        }) {
            //请求数据
            viewBind.priceShareManagerStatusView.showLoading()
            val shareList = BrandShareService.getPriceShareData(skipBrandShareData?.userId)
            //请求成功
            loadShareListSuccess = true
            // On an empty result the adapter is not touched; only the empty view is shown.
            if (shareList.isNotEmpty()) {
                mAdapter.replaceData(shareList)
                viewBind.priceShareManagerStatusView.showContent()
            } else {
                viewBind.priceShareManagerStatusView.showEmpty()
            }
        }
    }

    override fun onBackPressed() {
        // A result is returned only when the screen was opened with a share object.
        skipBrandShareData?.let {
            // The early return avoids calling super twice when no load has succeeded.
            if (!loadShareListSuccess) {
                super.onBackPressed()
                return
            }
            val data = Intent()
            // With 3 rows left, this returns size 3 and a list of 3 company codes.
            data.putExtra(RESPONSE_EXTRA_SHARE_LIST_SIZE, mAdapter.data.size)
                    .putExtra(RESPONSE_EXTRA_BRAND_SHARE, it)
                    .putExtra(RESPONSE_EXTRA_SHARE_LIST, getListAllBrand())
            setResult(Activity.RESULT_OK, data)
        }
        // Runs after setResult, so the result is already set when the activity finishes.
        super.onBackPressed()
    }

    /**
     * Collects codes in adapter order and keeps duplicates.
     */
    private fun getListAllBrand(): ArrayList<String> {
        return ArrayList<String>().apply {
            mAdapter.data.forEach {
                add(it.kuaidiCom)
            }
        }
    }


}
