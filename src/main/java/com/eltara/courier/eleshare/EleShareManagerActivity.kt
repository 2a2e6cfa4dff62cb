/*
 * Shows the share list for one item, described by route parameters, under a header with company
 * name, logo and address. onCreate creates two view models and reads the route parameters. It then
 * builds views, listeners and observers, and finally requests company data. The list itself is
 * fetched again in every onResume. ShareItemClickVM is also handed to the row click handler, and
 * it emits events keyed by row position. The observers apply these events to the adapter's rows in
 * place rather than reloading the list.
 */
package com.eltara.courier.eleshare

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityEleShareManagerBinding
import com.eltara.courier.eleshare.adapter.EleShareListAdapter
import com.eltara.courier.eleshare.bean.EleShareRouteParams
import com.eltara.courier.eleshare.vm.EleShareManagerVM
import com.eltara.courier.eleshare.vm.ShareItemClickVM
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIViewHelper

class EleShareManagerActivity :
    BaseViewBindingActivity<ActivityEleShareManagerBinding>() {

    private lateinit var viewModel: EleShareManagerVM
    private lateinit var shareItemClickVM: ShareItemClickVM
    private lateinit var tbBack: QMUIAlphaImageButton
    private lateinit var tbSearch: QMUIAlphaImageButton
    private var routeParams: EleShareRouteParams? = null
    private val adapter: EleShareListAdapter by lazy { EleShareListAdapter() }
    /**
     * Built on first access, which happens in initListener after getIntentParams, so the route
     * values are already read. Missing values become empty strings, and only the last argument
     * does not come from the route.
     */
    private val itemChildClick: MyItemChildClick by lazy {
        MyItemChildClick(
            this,
            shareItemClickVM,
            routeParams?.kuaidiCom ?: "",
            routeParams?.eleId ?: "",
            routeParams?.eleAddress ?: "",
            ""
        )
    }

    override fun createViewBinding(): ActivityEleShareManagerBinding {
        return ActivityEleShareManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, EleShareManagerVM::class.java)
        shareItemClickVM = getViewModel(this, ShareItemClickVM::class.java)
        shareItemClickVM.registerGlobalLoading(this)
        // Must run before initView and initListener. Otherwise the address text and the lazily
        // built click handler would capture a null routeParams and keep empty strings.
        getIntentParams()
        initView()
        initListener()
        registerObserver()
        initData()
    }

    /**
     * 获取路由参数
     */
    private fun getIntentParams() {
        // Without the extra this is null, and every later read goes through a safe call with a
        // fallback.
        routeParams = intent?.getParcelableExtra("extra_data")
    }

    private fun initView() {
        viewBind.topBar.setTitle("面单共享管理")
        tbBack = viewBind.topBar.addLeftBackImageButton()
        // A generated view id keeps the search button's id from clashing with other views in the
        // layout.
        tbSearch = viewBind.topBar.addRightImageButton(R.drawable.icon_search, QMUIViewHelper.generateViewId())
        viewBind.rvShareList.layoutManager = LinearLayoutManager(this)
        viewBind.rvShareList.adapter = adapter
        viewBind.tvAddress.text = routeParams?.eleAddress
    }

    private fun initListener() {
        tbBack.setOnClickListener {
            onBackPressed()
        }
        tbSearch.setOnClickListener {
            ARouter
                .getInstance()
                .build("/ele/share/search")
                .withString("kuaidiCom", routeParams?.kuaidiCom)
                .withString("eleId", routeParams?.eleId)
                .withString("eleAddress", routeParams?.eleAddress)
                .withString("companyName", viewModel.companyName.value)
                .navigation()
        }
        viewBind.tv2ShareEle.setOnClickListener {
            ARouter
                .getInstance()
                .build("/ele/share/code")
                .withString("kuaidiCom", routeParams?.kuaidiCom)
                .withString("eleId", routeParams?.eleId)
                .navigation()
        }
        // Item touches are routed through the lazy handler, so this line is what builds it.
        viewBind.rvShareList.addOnItemTouchListener(itemChildClick)
    }

    private fun registerObserver() {
        viewModel.eleShareList.observe(this, NoNullObserver {
            adapter.setNewData(it)
        })
        viewModel.companyName.observe(
            this,
            NoNullObserver {
                viewBind.tvCompanyName.text = it
                // The handler receives the company name only once it arrives, after it was created
                // with an empty string in that slot.
                itemChildClick.updateDisplayInfo(routeParams?.eleAddress, it)
                // An empty address hides the address view and anchors the company name to the
                // bottom of cl_ele_info with no margin. A null address does not take this branch,
                // so the address view stays visible with empty text.
                if (routeParams?.eleAddress?.isEmpty() == true) {
                    viewBind.tvAddress.gone()
                    (viewBind.tvCompanyName.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToBottom = R.id.cl_ele_info
                        topMargin = 0
                    }
                } else {
                    viewBind.tvAddress.visible()
                    (viewBind.tvCompanyName.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Setting -1 clears the bottom constraint, so the company name sits above
                        // the address with a 15dp top margin.
                        bottomToBottom = -1
                        topMargin = 15f.dip2px()
                    }
                }
            })
        viewModel.companyLogo.observe(this, NoNullObserver {
            viewBind.ivCompanyLogo.loadCircle(it)
        })
        // The event pair is a row position and a new limit. The bounds check drops positions that
        // no longer exist in the list. A null limit is stored as 0, and a null 30-day count
        // becomes 1.
        shareItemClickVM.availableSetCount.observe(this, EventObserver {
            val dataList = adapter.data
            if (it.first >= 0 && it.first < dataList.size) {
                dataList[it.first].apply {
                    limit = it.second ?: 0L
                    quotaLogCount30d = (quotaLogCount30d ?: 0) + 1
                }
                adapter.notifyItemChanged(it.first)
            }
        })
        shareItemClickVM.quotaLogCountUpdate.observe(
            this,
            EventObserver {
                val dataList = adapter.data
                if (it.first >= 0 && it.first < dataList.size) {
                    // Here the 30-day count is replaced with the reported value rather than
                    // incremented.
                    dataList[it.first].quotaLogCount30d = it.second
                    adapter.notifyItemChanged(it.first)
                }
            }
        )
        shareItemClickVM.switchEleStatus.observe(this, EventObserver {
            // The flag must be true for the row to be removed. Removing the last row switches the
            // state view to its empty state.
            if (it.second && it.first >= 0 && it.first < adapter.data.size) {
                adapter.data.removeAt(it.first)
                adapter.notifyItemRemoved(it.first)
                if (adapter.data.size <= 0) viewBind.msvEleShare.showEmpty()
            }
        })
    }

    private fun initData() {
        viewModel.getCompanyData(routeParams?.kuaidiCom)
    }

    override fun onResume() {
        super.onResume()
        val eleId = routeParams?.eleId ?: ""
        // The list is requested again each time the screen returns to the foreground, using an
        // empty id if the route gave none.
        viewModel.getShareDataList(eleId, true)
    }
}
