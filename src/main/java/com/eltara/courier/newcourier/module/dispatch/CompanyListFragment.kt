/*
 * Shows the station's courier companies with their opened or pending state, so the user can open
 * one company at a time or several in a batch. The list comes from DispatchRepository through the
 * base list fragment, and the adapter drops rows with status -1. After each load, batch mode is
 * recomputed and pushed to the shared CompanyViewModel. Events from that view model drive
 * select-all, the batch jump and the success pages. onActivityResult picks the next step by
 * request code, and tempStation tells single-company flows apart from batch ones.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.mine.view.marketsetting.BasicSettingActivity
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.BaseListFragment
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.dispatch.api.StationInfo
import com.eltara.courier.newcourier.module.dispatch.api.StationOpenResult
import com.eltara.courier.newcourier.module.dispatch.api.StationStatus
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.util.TransparentDividerDecoration
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
快递公司开通状态列表

 */
class CompanyListFragment : BaseListFragment<StationStatus, CompanyListFragment.StationStatusAdapter>() {

    /**
     * Whether row check buttons are shown; convert reads it, so a change only appears after a
     * rebind such as refresh or notifyDataSetChanged.
     */
    private var showBatchModel: Boolean = false
    /**
     * Looked up from the host activity, so this fragment and the activity share one view model
     * instance and its events.
     */
    private val parentViewModel: CompanyViewModel by lazy {
        requireActivity().getViewModel(CompanyViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop delivering once this fragment's view is
        // destroyed.
        initObservers()
    }

    private fun initObservers() {
        // Shows progress while an operation runs and hides it on both success and failure; a null
        // message becomes an empty string.
        parentViewModel.globalLoading.observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                Status.SUCCESS -> hideProgress()
                Status.FAILED -> hideProgress()
                Status.RUNNING -> {
                    showProgress(it.msg ?: "")
                }
            }
        })

        // 全选/取消全选
        parentViewModel.batchChooseCompanyEvent.observe(viewLifecycleOwner, EventObserver {
            // True selects the code of every loaded row and false clears the selection; both
            // rebind every row so the check buttons match.
            if (it) {
                // 全选
                val set = HashSet<String>()
                (getAdapter() as? StationStatusAdapter)?.data?.forEach {
                    set.add(it.kuaidicom ?: "")
                }
                (getAdapter() as? StationStatusAdapter)?.setCurrentSelected(set)
            } else {
                // 取消全选
                (getAdapter() as? StationStatusAdapter)?.clearSelectedList()
            }
        })

        // 跳转到批量商务确认
        parentViewModel.batchOpenStationEvent.observe(viewLifecycleOwner, EventObserver {
            jumpToBatchProtocolPage()
        })

        // The event carries the alert text; confirming opens basic settings under request code
        // 100, the same code as the detail page, so both results take the same branch below.
        parentViewModel.eventPopulateStreet.observe(viewLifecycleOwner, EventObserver {
            context?.showAlert(title =  "提示"
                , content = it
                , negativeText = "取消", positiveText = "修改网点地址"
                , onPositive = {
                // 修改网点信息
                startActivityForResult(Intent(activity, BasicSettingActivity::class.java), 100)
            })
        })

        // After the view model opens a single company, shows a one-entry success list for that
        // code, leaves batch mode and reloads the list.
        parentViewModel.eventOpenStationSuccess.observe(viewLifecycleOwner, EventObserver {
            startActivity(CompanyBatchResultActivity
                .newIntent(requireContext(), arrayListOf(StationOpenResult(it, true, "")).toJson() ?: ""))
            showBatchModel = false
            parentViewModel.updateBatchModel(showBatchModel)
            refresh(true)
        })
    }

    override fun createAdapter(): StationStatusAdapter {
        return StationStatusAdapter(requireContext())
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, where the base class updates
     * the list.
     */
    override fun fetchListAsync(): Observable<ApiDataResult<List<StationStatus>>> {
        return DispatchRepository.fetchAllStationStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onFetchListSuccess(result: List<StationStatus>?) {
        // 初始化是否有批量确认按钮
        showBatchModel = checkBatchModel(result)
        // Batch mode is set before the base class stores the rows, so their first bind already
        // uses the new value.
        parentViewModel.updateBatchModel(showBatchModel)
        super.onFetchListSuccess(result)
    }

    // 没有已开启的快递公司时显示批量确认开通
    private fun checkBatchModel(result: List<StationStatus>?): Boolean {
        // Batch mode is on only when no row has status 1, the state the adapter labels as opened:
        // statuses [0, 2] give true, [0, 1] give false, and a null list gives true.
        var anyItem = result?.firstOrNull {
            it.status == 1
        }
        return anyItem == null
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(1.0f)
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val adapter = getAdapter() as? StationStatusAdapter
        // An opened row (status 1) goes straight to the detail page; any other row goes through
        // the protocol page first.
        adapter?.setOnItemClickListener { _, _, position ->
            val itemData = adapter.data[position]
            // 协议待确认状态不接待跳转详情页面
            if (itemData.status == 1) {
                jumpToCompanyPage(itemData)
            } else {
                jumpToProtocolPage(itemData)
            }
        }
    }

    /**
     * The company picked for the single-item protocol flow; null means the protocol screen was
     * started for the batch selection, and onActivityResult branches on this.
     */
    private var tempStation: StationStatus? = null
    private fun jumpToProtocolPage(itemData: StationStatus) {
        tempStation = itemData
        startActivityForResult(
            StationProtocolActivity.newIntent(context, "ACTION_PROTOCOL", tempStation?.kuaidicom),
            REQUEST_CODE_PROTOCOL
        )
    }

    private fun jumpToBatchProtocolPage() {
        if ((getAdapter() as? StationStatusAdapter)?.selectedList.isNullOrEmpty()) {
            toast("请选择快递品牌")
        } else {
            // Cleared so the protocol result is handled as a batch; the selected codes are sent
            // joined by commas, so codes a and b become a,b.
            tempStation = null
            // 启动协议确认页面
            startActivityForResult(
                StationProtocolActivity.newIntent(
                    context,
                    "ACTION_PROTOCOL",
                    (getAdapter() as? StationStatusAdapter)?.selectedList?.joinToString(",")
                ),
                REQUEST_CODE_PROTOCOL
            )
        }
    }

    private fun jumpToCompanyPage(stationStatus: StationStatus, showStationInfo: Boolean = true) {
        // 跳转到详情页面
        if (!stationStatus.kuaidicom.isNullOrEmpty()) {
            // Rows without a company code are ignored; showStationInfo is passed on to the detail
            // screen and is false only when coming from protocol confirmation.
            startActivityForResult(CompanyActivity.newIntent(context, stationStatus, showStationInfo), 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 网点信息详情结果
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The detail or settings screen returns a StationInfo under extra_result_data;
                    // without one nothing else happens.
                    val stationInfo = data?.getSerializableExtra("extra_result_data") as? StationInfo
                    stationInfo ?: return
                    // An opened station first shows the success page for that one code, then its
                    // row takes the new status.
                    if (stationInfo.isStatusOpen) {
                        startActivity(
                            CompanyBatchResultActivity
                                .newIntent(
                                    requireContext(), arrayListOf(StationOpenResult(stationInfo.kuaidicom, true, ""))
                                        .toJson() ?: ""
                                )
                        )
                    }
                    (getAdapter() as? StationStatusAdapter)?.refreshItem(stationInfo)
                    // 检查是否有已开启项
                    showBatchModel = checkBatchModel((getAdapter() as? StationStatusAdapter)?.data)
                    // Batch mode is recomputed from the current rows, since this result may have
                    // opened the first company, and the selection is cleared with a full rebind.
                    parentViewModel.updateBatchModel(showBatchModel)
                    (getAdapter() as? StationStatusAdapter)?.clearSelectedList()
                    (getAdapter() as? StationStatusAdapter)?.notifyDataSetChanged()
                }
                return
            }

            // 网点协议确认
            REQUEST_CODE_PROTOCOL -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A non-null tempStation means a single company was confirmed; null starts
                    // BatchOpenCompanyActivity with the selected codes joined by commas.
                    tempStation?.let {
                        // 圆通或defpage为2时跳转详情页开通
                        if (it.kuaidicom == "yuantong" || it.defpage == 2) {
                            // Codes equal to yuantong, or rows with defpage 2, go to the detail
                            // page with station info hidden instead of being opened directly.
                            jumpToCompanyPage(it, false)
                        } else {
                            // 一键开启
                            parentViewModel.openStationNew(it.kuaidicom ?: "")
                        }
                    } ?: run {
                        // 批量开通
                        startActivityForResult(
                            BatchOpenCompanyActivity.newIntent(
                                requireContext(),
                                (getAdapter() as? StationStatusAdapter)?.selectedList?.joinToString(",").orEmpty()
                            ), REQUEST_CODE_BATCH_OPEN
                        )
                    }
                }
            }

            // 批量开启
            REQUEST_CODE_BATCH_OPEN -> {
                // The batch screen returns its results as a JSON string in extra_result_data,
                // handed unchanged to the result page after batch mode is turned off and the list
                // reloaded.
                if (resultCode == Activity.RESULT_OK) {
                    showBatchModel = false
                    parentViewModel.updateBatchModel(showBatchModel)
                    refresh(true)
                    startActivity(
                        CompanyBatchResultActivity
                            .newIntent(
                                requireContext(),
                                data?.getStringExtra("extra_result_data") ?: ""
                            )
                    )
                }
            }
        }
    }

    // 快递公司开通状态适配器
    inner class StationStatusAdapter(val context: Context) :
        BaseQuickAdapter<StationStatus, BaseViewHolder>(R.layout.dispatch_company_status_item) {


        /**
         * Each bind sets the status label and color, the name and logo from cached lookups, the
         * notice or a default text, and a check button that follows showBatchModel and
         * selectedList.
         */
        override fun convert(holder: BaseViewHolder, item: StationStatus) {
            // 开通状态
            val tvStatus: TextView = holder.getView(R.id.tv_status)
            if (item.status == 1) {
                tvStatus.text = "已开启"
                tvStatus.setTextColor(color(R.color.font_color_blue))
            } else {
                tvStatus.text = "待开启"
                tvStatus.setTextColor(color(R.color.black_333333))
            }

            holder.setText(R.id.tv_company_name, getCompanyName(item.kuaidicom ?: ""))
            // 加载圆形图片
            val ivCompanyLogo: ImageView = holder.getView(R.id.iv_company_logo)
            ivCompanyLogo.loadCircle(getLogoUrl(item.kuaidicom ?: "") ?: "", R.drawable.ico_m, R.drawable.none)

            // 提示信息
            holder.setText(
                R.id.tv_company_desc, if (TextUtils.isEmpty(item.notice)) {
                    "暂无时效要求，请尽早出库"
                } else {
                    item.notice ?: ""
                }
            )
            val ivCheck: ImageButton = holder.getView(R.id.btn_check)
            val layoutContent: LinearLayout = holder.getView(R.id.ll_company_content)
            // In batch mode the check button takes the left edge, so the 15dp left padding is
            // removed.
            if (showBatchModel) {
                ivCheck.visible()
                layoutContent.setPadding(0, 0, 0, 0)
            } else {
                ivCheck.gone()
                layoutContent.setPadding(15f.dip2px(), 0, 0, 0)
            }
            // 默认选中状态
            ivCheck.isSelected = selectedList.contains(item.kuaidicom)
            // Toggling changes the button and selectedList without rebinding, then reports whether
            // every row is chosen: with 4 rows and 4 codes selected it sends true.
            ivCheck.setOnClickListener {
                val contains = selectedList.contains(item.kuaidicom)
                if (contains) {
                    ivCheck.isSelected = false
                    selectedList.remove(item.kuaidicom)
                } else {
                    ivCheck.isSelected = true
                    selectedList.add(item.kuaidicom ?: "")
                }
                // 批量按钮全选时显示全选
                parentViewModel.updateHasChosenAll(selectedList.size == data.size)
            }
        }

        /**
         * Rows with status -1 are dropped before the base class stores them, so select-all and the
         * all-chosen check count only the remaining rows.
         */
        override fun replaceData(data: Collection<StationStatus>) {
            val newData = ArrayList<StationStatus>()
            data.forEach {
                if (it.status != -1) {
                    newData.add(it)
                }
            }
            // 过滤掉状态为-1的数据
            super.replaceData(newData)
        }

        /**
         * Finds the first row with the same code, copies the new status into it and rebinds that
         * row only; the return exits refreshItem because forEachIndexed is inline.
         */
        fun refreshItem(stationInfo: StationInfo) {
            val data = data
            data.forEachIndexed { index, stationStatus ->
                if (stationStatus?.kuaidicom == stationInfo.kuaidicom) {
                    this.data[index].status = stationInfo.status
                    notifyItemChanged(index)
                    return
                }
            }
        }


        // 根据comCode获取中文名称
        private val shortNameMap: MutableMap<String, String> = mutableMapOf()
        /**
         * Names are read from the database once per code and cached for the adapter's lifetime; an
         * empty code returns null without touching the cache.
         */
        private fun getCompanyName(comCode: String): String? {
            if (TextUtils.isEmpty(comCode)) {
                return null
            }
            if (!shortNameMap.containsKey(comCode)) {
                val shortNameByComcode = DBHelper.getShortNameByComcode(context, comCode)
                shortNameMap[comCode] = shortNameByComcode
            }
            return shortNameMap[comCode]
        }

        // 根据comCode获取LOGO
        private val logoUrlMap: MutableMap<String, String> = mutableMapOf()
        /**
         * Same per-code caching as getCompanyName, for logo URLs; a null result becomes an empty
         * string in convert.
         */
        private fun getLogoUrl(comCode: String): String? {
            if (TextUtils.isEmpty(comCode)) {
                return null
            }
            if (!logoUrlMap.containsKey(comCode)) {
                val logoUrlByComcode = DBHelper.getLogoUrlByComcode(context, comCode)
                logoUrlMap[comCode] = logoUrlByComcode
            }
            return logoUrlMap[comCode]
        }

        fun clearSelectedList() {
            selectedList.clear()
            notifyDataSetChanged()
        }

        /**
         * Replaces the whole selection rather than merging, then rebinds every row so the check
         * buttons match it.
         */
        fun setCurrentSelected(data: HashSet<String>) {
            selectedList.clear()
            selectedList.addAll(data)
            notifyDataSetChanged()
        }

        // 选中列表
        val selectedList: HashSet<String> by lazy {
            // A set, so selecting all repeatedly still holds each company code once.
            HashSet<String>()
        }
    }


    companion object {
        /**
         * Request codes for the protocol and batch-open screens; 100 is used directly for the
         * detail and settings screens.
         */
        private const val REQUEST_CODE_PROTOCOL = 200
        private const val REQUEST_CODE_BATCH_OPEN = 10001

        fun newInstance(): CompanyListFragment {
            return CompanyListFragment()
        }
    }


}
