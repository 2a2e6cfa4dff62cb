/*
 * Shows the print templates for one courier company code as a grouped list, reloading them from
 * the view model each time the screen resumes. onCreate gets the view model, reads the "comcode"
 * extra, sets up the RecyclerView with its adapter and header decoration, then observes two
 * LiveData streams. Load status switches the multi-state view between loading, error, empty and
 * content, and the template list replaces the adapter's data. Group headers are computed by index
 * from viewModel.tempList, not from the adapter's data. Tapping a row or its edit icon opens the
 * template preview route, and the preview icon opens a full-image page.
 */
package com.eltara.courier.ele

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.PicShowPage
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.databinding.ActivityPrintTemplateListBinding
import com.eltara.courier.ele.adapter.HeaderDecoration
import com.eltara.courier.ele.adapter.PrintTemplateListAdapter
import com.eltara.courier.ele.bean.EleTemplateData
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class PrintTemplateListActivity : BaseViewBindingActivity<ActivityPrintTemplateListBinding>() {

    lateinit var viewModel: PrintTemplateListVM
    private lateinit var tbBack: QMUIAlphaImageButton
    /**
     * Company code from the launching intent, or empty when the extra is missing; every fetch and
     * every navigation passes it on.
     */
    private var kuaidiCom: String = ""
    private val adapter: PrintTemplateListAdapter by lazy { PrintTemplateListAdapter() }
    private val headerDecoration: HeaderDecoration by lazy {
        HeaderDecoration(object : HeaderDecoration.Callback {
            // A header goes above position 0 and above any row whose templateType differs from the
            // previous row's. For types WEB, WEB, APP this gives true, false, true. An empty list
            // or an out-of-range position gives false. Each type gets one header only if rows of
            // that type are contiguous.
            override fun isFirstInGroup(pos: Int): Boolean {
                val size = viewModel.tempList?.size ?: 0
                if (pos < 0 || viewModel.tempList.isNullOrEmpty() || pos >= size) {
                    return false
                }
                if (pos == 0) {
                    return true
                }
                viewModel.tempList?.let {
                    return it[pos].templateType != it[pos - 1].templateType
                }
                return false
            }

            // WEB maps to the desktop printer title and APP to the portable printer title. Any
            // other type, a null template or an out-of-range position gets the unknown-template
            // title.
            override fun getGroupTitle(pos: Int): String {
                if (pos < 0 || pos >= (viewModel.tempList?.size ?: 0)) {
                    return "未知模板"
                }
                val template = viewModel.tempList?.get(pos)
                when (template?.templateType) {
                    "WEB" -> {
                        return "桌面打印机模版"
                    }
                    "APP" -> {
                        return "便携打印机模版"
                    }
                    else -> {
                        return "未知模板"
                    }
                }
            }
        })
    }

    override fun createViewBinding(): ActivityPrintTemplateListBinding {
        return ActivityPrintTemplateListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned before initView forces the lazy header decoration,
        // because its callbacks read viewModel.
        viewModel = getViewModel(PrintTemplateListVM::class.java)
        getIntentParams()
        initView()
        initListener()
        registerObservers()
    }

    private fun getIntentParams() {
        kuaidiCom = intent?.getStringExtra("comcode") ?: ""
    }

    private fun initView() {
        viewBind.topBar.setTitle("打印模板设置")
        tbBack = viewBind.topBar.addLeftBackImageButton()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBind.rvPrintTemplateList.layoutManager = linearLayoutManager
        viewBind.rvPrintTemplateList.adapter = adapter
        viewBind.rvPrintTemplateList.addItemDecoration(headerDecoration)
        viewBind.rvPrintTemplateList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Casting to a nullable type lets a click with no item at that position do
                // nothing.
                val item = adapter?.getItem(position) as EleTemplateData?
                item?.let {
                    // Row clicks and the edit icon build the same preview route with the same four
                    // extras.
                    ARouter.getInstance().build("/ele/template/preview")
                        .withInt("extra_type", convertType(it.templateType))
                        .withString("comcode", kuaidiCom)
                        .withString("id", it.templateId)
                        .withString("extra_data", it.elecType)
                        .navigation()
                }
            }
        })
        viewBind.rvPrintTemplateList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                val item = adapter?.getItem(position) as EleTemplateData?
                item?.let {
                    // Returning here keeps a preview-icon click from also reaching the edit branch
                    // below.
                    if (view?.id == R.id.iv_template_preview) {
                        val picShowPage = Intent(this@PrintTemplateListActivity, PicShowPage::class.java)
                        picShowPage.putExtra("pic_source", it.imageUrl)
                        startActivity(picShowPage)
                        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha)
                        return
                    }
                    if (view?.id == R.id.iv_template_modify) {
                        ARouter.getInstance().build("/ele/template/preview")
                            .withInt("extra_type", convertType(it.templateType))
                            .withString("comcode", kuaidiCom)
                            .withString("id", it.templateId)
                            .withString("extra_data", it.elecType)
                            .navigation()
                    }
                }
            }
        })
    }

    private fun convertType(templateType: String?): Int {
        // WEB gives 1 and APP gives 0. Null and any other value also fall through to 0, so they
        // open like portable templates.
        when (templateType) {
            "WEB" -> {
                //对于电子面单桌面打印而言，类型固定为1
                return 1
            }

            "APP" -> {
                //对于电子面单便携打印而言，类型固定为0
                return 0
            }
        }
        return 0
    }

    private fun initListener() {
        tbBack.setOnClickListener {
            onBackPressed()
        }
        // Retry repeats the same request that onResume makes.
        viewBind.msvPrintTemplate.setOnRetryClickListener {
            viewModel.getPrintTempList(kuaidiCom, true)
        }
    }

    private fun registerObservers() {
        viewModel.loadDataStatus.observe(this, NoNullObserver {
            when (it) {
                Status.SUCCESS -> {
                    // Whether to show empty or content depends on the adapter's current data, not
                    // on the result that carried this status.
                    if (adapter.data.isEmpty()) {
                        viewBind.msvPrintTemplate.showEmpty()
                    } else {
                        viewBind.msvPrintTemplate.showContent()
                    }
                }

                Status.FAILED -> {
                    viewBind.msvPrintTemplate.showError()
                }

                Status.RUNNING -> {
                    viewBind.msvPrintTemplate.showLoading()
                }

                else -> {}
            }
        })
        viewModel.printTemplateList.observe(this, NoNullObserver {
            // Each non-null list replaces the adapter's contents in full.
            adapter.setNewData(it)
        })
    }

    override fun onResume() {
        super.onResume()
        // onCreate never fetches, so this call does the first load. It also refreshes the list
        // after returning from the preview or image page.
        viewModel.getPrintTempList(kuaidiCom, true)
    }
}
