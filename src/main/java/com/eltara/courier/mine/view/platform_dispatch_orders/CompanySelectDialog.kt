/*
 * Shows a bottom-sheet list of courier companies fetched through PDOService and lets the user pick
 * one, or pick the recommended row that stands for no brand. onCreate starts the fetch into a
 * LiveData of Result. initView, run once when the view is first inflated, observes that LiveData:
 * it switches an EmptyView between loading and error states, and fills the adapter on success. A
 * tap calls select, which stores currentComcode, repaints the highlights, reports a code and name
 * to the listener set through resultListener, then dismisses. comCode can preset the highlighted
 * code before the list is bound.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.start
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DividerDecoration
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.vo.TransferCom

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CompanySelectDialog : BottomDialogFragment() {

    /**
     * A SupervisorJob on the main dispatcher keeps one failed fetch from cancelling the scope, so
     * the retry button can launch again; onDestroy cancels it so a pending fetch is dropped with
     * the fragment.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    companion object {
        const val TAG: String = "CompanySelectDialog"

        fun newInstance(): CompanySelectDialog {
            val fragment = CompanySelectDialog()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private var rootView: View? = null
    private var tvCancel: TextView? = null

    private var recycler_other_company: RecyclerView? = null
    private val supportComs = MutableLiveData<Result<List<TransferCom>>>()

    private val companyAdapter by lazy { CompanyAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchCompanies()
    }

    private fun fetchCompanies() {
        // 请求所有支持的快递公司列表
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
        }
        uiScope.launch(handler) {
            supportComs.start(task = {
                PDOService.sentComBestSys()

            })
        }
        // The loading state makes the observer show the EmptyView spinner, including when
        // fetchCompanies is called again from the retry button.
        supportComs.postValue(Result.loading())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is cached and reused, and it is detached from any old parent first
        // because a view can have only one parent; initView runs only on first inflation, so
        // listeners and the observer are not registered twice.
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        } else {
            rootView = inflater.inflate(R.layout.pdo_company_select_dialog, container, false)
            initView()
        }
        return rootView
    }

    override fun getView(): View? {
        return rootView
    }

    private var resultListener: ((comCode: String, comName: String) -> Unit)? = null

    /**
     * Returns the dialog itself, so it chains, e.g. newInstance().comCode(code).resultListener {
     * c, n -> }.
     */
    fun resultListener(resultListener: ((comCode: String, comName: String) -> Unit)) = apply {
        this.resultListener = resultListener
    }

    private var itemRecommend: ConstraintLayout? = null
    private var iv_selected: ImageView? = null
    private fun initView() {
        tvCancel = rootView?.findViewById(R.id.tvCancel)
        recycler_other_company = rootView?.findViewById(R.id.recycler_other_company)
        itemRecommend = rootView?.findViewById(R.id.itemRecommend)
        iv_selected = rootView?.findViewById(R.id.iv_selected)
        tvCancel?.setOnClickListener {
            dismiss()
        }

        recycler_other_company?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_other_company?.adapter = companyAdapter

        // Math.max keeps the divider at least one pixel thick whatever dip2px gives for half a
        // dip.
        val divider = DividerDecoration(Color.parseColor("#eeeeee"), Math.max(dip2px(0.5f), 1))
        divider.setDrawLastItem(false)
        recycler_other_company?.addItemDecoration(divider)


        val emptyView = EmptyView(requireContext())
        companyAdapter.emptyView = emptyView

        // A fixed 200 dp height gives the loading and error states room while the list is empty.
        companyAdapter.emptyView.layoutParams.height = dip2px(200f)

        itemRecommend?.setOnClickListener {
            // Passing null makes select highlight the recommended row and report an empty code.
            select(null)
            dismiss()
        }

        companyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = companyAdapter.data[position]
            select(item.kuaidiCom)
            dismiss()
        }
        // The observer is tied to this fragment's lifecycle; a null value is ignored, and the
        // FAILED branch offers a retry that restarts the fetch.
        supportComs.observe(this, Observer { result ->
            if(result == null) return@Observer
            when (result.status) {
                Status.RUNNING -> {
                    emptyView.show(true)
                }
                Status.FAILED -> {
                    emptyView.show(false, "加载失败", result.error?.message ?: "", "重新加载") {
                        fetchCompanies()
                    }

                }
                Status.SUCCESS -> {
                    emptyView.hide()
                    companyAdapter.replaceData(result.data.orEmpty())
                }

            }
        })
    }

    /**
     * 根据当前comcode查找商家信息
     * 如果comcode未空，推荐默认选中
     */
    private var currentComcode: String? = null
    /**
     * With comCode "x", selectedTransferCom finds the loaded row whose kuaidiCom is "x" and the
     * listener gets ("x", its shortName); with null or empty, or a code not in the list, it gets
     * ("", "不限品牌"). notifyDataSetChanged rebinds all rows, so the previously highlighted row loses
     * its highlight.
     */
    private fun select(comCode: String?) {
        currentComcode = comCode
        if (comCode.isNullOrEmpty()) {
            selectRecommend(true)
        } else {
            selectRecommend(false)
        }
        companyAdapter.notifyDataSetChanged()


        val selectedTransferCom = companyAdapter.selectedTransferCom
        if (selectedTransferCom != null) {
            resultListener?.invoke(selectedTransferCom.kuaidiCom, selectedTransferCom.shortName ?: "")
        } else {
            resultListener?.invoke("", "不限品牌")
        }
    }

    private fun selectRecommend(select: Boolean) {
        if (select) {
            // Uses the same tint as a selected company row in CompanyAdapter.
            itemRecommend?.setBackgroundColor(Color.parseColor("#1f3b84e8"))
            iv_selected?.visible()
        } else {
            itemRecommend?.setBackgroundColor(Color.TRANSPARENT)
            iv_selected?.inVisible()
        }
    }

    private inner class CompanyAdapter : BaseQuickAdapter<TransferCom, BaseViewHolder>(R.layout.pdo_company_select_item) {

        override fun convert(helper: BaseViewHolder, item: TransferCom) {
            // Each bind looks the company up in the local database and writes its name into
            // item.shortName, which select later reports to the listener.
            val company = DBHelper.getCompanyByNumber(this@CompanySelectDialog.context, item.kuaidiCom)
            item.shortName = company.name
            helper.setText(R.id.tv_company_name, item.shortName ?: "")
            if (item.kuaidiCom == currentComcode) {
                helper.itemView.setBackgroundColor(Color.parseColor("#1f3b84e8"))
                helper.setVisible(R.id.iv_selected, true)
            } else {
                helper.itemView.setBackgroundColor(Color.TRANSPARENT)

                helper.setVisible(R.id.iv_selected, false)

            }
            helper.getView<ImageView>(R.id.iv_logo).loadCircle(company.logoUrl ?: "")
        }

        /**
         * Recomputed on every read: the first row matching currentComcode, or null when nothing
         * matches or no data has loaded yet.
         */
        val selectedTransferCom: TransferCom?
            get() {
                return data.find { it.kuaidiCom == currentComcode }
            }

    }

    /**
     * Only stores the code; rows whose kuaidiCom equals it are highlighted the next time they are
     * bound.
     */
    fun comCode(code: String?): CompanySelectDialog {
        currentComcode = code
        return this
    }
}
