/*
 * Shows a paged list of quota change records for one share relation, under a fixed header
 * describing the other party and a date filter. newInstance packs the arguments. onCreate splits
 * them between the view model (shareId, elecId, name, mobile) and fragment fields (type, logo,
 * remark, company name), then sets the default date range. initView fills the header from those
 * arguments and wires the 30-day, 7-day and custom-range filters to the view model. It then
 * observes LiveData that restyles the header, and API header values overwrite argument values only
 * where they are not blank. A silent refresh then loads the first page.
 */
package com.eltara.courier.eleshare.quota

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragmentExtra
import com.eltara.courier.eleshare.bean.ShareQuotaLogHeaderData
import com.eltara.courier.eleshare.bean.ShareQuotaLogItemData
import com.eltara.courier.ui.datepicker.CommonDateIntervalPickerDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import java.util.Calendar

/**
 * 额度变更记录页
 */
class ShareQuotaLogFragment : PagingFragmentExtra<ShareQuotaLogItemData>() {

    /**
     * Assigned in onCreate; the listing getter reads it, so listing must not be touched before
     * onCreate runs.
     */
    private lateinit var viewModel: ShareQuotaLogViewModel

    /**
     * Argument values kept only in the fragment; a missing argument becomes an empty string, never
     * null.
     */
    private var intentLogo = ""
    private var intentRemark = ""
    private var intentCompanyName = ""
    private var intentType = ""

    /**
     * Found in bindHeaderViews and nullable, so every later use goes through a safe call and
     * silently skips a view the header lacks.
     */
    private var ivAvatar: ImageView? = null
    private var tvName: TextView? = null
    private var tvRelation: QMUIRoundButton? = null
    private var tvMobile: TextView? = null
    private var tvCompany: TextView? = null
    private var tvRemark: TextView? = null
    private var tvDateRange: TextView? = null
    private var tvDays30: QMUIRoundButton? = null
    private var tvDays7: QMUIRoundButton? = null

    override fun getTitle(): String = "额度变更记录"

    override fun createAdapter(): IListAdapter<ShareQuotaLogItemData> = ShareQuotaLogAdapter()

    override val listing: Listing<ShareQuotaLogItemData>
        get() = viewModel.listing

    override fun createStatusView(context: Context): AbsStatusView = DefaultStatusView(context).apply {
        setEmptyText("暂无额度变更记录")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ShareQuotaLogViewModel::class.java)

        val args = arguments
        // A missing shareId reads as 0, which the check after initDefaultRange reports with a
        // toast.
        viewModel.shareId = args?.getLong(ARG_SHARE_ID) ?: 0L
        // newInstance stores a null elecId as -1, and takeIf maps any non-positive id back to
        // null: -1 gives null, 0 gives null, 42 stays 42.
        val elecId = args?.getLong(ARG_ELEC_ID) ?: -1L
        viewModel.elecId = elecId.takeIf { it > 0 }
        viewModel.name = args?.getString(ARG_NAME)
        viewModel.mobile = args?.getString(ARG_MOBILE)
        intentType = args?.getString(ARG_TYPE) ?: ""
        intentLogo = args?.getString(ARG_LOGO) ?: ""
        intentRemark = args?.getString(ARG_REMARK) ?: ""
        intentCompanyName = args?.getString(ARG_COMPANY_NAME) ?: ""

        viewModel.initDefaultRange()

        if (viewModel.shareId <= 0L) {
            toast("共享关系无效")
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // bindHeaderViews must run first because the later steps read the view fields. Argument
        // values are drawn before the observers attach, so header data from the API can replace
        // them.
        bindHeaderViews()
        bindIntentHeader()
        initFilterListeners()
        observeHeaderAndFilter()

        setAppBarExpanded(true, false)
        refreshSilently()
    }

    private fun bindHeaderViews() {
        fixedDrawerLayout.run {
            ivAvatar = findViewById(R.id.iv_avatar)
            tvName = findViewById(R.id.tv_name)
            tvRelation = findViewById(R.id.tv_relation)
            tvMobile = findViewById(R.id.tv_mobile)
            tvCompany = findViewById(R.id.tv_company)
            tvRemark = findViewById(R.id.tv_remark)
            tvDateRange = findViewById(R.id.tv_date_range)
            tvDays30 = findViewById(R.id.tv_days_30)
            tvDays7 = findViewById(R.id.tv_days_7)
            // The whole ll_date_range row opens the picker, not just the date text.
            findViewById<View>(R.id.ll_date_range)?.setOnClickListener {
                showDatePicker()
            }
        }
    }

    private fun bindIntentHeader() {
        ivAvatar?.let {
            it.loadCircle(
                intentLogo,
                R.drawable.courier_default_logo,
                R.drawable.courier_default_logo
            )
        }
        tvName?.text = viewModel.name ?: ""
        tvMobile?.text = viewModel.mobile ?: ""
        tvCompany?.text = intentCompanyName
        // A blank remark hides its view instead of leaving an empty line.
        if (intentRemark.isBlank()) {
            tvRemark?.gone()
        } else {
            tvRemark?.visible()
            tvRemark?.text = intentRemark
        }
        // No display name is passed, so the label comes from the type code alone.
        bindRelationTag(intentType, null)
    }

    private fun initFilterListeners() {
        // The tag strings passed here must equal those compared in updateDateTagStyle, or neither
        // button shows as selected.
        tvDays30?.setOnClickListener { viewModel.applyQuickDays(30, "DAYS_30") }
        tvDays7?.setOnClickListener { viewModel.applyQuickDays(7, "DAYS_7") }
    }

    private fun observeHeaderAndFilter() {
        viewModel.dateRangeTextLiveData.observe(viewLifecycleOwner, NoNullObserver<String> { text ->
            tvDateRange?.text = text
        })
        viewModel.dateTagLiveData.observe(viewLifecycleOwner, NoNullObserver<String> { tag ->
            updateDateTagStyle(tag)
        })
        viewModel.headerLiveData.observe(viewLifecycleOwner, NoNullObserver<ShareQuotaLogHeaderData> { header ->
            bindApiHeader(header)
        })
        // extra may be null, in which case the header keeps the argument values. A plain Observer
        // is used so that a null map still reaches updateHeaderFromExtra.
        listing.extra?.observe(viewLifecycleOwner, object : Observer<Map<String, Any?>?> {
            override fun onChanged(value: Map<String, Any?>?) {
                viewModel.updateHeaderFromExtra(value)
            }
        })
    }

    private fun bindApiHeader(header: ShareQuotaLogHeaderData?) {
        header ?: return
        // Only non-blank API values replace the text, so a blank API name or mobile keeps the
        // argument value.
        if (!header.name.isNullOrBlank()) tvName?.text = header.name
        if (!header.mobile.isNullOrBlank()) tvMobile?.text = header.mobile
        // The company name passed in by the caller takes precedence over the one from the API
        if (!header.kuaidiCom.isNullOrBlank() && intentCompanyName.isBlank()) {
            tvCompany?.text = header.kuaidiCom
        }
        // The API share type wins; without it the argument type picks the colours, and a non-null
        // shareTypeName picks the label.
        bindRelationTag(header.shareType ?: intentType, header.shareTypeName)
    }

    private fun bindRelationTag(shareType: String?, shareTypeName: String?) {
        val btn = tvRelation ?: return
        // The display name wins when given. Otherwise "MARKET" and "MONTHCUST" get their own
        // labels, and any other code, including null or empty, gets the staff label.
        val label = shareTypeName ?: when (shareType) {
            "MARKET" -> "好友"
            "MONTHCUST" -> "协议客户"
            else -> "员工"
        }
        btn.text = label
        // A button without a round drawable background gets the new text but keeps its old
        // colours.
        val drawable = btn.background as? QMUIRoundButtonDrawable ?: return
        // Only MARKET gets the orange scheme; MONTHCUST and every other type share the blue one,
        // and the text colour matches the stroke.
        val strokeColor = if (shareType == "MARKET") {
            Color.parseColor("#FF9632")
        } else {
            color(R.color.blue)
        }
        val bgColor = if (shareType == "MARKET") {
            Color.parseColor("#FFF4EA")
        } else {
            Color.parseColor("#E5F2FE")
        }
        drawable.setStrokeData(dip2px(0.5f), ColorStateList.valueOf(strokeColor))
        drawable.setBgData(ColorStateList.valueOf(bgColor))
        btn.setTextColor(strokeColor)
    }

    private fun updateDateTagStyle(tag: String?) {
        // Any tag other than the two quick tags, for example after a custom range, leaves both
        // buttons unselected with grey stroke and text.
        val selectedStroke = color(R.color.blue_0082FA)
        val normalStroke = Color.parseColor("#E5E6EB")
        styleTagButton(tvDays30, tag == "DAYS_30", selectedStroke, normalStroke)
        styleTagButton(tvDays7, tag == "DAYS_7", selectedStroke, normalStroke)
    }

    private fun styleTagButton(
        btn: QMUIRoundButton?,
        selected: Boolean,
        selectedStroke: Int,
        normalStroke: Int
    ) {
        btn ?: return
        // Like bindRelationTag, this gives up quietly when the background is not a round drawable.
        val drawable = btn.background as? QMUIRoundButtonDrawable ?: return
        val strokeColor = if (selected) selectedStroke else normalStroke
        drawable.setStrokeData(dip2px(1f), ColorStateList.valueOf(strokeColor))
        btn.setTextColor(
            if (selected) selectedStroke else Color.parseColor("#4E5969")
        )
    }

    private fun showDatePicker() {
        val fragmentManager = childFragmentManager
        // Showing a dialog after state is saved or the manager is destroyed would fail, so the tap
        // is ignored then.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        // The picker opens on the view model's current start date.
        val startCal = Calendar.getInstance().apply { time = viewModel.getCurrentStartDate() }
        // Selections are capped at today and at a 12-month span, with a message shown when the
        // span is exceeded.
        CommonDateIntervalPickerDialog()
            .setMaxSpanMonths(12)
            .setOverSpanMessage("查询时间跨度最多为12个月。")
            .setPickerEndDate(Calendar.getInstance())
            .setSelectedDate(startCal)
            .setOnConfirmClickedListener { start, end ->
                viewModel.applyCustomRange(start, end)
            }
            .show(fragmentManager, "ShareQuotaLogDatePicker")
    }

    override fun getFixedDrawerResId(): Int = R.layout.view_share_quota_log_header

    /**
     * Both pull-to-refresh and paging on scroll are enabled for the list.
     */
    override fun useLoadMore(): Boolean = true

    override fun useRefresh(): Boolean = true

    companion object {
        private const val ARG_SHARE_ID = "arg_share_id"
        private const val ARG_ELEC_ID = "arg_elec_id"
        private const val ARG_NAME = "arg_name"
        private const val ARG_MOBILE = "arg_mobile"
        private const val ARG_TYPE = "arg_type"
        private const val ARG_LOGO = "arg_logo"
        private const val ARG_REMARK = "arg_remark"
        private const val ARG_COMPANY_NAME = "arg_company_name"

        fun newInstance(
            shareId: Long,
            elecId: Long?,
            name: String?,
            mobile: String?,
            type: String?,
            logo: String?,
            remark: String?,
            companyName: String?
        ) = ShareQuotaLogFragment().apply {
            // Bundle longs cannot hold null, so a null elecId is written as -1 and onCreate turns
            // it back into null.
            arguments = Bundle().apply {
                putLong(ARG_SHARE_ID, shareId)
                putLong(ARG_ELEC_ID, elecId ?: -1L)
                putString(ARG_NAME, name)
                putString(ARG_MOBILE, mobile)
                putString(ARG_TYPE, type)
                putString(ARG_LOGO, logo)
                putString(ARG_REMARK, remark)
                putString(ARG_COMPANY_NAME, companyName)
            }
        }
    }
}
