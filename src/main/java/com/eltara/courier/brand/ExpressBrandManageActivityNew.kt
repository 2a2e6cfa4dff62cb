/*
 * Shows the courier's express brand list and lets the user reorder, enable, delete and configure
 * brands, with a fixed header row linking to the e-bill page. ExpressBrandViewModel owns the list
 * and all requests; this screen turns its LiveData into a status view, a progress dialog and a
 * refreshed adapter, and sends user actions back to it. Edit mode is not a separate field: the
 * text of the edit button and whether the back button is visible serve as that state. The view
 * model must exist before initView, initListener and registerObservers run, and the list is loaded
 * last, once observers are in place.
 */
package com.eltara.courier.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.brand.adapter.ExpressBrandAdapterNew
import com.eltara.courier.brand.adapter.RvDecorationDP10
import com.eltara.courier.brand.bean.ExpressBrandData
import com.eltara.courier.databinding.ActivityExpressBrandManagerBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.EleBillManageActivity
import com.eltara.courier.mine.view.price.PriceChooseServiceTypeActivity
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.ui.ExpressListActivity
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.util.Collections

/**
 * The RecyclerView holds one header view, so every adapter position is one higher than the
 * matching data index while the header exists.
 */
class ExpressBrandManageActivityNew : BaseViewBindingActivity<ActivityExpressBrandManagerBinding>() {

    /**
     * Lazy so the dialog is built only on first use; it cannot be dismissed by the user and is
     * closed only when globalLoading reports SUCCESS or FAILED.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    internal val adapter: ExpressBrandAdapterNew by lazy { ExpressBrandAdapterNew() }

    private lateinit var tbEdit: Button
    private lateinit var tbCancel: Button
    private lateinit var tbBack: QMUIAlphaImageButton
    private lateinit var viewModel: ExpressBrandViewModel
    private lateinit var headerView: View
    private lateinit var btHeader: QMUIRoundButton

    override fun createViewBinding(): ActivityExpressBrandManagerBinding =
        ActivityExpressBrandManagerBinding.inflate(layoutInflater)

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ExpressBrandManageActivityNew::class.java)

        // Only REQUEST_CODE_CHOOSE_COMPANY and REQUEST_CODE_EDIT_PRICE_LIST are handled in
        // onActivityResult; results for REQUEST_CODE_MORE_SETTING are ignored here.
        const val REQUEST_CODE_CHOOSE_COMPANY = 10001
        const val REQUEST_CODE_MORE_SETTING = 10002
        const val REQUEST_CODE_EDIT_PRICE_LIST = 10003
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ExpressBrandViewModel::class.java)
        // initView must run before initListener and registerObservers, because both use the
        // lateinit top bar buttons and the header button that initView assigns.
        initView()
        initListener()
        registerObservers()
        // The first load passes whether the view model's brandList is still empty; the same
        // argument is used after onNewIntent and after returning from the price list.
        viewModel.loadExpressBrandNew(viewModel.brandList.isEmpty())
    }

    /**
     * Drag-to-sort helper. Long-press dragging is disabled, so a drag starts only when the adapter
     * reports a touch on a row's sort handle.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(
            object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                ): Int {
                    val swipeFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    // The UP/DOWN value goes in the drag-flags argument and swipe flags are 0, so
                    // rows can only be dragged vertically and never swiped away.
                    return makeMovementFlags(swipeFlags, 0)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    source: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    val fromPosition = source.adapterPosition
                    val toPosition = target.adapterPosition

                    // the header row cannot be moved or used as a drop target
                    if (adapter.headerLayoutCount != 0 && (toPosition == 0 || fromPosition == 0)) {
                        return false
                    }

                    // Adapter positions count the header, so one is subtracted for the data list.
                    // For example, with the header, dragging row 3 onto row 2 swaps data indices 2
                    // and 1.
                    Collections.swap(
                        adapter.getData(),
                        if (adapter.headerLayoutCount != 0) fromPosition - 1 else fromPosition,
                        if (adapter.headerLayoutCount != 0) toPosition - 1 else toPosition
                    )
                    // Only the adapter's data order changes here; the new order is sent to the
                    // server when the user taps the edit button again.
                    adapter.notifyItemMoved(fromPosition, toPosition)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }

                override fun isLongPressDragEnabled(): Boolean = false
            }
        )

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent() returns the newest one, then reloads the list.
        setIntent(intent)
        viewModel.loadExpressBrandNew(viewModel.brandList.isEmpty())
    }

    private fun registerObservers() {
        // Shows a blocking progress dialog while a request runs; on success it hides it and toasts
        // the message, and on failure it only hides it.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> {
                    progressHelper.hide()
                    toast(it.msg ?: "")
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {
                }
            }
        })
        // The edit button stays hidden while the list is loading or has failed, so sorting cannot
        // start on a list that is not there yet.
        viewModel.loadExpressBrandStatus.observe(
            this,
            NoNullObserver {
                when (it) {
                    Status.RUNNING -> {
                        viewBind.expressBrandListStatusView.showLoading()
                        tbEdit.gone()
                    }
                    Status.FAILED -> {
                        viewBind.expressBrandListStatusView.showError()
                        tbEdit.gone()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        )
        viewModel.expressBrandList.observe(this, NoNullObserver { list ->
            adapter.setNewData(list)
            adapter.notifyDataSetChanged()

            if (list.isNotEmpty()) {
                // The empty state sets its own message and grey text color on the status view's
                // shared empty text view.
                viewBind.expressBrandListStatusView.showContent()
            } else {
                viewBind.expressBrandListStatusView.showEmpty()
                viewBind.expressBrandListStatusView.emptyView.findViewById<TextView>(
                    R.id.empty_view_tv_text
                ).text = "暂无添加快递品牌"
                viewBind.expressBrandListStatusView.emptyView.findViewById<TextView>(
                    R.id.empty_view_tv_text
                ).setTextColor(color(R.color.grey_888888))
            }

            when {
                // Sorting needs at least two brands. With zero or one brand the screen leaves edit
                // mode first, so the back button and add area come back before the edit button is
                // hidden.
                list.size > 1 -> tbEdit.visible()
                else -> {
                    updateTopBarEditUI(false)
                    tbEdit.gone()
                }
            }
        })
        viewModel.eventNotifyItemChange.observe(this, EventObserver {
            // The view model sends a data index, so the header count is added to get the adapter
            // position.
            adapter.notifyItemChanged(it + adapter.headerLayoutCount)
        })
        viewModel.eventChangeEditMode.observe(this, EventObserver {
            updateTopBarEditUI(it)
        })
    }

    private fun initView() {

        viewBind.topBar.setTitle("快递品牌管理")

        tbBack = viewBind.topBar.addLeftBackImageButton()
        tbCancel = viewBind.topBar.addLeftTextButton("取消", QMUIViewHelper.generateViewId())
        // Cancel appears only in edit mode; updateTopBarEditUI switches it with the back button.
        tbCancel.gone()
        tbEdit = viewBind.topBar.addRightTextButton("编辑", QMUIViewHelper.generateViewId())

        viewBind.expressBrandRvList.adapter = adapter
        viewBind.expressBrandRvList.layoutManager = LinearLayoutManager(this)
        viewBind.expressBrandRvList.addItemDecoration(RvDecorationDP10())
        itemTouchHelper.attachToRecyclerView(viewBind.expressBrandRvList)

        viewBind.expressBrandBtAdd.setChangeAlphaWhenPress(true)

        headerView = View.inflate(this, R.layout.item_express_brand_head, null)

        btHeader = headerView.findViewById(R.id.brand_bt_header)
        btHeader.setChangeAlphaWhenPress(true)
        btHeader.text = SpannableStringBuilder().append("添加电子面单已迁移至电子面单管理页，")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "点击前往>>"))

        // Added after the adapter is attached, so the header is always at adapter position 0,
        // which onMove refuses to move or use as a drop target.
        adapter.addHeaderView(headerView)
    }

    private fun initListener() {
        tbBack.setOnClickListener {
            onBackPressed()
        }

        tbCancel.setOnClickListener {
            onBackPressed()
        }

        tbEdit.setOnClickListener {
            // The button text decides the mode. "编辑" backs up the current order and enters edit
            // mode; otherwise the current order is submitted, and the view model leaves edit mode
            // through eventChangeEditMode.
            if (tbEdit.text == "编辑") {
                viewModel.updateSortBrandBackup()
                updateTopBarEditUI(true)
            } else {
                viewModel.requestSortList()
            }
        }

        viewBind.expressBrandListStatusView.setOnRetryClickListener {
            // Retry calls the load with its default argument, unlike the other loads.
            viewModel.loadExpressBrandNew()
        }

        adapter.setOnSortTouchedListener {
            itemTouchHelper.startDrag(it)
        }

        adapter.setOnDeleteClickedListener { data, pos ->
            dealEleBillDelete(data, pos)
        }

        // A brand that has price tables opens their list for a result, which triggers a reload.
        // Otherwise the price table creation flow opens without a result, so nothing reloads on
        // return.
        adapter.setOnPriceClickedListener { expressBrand ->
            if (expressBrand.priceTotal != null && expressBrand.priceTotal != 0) {
                //跳转价格表列表
                val intent = Intent(this, PriceTableListNormal::class.java)
                intent.putExtra("comcode", expressBrand.kuaidiCom)
                startActivityForResult(intent, REQUEST_CODE_EDIT_PRICE_LIST)
            } else {
                //跳转新增价格表
                val intent = Intent(this, PriceChooseServiceTypeActivity::class.java)
                intent.putExtra("filterComcodes", "")
                intent.putExtra("hasCom", true)
                intent.putExtra("comcode", expressBrand.kuaidiCom)
                startActivity(intent)
            }
        }

        adapter.setOnSwitchClickedListener { isChecked, data, pos ->
            viewModel.requestSwitchChange(isChecked, data, pos)
        }

        adapter.setOnBrandSettingClicked {
            //跳转品牌更多设置
            ARouter.getInstance().build("/brand/manager/more")
                .withString("id", it.id)
                .withString("comcode", it.kuaidiCom)
                .withString("extra_url", it.bgUrl)
                .navigation(this, REQUEST_CODE_MORE_SETTING)
        }

        btHeader.setOnClickListener {
            // 调转电子面单
            startActivity(EleBillManageActivity.newIntent(this))
        }

        viewBind.expressBrandBtAdd.setOnClickListener {
            skipToChooseExpressBrand()
        }
    }

    private fun skipToChooseExpressBrand() {
        val intent = Intent(this, ExpressListActivity::class.java)
            .apply {
                putExtra("isFromExpressBrandNew", true)
                putExtra(
                    "filterComcodes",
                    viewModel.getComCodeListString(adapter.data)
                )
            }
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_COMPANY)
    }

    private fun dealEleBillDelete(data: ExpressBrandData, pos: Int) {
        // A null total counts as 0. A confirmation is shown only when the brand still has price
        // tables or e-bills; otherwise it is deleted at once.
        if ((data.priceTotal ?: 0) != 0 || (data.elecTotal ?: 0) != 0) {

            var tips = ""
            // Brands used in platform orders get a warning about platform pushes instead of the
            // counts of linked items.
            if (data.isUseInPlatOrder()) {
                tips += "删除后，专属寄件和\n" +
                        "平台推单的快递品牌都会被删除。\n" +
                        "这可能会导致推单被关闭。"
            } else {

                tips += "删除" + DBHelper.getShortNameByComcode(
                    this@ExpressBrandManageActivityNew,
                    data.kuaidiCom
                ) + "会将关联的\n" +
                        "${data.elecTotal}" + "个电子面单与" + "${data.priceTotal}" + "个价格表\n" +
                        "一同删除，确定删除快递品牌？"
            }

            showAlert(
                title = "温馨提示",
                content = tips,
                positiveText = if (data.isUseInPlatOrder()) {
                    "继续删除"
                } else {
                    "确定"
                },
                onPositive = {
                    viewModel.requestDeleteBrandNew(data, pos)
                }
            )
            return
        }

        viewModel.requestDeleteBrandNew(data, pos)
    }

    /**
     * Switches the top bar, the add area and the adapter's row mode together; onBackPressed relies
     * on the back button being hidden exactly when edit mode is on.
     */
    private fun updateTopBarEditUI(isEditMode: Boolean) {
        if (isEditMode) {
            tbEdit.text = "完成"
            tbCancel.visible()
            viewBind.expressBrandFlAddContent.gone()
            tbBack.gone()
            
            adapter.isEditMode = true
        } else {
            tbCancel.gone()
            viewBind.expressBrandFlAddContent.visible()
            tbBack.visible()
            tbEdit.text = "编辑"
            
            adapter.isEditMode = false
        }
    }

    override fun onBackPressed() {
        // In edit mode, back (hardware key or cancel) restores the order saved on entry and leaves
        // edit mode instead of closing the screen.
        if (tbBack.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            viewModel.recoverSortBrandBackup()
            updateTopBarEditUI(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_COMPANY && resultCode == RESULT_OK) {
            // The picked brand's comcode comes back in the "number" extra; a missing value is
            // passed on as an empty string.
            viewModel.addExpressBrand(data?.getStringExtra("number") ?: "")
        } else if (requestCode == REQUEST_CODE_EDIT_PRICE_LIST) {
            viewModel.loadExpressBrandNew(viewModel.brandList.isEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
