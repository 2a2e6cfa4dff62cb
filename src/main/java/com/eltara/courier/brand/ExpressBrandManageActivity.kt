/*
 * Shows the courier's express brand list, lets them reorder it by dragging, switch brands on or
 * off, delete brands and open their price tables and electronic waybill settings.
 * ExpressBrandViewModel holds the data and runs the requests, and this activity reacts to its
 * LiveData by updating the RecyclerView adapter, a status view and the top bar. Edit mode is a
 * shared state: the top bar's button text, the back button's visibility and adapter.isEditMode
 * change together in updateTopBarEditUI. onBackPressed reads that state, and so does the edit
 * button's click handler. Entering edit mode backs up the current order first, so that cancelling
 * can restore it.
 */
package com.eltara.courier.brand

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.google.gson.reflect.TypeToken
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.brand.adapter.ExpressBrandAdapter
import com.eltara.courier.brand.adapter.RvDecorationDP10
import com.eltara.courier.brand.bean.ExpressBrandData
import com.eltara.courier.databinding.ActivityExpressBrandManagerBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.EleAcctTypeActivity
import com.eltara.courier.ele.EleBillDetailActivity
import com.eltara.courier.mine.presenter.BottomEntry
import com.eltara.courier.mine.view.price.PriceChooseServiceTypeActivity
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.router.AppRouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * describe： 快递品牌管理
 */
class ExpressBrandManageActivity : BaseViewBindingActivity<ActivityExpressBrandManagerBinding>() {
    private lateinit var viewModel: ExpressBrandViewModel

    /**
     * Both cancel flags are off, so the user cannot dismiss the progress dialog while a request
     * runs; only globalLoading hides it.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    internal val adapter: ExpressBrandAdapter by lazy {
        ExpressBrandAdapter()
    }

    /**
     * The drag callback receives this activity, and drags start from the adapter's sort-touch
     * listener registered in initListener.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(ExpressBrandManageActivityItemTouchCallback(this))
    }

    /**
     * headerView is inflated without a parent and is attached to the adapter only while
     * shareAmount is positive.
     */
    private lateinit var headerView: View

    private lateinit var llShareContent: View
    private lateinit var tvShareAmount: TextView

    private lateinit var tbBack: QMUIAlphaImageButton
    private lateinit var tbEdit: Button
    private lateinit var tbCancel: Button

    override fun createViewBinding(): ActivityExpressBrandManagerBinding {
        return ActivityExpressBrandManagerBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: viewModel must be assigned before clearNewEleTip uses it, and initView
     * must fill the lateinit views before initListener and registerObservers touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ExpressBrandViewModel::class.java)

        clearNewEleTip()
        initView()
        initListener()
        registerObservers()
    }

    /**
     * 清除底部导航栏上电子面单入口的新tip
     */
    private fun clearNewEleTip() {
        // An empty string is the default when nothing is cached, and the result is null-safe, so a
        // missing or unparsable cache clears nothing.
        val bottomEntries = UserPref.getString("KEY_BOTTOM_ENTRY_CACHE", "").fromJson(
            object : TypeToken<List<BottomEntry>>() {}
        )

        val e = bottomEntries?.firstOrNull { it.title == "电子面单" }

        // The view model is asked to clear the tip only when the waybill entry exists and has
        // non-empty tips.
        if (!TextUtils.isEmpty(e?.tips)) {
            viewModel.clearEntriesTip(e?.title ?: "")
        }
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, so changes made in the pages opened from here show up
        // on return; the flag passed is whether the view model currently holds no brands.
        viewModel.loadExpressBrand(viewModel.brandList.isEmpty())
    }

    private fun registerObservers() {
        // SUCCESS hides the dialog and toasts the message, while FAILED only hides it.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> {
                    progressHelper.hide()
                    toast(it.msg ?: "")
                }
                Status.FAILED -> progressHelper.hide()
                else -> {

                }
            }
        })

        // The edit button stays hidden while loading or after an error; showing content is left to
        // the list observer.
        viewModel.loadExpressBrandStatus.observe(this, NoNullObserver {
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
                }
            }
        })

        // The header is removed before it is conditionally re-added, so repeated emissions never
        // stack duplicate headers, and an amount of 0 leaves none.
        viewModel.shareAmount.observe(this, NoNullObserver {
            adapter.removeHeaderView(headerView)
            if (it > 0) {
                adapter.addHeaderView(headerView)
                tvShareAmount.text = "$it 人"
            }
        })

        viewModel.expressBrandList.observe(this, NoNullObserver {
            adapter.setNewData(it)
            adapter.notifyDataSetChanged()
            if (it.isNotEmpty()) {
                viewBind.expressBrandListStatusView.showContent()
            } else {
                viewBind.expressBrandListStatusView.showEmpty()
                viewBind.expressBrandListStatusView.emptyView?.findViewById<TextView>(R.id.empty_view_tv_text)?.text =
                    "暂无添加快递品牌"
                viewBind.expressBrandListStatusView.emptyView?.findViewById<TextView>(R.id.empty_view_tv_text)
                    ?.setTextColor(color(R.color.grey_888888))
            }

            // Reordering needs at least two brands, so with 0 or 1 the button is hidden and edit
            // mode is forced off.
            if (it.size > 1) {
                tbEdit.visible()
            } else {
                updateTopBarEditUI(false)
                tbEdit.gone()
            }

            viewBind.expressBrandFlRecharge.setGone(it.any { brand -> brand.isHundredEleBill() })
        })

        // View model positions index the data list, so the header count is added: with the share
        // header shown, data position 2 becomes adapter position 3.
        viewModel.eventNotifyItemChange.observe(this, EventObserver {
            adapter.notifyItemChanged(it + adapter.headerLayoutCount)
        })

        viewModel.eventChangeEditMode.observe(this, EventObserver {
            updateTopBarEditUI(it)
        })

    }

    /**
     * The cancel button starts hidden because the screen opens outside edit mode.
     */
    private fun initView() {
        viewBind.topBar.setTitle("快递品牌管理")

        tbBack = viewBind.topBar.addLeftBackImageButton()

        tbCancel = viewBind.topBar.addLeftTextButton("取消", QMUIViewHelper.generateViewId())
        tbCancel.gone()

        tbEdit = viewBind.topBar.addRightTextButton("编辑", QMUIViewHelper.generateViewId())

        viewBind.expressBrandRvList.adapter = adapter
        viewBind.expressBrandRvList.layoutManager = LinearLayoutManager(this)

        viewBind.expressBrandRvList.addItemDecoration(RvDecorationDP10())

        itemTouchHelper.attachToRecyclerView(viewBind.expressBrandRvList)

        viewBind.expressBrandBtAdd.setChangeAlphaWhenPress(true)

        headerView = View.inflate(this, R.layout.item_express_brand_head_share, null)
        llShareContent = headerView.findViewById(R.id.brand_ll_share_manage_skip)
        tvShareAmount = headerView.findViewById(R.id.brand_tv_share_amount)
    }

    private fun initListener() {
        tbBack.setOnClickListener { onBackPressed() }
        tbCancel.setOnClickListener { onBackPressed() }
        // The button's text is the mode flag. "编辑" backs up the order and enters edit mode, and
        // any other text submits the new order through requestSortList.
        tbEdit.setOnClickListener {
            if (tbEdit.text == "编辑") {
                viewModel.updateSortBrandBackup()
                updateTopBarEditUI(true)
            } else {
                viewModel.requestSortList()
            }
        }
        // Retry calls loadExpressBrand with its default argument, unlike onResume.
        viewBind.expressBrandListStatusView.setOnRetryClickListener { viewModel.loadExpressBrand() }

        // The share header does nothing while editing, which keeps navigation away during a drag
        // session.
        llShareContent.setOnClickListener {
            if (!adapter.isEditMode) {
                startActivity(BrandShareManageActivity.newIntent(this))
            }
        }

        adapter.setOnSortTouchedListener {
            itemTouchHelper.startDrag(it)
        }

        adapter.setOnDeleteClickedListener { item, position ->
            dealEleBillDelete(item, position)
        }

        adapter.setOnPriceClickedListener {
            val intent = Intent(this, PriceTableListNormal::class.java)
            intent.putExtra("comcode", it.kuaidiCom)
            startActivity(intent)
        }

        adapter.setOnSwitchClickedListener { isOpened, item, position ->
            viewModel.requestSwitchChange(isOpened, item, position)
        }

        // The waybill account page is opened with operationType 0 and the brand's comcode.
        adapter.setOnEleBillSetClicked { item, _ ->
            val intent = Intent(this, EleAcctTypeActivity::class.java)
            intent.putExtra("operationType", 0)
            intent.putExtra("comcode", item.kuaidiCom)
            startActivity(intent)
        }

        adapter.setOnEleBillClickedListener { item, _, employeeInfo, _ ->
            startActivity(
                Intent(this, EleBillDetailActivity::class.java).putExtra(
                    "extra_data",
                    viewModel.createBrandEleDetailInfo(item, employeeInfo)
                )
            )
        }

        viewBind.expressBrandBtAdd.setOnClickListener { showActionSheet() }

        // Opens a mini program through AppRouter, passing the current login token in the path
        // query.
        viewBind.expressBrandFlRecharge.setOnClickListener {
            AppRouter.jumpMiniApp(
                this,
                Uri.parse("sjd://app.example/wxminiapp?userName=MINI_PROGRAM_ID_PLACEHOLDER&path=/pages/index/index?token=${LoginData.getInstance().getLoginData().token}"),
                ""
            )
        }
    }

    /**
     * 删除品牌
     */
    private fun dealEleBillDelete(item: ExpressBrandData, position: Int) {
        // Brands used for platform orders get a warning that push orders may close. Otherwise the
        // message counts linked waybill accounts (null counts as 0) and price tables, e.g. 2
        // accounts and 3 tables.
        val content = if (item.isUseInPlatOrder()) {
            "删除后，专属寄件和\n平台推单的快递品牌都会被删除。\n这可能会导致推单被关闭。"
        } else {
            "删除${DBHelper.getShortNameByComcode(
                this,
                item.kuaidiCom
            )}会将关联的\n${(item.elecAccounts ?: emptyList()).size}个电子面单与${item.priceTotal}" +
                    "个价格表\n一同删除，确定删除快递品牌？"
        }
        // Nothing is deleted unless the positive button is pressed; only then does
        // requestDeleteBrand run.
        showAlert(
            "温馨提示",
            content,
            positiveText = if (item.isUseInPlatOrder()) "继续删除" else "确定",
            onPositive = { viewModel.requestDeleteBrand(item, position) }
        )
    }

    /**
     * Hiding tbBack here is what onBackPressed later reads as the edit-mode flag, so both must
     * stay in step.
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

    /**
     * Index 0 opens the service type chooser with the comcodes already in the adapter, so existing
     * brands can be filtered out; any other index first requests camera permission.
     */
    private fun showActionSheet() {
        ActionSheet()
            .actionItems(arrayListOf("添加快递品牌", "通过好友共享添加品牌"))
            .actionClickListener { _, i ->
                if (i == 0) {
                    val intent = Intent(this, PriceChooseServiceTypeActivity::class.java)
                    intent.putExtra("isFromExpressBrandNew", true)
                    intent.putExtra("filterComcodes", viewModel.getComCodeListString(adapter.data))
                    startActivity(intent)
                } else {
                    PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA), ExpressBrandManageActivityShowActionSheetLambda(this))
                }
            }.show(supportFragmentManager, null)
    }

    /**
     * In edit mode, back acts as cancel: it restores the order backed up in the edit handler and
     * leaves edit mode instead of closing the screen.
     */
    override fun onBackPressed() {
        if (tbBack.isVisible) {
            super.onBackPressed()
        } else {
            viewModel.recoverSortBrandBackup()
            updateTopBarEditUI(false)
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, ExpressBrandManageActivity::class.java)
    }
}
