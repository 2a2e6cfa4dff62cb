/*
 * Shows the management page for one courier company: its brand name and logo, a four-column grid
 * of electronic waybills, the print-template state and a price-settings link. onCreate must run
 * its steps in order: the view model comes first, because reading the intent already passes the
 * company code to it; observers are registered before any data is requested. Every screen update
 * comes from the view model's LiveData observers. Click handlers read the stored company code and
 * the view model's list state to choose where to navigate. Brand details are fetched again on each
 * resume.
 */
package com.eltara.courier.brand

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.loadRound
import com.eltara.courier.brand.adapter.ElecListAdapter
import com.eltara.courier.databinding.ActivityMoreExpressBrandManagerBinding
import com.eltara.courier.ele.PrintTemplateListActivity
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import java.text.MessageFormat

class MoreExpressBrandManagerActivity : BaseViewBindingActivity<ActivityMoreExpressBrandManagerBinding>() {
    /**
     * These start as empty strings but become null once parseIntentParams runs if the intent lacks
     * the extra, because getStringExtra returns null for a missing key; later uses fall back with
     * ?: "".
     */
    private var id: String? = ""
    private var kuaidiCom: String? = ""
    private var bgUrl: String? = ""
    private lateinit var viewModel: MoreExpressBrandVM

    private val adapter: ElecListAdapter by lazy {
        ElecListAdapter()
    }

    private lateinit var tbBack: QMUIAlphaImageButton

    override fun createViewBinding(): ActivityMoreExpressBrandManagerBinding {
        return ActivityMoreExpressBrandManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before parseIntentParams, which calls setKuaidCom on the view
        // model.
        viewModel = getViewModel(MoreExpressBrandVM::class.java)
        parseIntentParams()
        initView()
        initListener()
        registerObservers()
        getRemoteData()
    }

    private fun parseIntentParams() {
        id = intent?.getStringExtra("id")
        kuaidiCom = intent?.getStringExtra("comcode")
        bgUrl = intent?.getStringExtra("extra_url")
        viewModel.setKuaidCom(kuaidiCom ?: "")
    }

    private fun initView() {
        viewBind.topBar.setTitle("快递品牌管理")
        tbBack = viewBind.topBar.addLeftBackImageButton()
        // The waybill grid always has 4 columns, so six entries fill one row of four and a second
        // row of two.
        val girdLayoutManager = GridLayoutManager(this, 4)
        viewBind.rvListElc.layoutManager = girdLayoutManager
        viewBind.rvListElc.adapter = adapter
        viewBind.ivBrandBackground.loadRound(
            bgUrl ?: "", 4f, R.drawable.bg_kuaidi100,
            R.drawable.bg_kuaidi100
        )
        // A company code containing "yunda", such as "yunda", gets dark text (black_333); any
        // other code, or a null code, gets white text.
        viewBind.tvBrandName.setTextColor(color(if (kuaidiCom?.contains("yunda") == true) R.color.black_333 else R.color.white))
    }

    private fun initListener() {
        tbBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.tvAddOrLookElc.setOnClickListener {
            // The view model's list state picks the route: an empty list opens the type-selection
            // route to add a waybill, otherwise the manager list opens with keyword "SHOW".
            if (viewModel.isEmptyElcList()) {
                ARouter.getInstance().build("/ele/type/select")
                    .withString("comcode", kuaidiCom).navigation()
            } else {
                ARouter.getInstance().build("/ele/manager/list")
                    .withString("comcode", kuaidiCom)
                    .withString("keyword", "SHOW").navigation()
            }

        }
        viewBind.tvPrintTemplateState.setOnClickListener {
            startActivity(Intent(this, PrintTemplateListActivity::class.java).also {
                it.putExtra("comcode", kuaidiCom)
            })
        }
        viewBind.tvPriceSetting.setOnClickListener {
            startActivity(Intent(this, PriceTableListNormal::class.java).also {
                it.putExtra("comcode", kuaidiCom)
            })
        }
    }

    private fun registerObservers() {
        // Each observer only writes views, so the page reflects whatever the view model last
        // posted.
        viewModel.companyShortName.observe(this, NoNullObserver {
            viewBind.tvBrandName.text = it
        })
        viewModel.companyLogo.observe(this, NoNullObserver {
            loadCircle(viewBind.ivBrandLogo, it)
        })
        // One emission sets the adapter data, the visibility of the grid and separator, and the
        // link's text and colour together, so these never disagree.
        viewModel.elcList.observe(this, NoNullObserver {
            adapter.setNewData(it)
            if (it.isEmpty()) {
                viewBind.rvListElc.visibility = View.GONE
                viewBind.viewSepLine2.visibility = View.GONE
                viewBind.tvAddOrLookElc.text = "前往添加电子面单"
                viewBind.tvAddOrLookElc.setTextColor(color(R.color.blue_kuaidi100))
            } else {
                viewBind.rvListElc.visibility = View.VISIBLE
                viewBind.viewSepLine2.visibility = View.VISIBLE
                viewBind.tvAddOrLookElc.text = "查看全部面单"
                viewBind.tvAddOrLookElc.setTextColor(Color.parseColor("#7F8C98"))
            }
        })
        viewModel.elcCount.observe(this, NoNullObserver {
            if (it > 0) {
                // MessageFormat formats the number by locale, so 3 gives "已添加3个电子面单", and 1200 may
                // gain a grouping separator such as "1,200".
                viewBind.tvEleDesc.text = MessageFormat.format("已添加{0}个电子面单", it)
            } else {
                viewBind.tvEleDesc.text = "暂未设置电子面单"
            }
        })
        viewModel.printTemplateAvailable.observe(this, NoNullObserver {
            if (it) {
                viewBind.tvPrintTemplateState.text = "查看和修改模板"
                viewBind.tvPrintTemplateState.isEnabled = true
                viewBind.tvPrintTemplateState.setTextColor(Color.parseColor("#7F8C98"))
                viewBind.tvPrintTemplateState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0,
                    R.drawable.arrow_normal, 0
                )
            } else {
                viewBind.tvPrintTemplateState.text = "暂未设置电子面单"
                // While disabled, the click listener set in initListener does not fire, and the
                // trailing arrow is removed.
                viewBind.tvPrintTemplateState.isEnabled = false
                viewBind.tvPrintTemplateState.setTextColor(Color.parseColor("#B2BAC1"))
                viewBind.tvPrintTemplateState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0,
                    0, 0
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on first display and again each time the screen returns to the foreground,
        // such as after a page opened by a click handler closes.
        viewModel.getBrandDetail(id ?: "", true)
    }

    private fun getRemoteData() {
        viewModel.getCompanyData(kuaidiCom ?: "")
    }

    override fun onBackPressed() {
        // RESULT_OK is set on every exit through this method, including the toolbar back button,
        // which calls it.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
