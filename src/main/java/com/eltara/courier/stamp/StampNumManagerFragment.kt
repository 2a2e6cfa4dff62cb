/*
 * Shows a paged list of stamp numbers for one status, with a search box at the top and, for status
 * 0 only, a bottom bar to select entries and cancel or reprint them. The status is read from the
 * arguments in onCreate and picks both the adapter and whether a bottom layout exists. Search text
 * goes into the view model's filter, and a message posted to a weak handler then reloads the
 * listing. The selection lives in the adapter's selected list and is copied into the view model,
 * whose selection LiveData updates the select-all row and count. Printing flows from the print
 * dialog to the view model, which sends print or stop events back, and these are passed to the
 * print menu for Bluetooth or cloud printers.
 */
package com.eltara.courier.stamp

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.attachLoading
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragmentExtra
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.StampPrintMenu
import com.eltara.courier.stamp.bean.StampNumData
import com.eltara.util.KeyBoardUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * @Description: 邮码管理
 */
class StampNumManagerFragment : PagingFragmentExtra<StampNumData>() {
    /**
     * Assigned in onCreate. createAdapter and getBottomResId read currentStampStatus from it, so
     * it must be set before the base class builds its views.
     */
    private lateinit var viewModel: StampNumManagerViewModel
    /**
     * Lazy, so it is created on the first search message. It wraps the fragment through
     * WeakHandler, and its only message is EVENT_START_SEARCH_TASK.
     */
    private val handler: MyHandler by lazy {
        MyHandler(this)
    }

    private lateinit var mAdapter: StampNumManagerAdapter
    //view--start
    private var etSearch: EditText? = null
    /**
     * These bottom-bar views stay null when getBottomResId returns 0, so every use goes through
     * safe calls and does nothing in that case.
     */
    private var ivChooseAll: ImageView? = null
    private var llChooseAll: LinearLayout? = null
    private var tvChooseAll: TextView? = null
    private var tvChooseNum: TextView? = null
    private var btCancel: QMUIRoundButton? = null
    private var btRePrint: QMUIRoundButton? = null
    //view--end

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(StampNumManagerViewModel::class.java)
        // With no arguments the status falls back to 0, which is the one status that shows the
        // bottom action bar.
        viewModel.currentStampStatus = arguments?.getInt("extra_type") ?: 0
    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded each time the fragment resumes, not only on first display.
        refreshManually()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onDataChanged(data: List<StampNumData>) {
        super.onDataChanged(data)
        // An empty page hides the bottom bar. Otherwise the select-all state is checked again,
        // because the number of loaded items may have changed while the selection did not.
        if (data.isNullOrEmpty()) {
            dealFooterViewShow(false)
        } else {
            dealFooterViewShow(true)
            //判断全选
            dealSelectAllShow(viewModel.selectedStamps)
        }
    }

    override fun useLoadMore(): Boolean {
        return true
    }

    override fun useRefresh(): Boolean {
        // Pull-to-refresh is off, so reloads come only from onResume and from search messages.
        return false
    }

    override fun createAdapter(): DiffAdapter<StampNumData> {
        return StampNumManagerAdapter(viewModel.currentStampStatus)
    }

    override val listing: Listing<StampNumData> get() = viewModel.listing

    override fun getBottomResId(): Int {
        // A result of 0 means no bottom layout. adapterFooterView and dealFooterViewShow both
        // check this before touching bottomLayout.
        return if (viewModel.currentStampStatus == 0) R.layout.item_stamp_manager_bottom else 0
    }

    override fun getFixedDrawerResId(): Int {
        return R.layout.item_stamp_manager_top
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            setEmptyText("未查询到符合条件的邮码")
        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // The cast holds because createAdapter always returns a StampNumManagerAdapter.
        mAdapter = adapter as StampNumManagerAdapter
        adapterHeaderView()
        adapterFooterView()
        initObservers()
        initListener()
    }

    private fun adapterHeaderView() {
        if (getFixedDrawerResId() == 0) {
            return
        }
        etSearch = fixedDrawerLayout.findViewById(R.id.et_search)
        etSearch?.apply {
            setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // On the keyboard search action the filter is stored and a refresh is posted
                    // with no delay. Returning false leaves the editor's own handling of the
                    // action in place.
                    viewModel.setFilterParams(etSearch?.text.toString().trim())
                    //关键字查询
                    removeEventMessage(EVENT_START_SEARCH_TASK)
                    sendEventMessage(EVENT_START_SEARCH_TASK, 0)
                }
                false
            })
        }
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit cancels any pending search and schedules a new one 500 ms later. For
            // example, three characters typed 200 ms apart give one refresh, 500 ms after the last
            // character.
            override fun afterTextChanged(s: Editable?) {
                //关键词索索
                viewModel.setFilterParams(etSearch?.text.toString().trim())
                removeEventMessage(EVENT_START_SEARCH_TASK)
                sendEventMessage(EVENT_START_SEARCH_TASK, 500)
            }

        })
    }


    private fun dealFooterViewShow(show: Boolean = false) {
        // The bar stays hidden whenever this status has no bottom layout, whatever show is.
        if (getBottomResId() == 0 || !show) {
            bottomLayout.gone()
            return
        }
        bottomLayout.visible()
    }

    private fun adapterFooterView() {
        if (getBottomResId() == 0) {
            return
        }
        ivChooseAll = bottomLayout.findViewById(R.id.iv_choose_all)
        llChooseAll = bottomLayout.findViewById(R.id.ll_choose_all)
        tvChooseAll = bottomLayout.findViewById(R.id.tv_choose_all)
        tvChooseNum = bottomLayout.findViewById(R.id.tv_choose_num)
        btCancel = bottomLayout.findViewById(R.id.bt_cancel)
        btCancel?.setChangeAlphaWhenPress(true)
        btRePrint = bottomLayout.findViewById(R.id.bt_reprint)
        btRePrint?.setChangeAlphaWhenPress(true)
        llChooseAll?.setOnClickListener {
            hideKeyboard()
            // The select-all icon's selected state decides the toggle. Selecting all takes ids
            // only from the items already loaded in the adapter, so pages not yet loaded are left
            // out, and the same list goes to both the adapter and the view model.
            if (ivChooseAll?.isSelected == true){
                mAdapter.clearSelectedList()
                viewModel.updateSelectedStamps(arrayListOf())
            } else {
                val allList = ArrayList(mAdapter.getData().map { it.id ?: "" })
                mAdapter.updateSelectedList(allList)
                viewModel.updateSelectedStamps(allList)
            }
        }

        btCancel?.setOnClickListener {
            hideKeyboard()
            // Cancelling needs at least one selected stamp. It then asks for confirmation before
            // calling requestCancelStamp.
            if (viewModel.selectedStamps.isEmpty()) {
                toast("请先选择邮码")
            } else {
                //确定
                requireActivity().showAlert2("温馨提示", "作废后票号不可用，确认作废吗？", "作废", onPositive = { dialog ->
                    viewModel.requestCancelStamp()
                    dialog?.dismiss()
                })?.setGravity(contentGravity = Gravity.CENTER)?.setTextSize(contentSize = 15f)
            }
        }
        btRePrint?.setOnClickListener {
            hideKeyboard()
            if (viewModel.selectedStamps.isEmpty()) {
                toast("请先选择邮码")
            } else {
                //弹窗
                showPrintStampDialog()
            }
        }


    }

    private fun initListener() {
        // Each tap on a stamp copies the adapter's whole current selection into the view model.
        mAdapter.setOnStampClickedListener {
            hideKeyboard()
            viewModel.updateSelectedStamps(mAdapter.selectedList)
        }
    }

    /**
     * Built on first use. Picking a cloud or Bluetooth printer stores it as the current printer
     * and opens the print dialog again.
     */
    private val printMenu: StampPrintMenu by lazy {
        StampPrintMenu(requireActivity()).apply {
            setOnClickListener(object : OnClickListener {
                override fun cloudPrintClick(printer: CloudPrinter) {
                    viewModel.currentSelectedPrinter = printer
                    showPrintStampDialog()
                }

                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    viewModel.currentSelectedPrinter = printer
                    showPrintStampDialog()
                }

            })
        }
    }

    /**
     * A new dialog is shown on each call. Choosing a printer dismisses it and opens the menu, and
     * the menu's callbacks call this method again, so the user returns to a fresh dialog.
     */
    private fun showPrintStampDialog() {
        StampPrintDialog()
            .setOnSelectPrinterListener {
                it.dismiss()
                printMenu.show()
            }
            .setStartPrintListener {
                viewModel.dealStampPrint()
            }
            .setStopPrintListener {
                viewModel.dealStopPrintStamp()
            }
            .show(childFragmentManager, null)

    }

    private fun initObservers() {
        // Ties the activity's loading indicator to the view model's global loading state.
        requireActivity().attachLoading(viewModel.globalLoading)


        viewModel.currentSelectedStamps.observe(this, NoNullObserver { data ->
            dealSelectAllShow(data)
        })

        // When the view model asks for the selection to be cleared, the adapter and the view model
        // are both reset to an empty list.
        viewModel.eventClearSelectedList.observe(this, EventObserver {
            mAdapter.clearSelectedList()
            viewModel.updateSelectedStamps(arrayListOf())
        })

        viewModel.eventPrintStamp.observe(this, EventObserver {
            // The event carries a flag for Bluetooth and the printer to use, and the flag decides
            // which print path on the menu runs.
            val (isBlueTooth, nullablePrinter) = it
            if (isBlueTooth) {
                printMenu.blueToothPrint(nullablePrinter)
            } else {
                printMenu.startCloudPrint(nullablePrinter)
            }

        })

        // The stop event carries only the Bluetooth flag, which picks which kind of print the menu
        // stops.
        viewModel.eventStopPrint.observe(this, EventObserver { isBlueTooth ->
            if (isBlueTooth) {
                printMenu.stopBlueToothPrint()
            } else {
                printMenu.stopCloudPrint()
            }
        })
    }

    /**
     * The row shows as all selected when the selected count equals the loaded count. For example,
     * 20 loaded and 20 selected turns it blue, and 19 selected turns it grey, while the count
     * label always shows the selected size.
     */
    private fun dealSelectAllShow(data: List<String>) {
        val selectSize = data.size
        if (selectSize == mAdapter.getData().size) {
            ivChooseAll?.isSelected = true
            tvChooseAll?.setTextColor(color(R.color.blue_0082FA))
        } else {
            ivChooseAll?.isSelected = false
            tvChooseAll?.setTextColor(color(R.color.grey_7f8c98))
        }
        tvChooseNum?.text = "已选择${data.size}个"
    }

    private class MyHandler(fragment: StampNumManagerFragment) :
        WeakHandler<StampNumManagerFragment>(fragment) {

        /**
         * get() gives null once the fragment has been collected, and in that case the search
         * message is dropped.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                EVENT_START_SEARCH_TASK -> {
                    val fragment = get()
                    fragment?.refreshData()
                }
            }
        }
    }

    /**
     * Reloads the listing with the filter that setFilterParams stored last.
     */
    private fun refreshData() {
        viewModel.listing.refresh()
    }

    private fun hideKeyboard() {
        etSearch?.let {
            KeyBoardUtil.hideKeyboard(it, requireContext())
        }
    }

    /**
     * Removing first keeps at most one pending message per event code, so a new request replaces
     * an older one.
     */
    private fun sendEventMessage(event:Int, delay: Long = 0) {
        removeEventMessage(event)
        handler.sendEmptyMessageDelayed(event, delay)
    }

    private fun removeEventMessage(event:Int) {
        handler.removeMessages(event)
    }

    /**
     * Drops any pending search so the handler does not start a refresh after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        removeEventMessage(EVENT_START_SEARCH_TASK)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {

        /**
         * Stores the status under "extra_type", the key onCreate reads back.
         */
        fun newInstance(status: Int): StampNumManagerFragment {
            return StampNumManagerFragment().apply {
                val b = Bundle()
                b.putInt("extra_type", status)
                arguments = b
            }
        }

        /**
         * The what code of the only message MyHandler handles.
         */
        private const val EVENT_START_SEARCH_TASK = 100


    }
}
