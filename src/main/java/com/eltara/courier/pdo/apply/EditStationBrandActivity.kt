/*
 * Lets the user pick which express brands can be sent from the station, either as a first
 * submission or as a modification. The caller passes the preselected brand list and a modify flag
 * through intent extras, and onCreate pushes both into StationBrandViewModel before any views are
 * built. The brand list reloads on every onResume. Observers on the load status, the brand list
 * and the current selection then switch the status view, the add and submit buttons, and the
 * submit button's colour. On submit, the view model's result is returned to the caller as JSON
 * through setResult.
 */
package com.eltara.courier.pdo.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toStateList
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.brand.ExpressBrandManageActivity
import com.eltara.courier.databinding.ActivityEditStationBrandBinding
import com.eltara.courier.ele.EleBillManageActivity
import com.eltara.courier.pdo.apply.viewmodel.StationBrandViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 描    述：到站寄快递品牌选择/修改页面
 */
class EditStationBrandActivity : BaseAppCompatActivity() {
    /**
     * Keeps its own copy of the selection, so every change to the view model's selection must also
     * reach the adapter, or the list and the submit button fall out of step.
     */
    private val adapter: StationBrandAdapter by lazy { StationBrandAdapter() }
    private lateinit var mViewBind: ActivityEditStationBrandBinding
    private lateinit var viewModel: StationBrandViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(StationBrandViewModel::class.java)
        mViewBind = ActivityEditStationBrandBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        // With no intent or no extra this yields false, so the page opens in submit mode.
        viewModel.setIsModifyMode(intent?.getBooleanExtra(EXTRA_TYPE, false))
        // This must run before initView, because initView hands the current selection to the
        // adapter.
        viewModel.updateCurrentSelectedBrand(intent?.getStringArrayListExtra(EXTRA_DATA))
        initView()
        initListener()
        registerObservers()
    }

    private fun initView() {
        mViewBind.topBar.setTitle("到站寄快递品牌")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The whole TextView is clickable, not just the blue span, and it leads to the same setup
        // screen as the add button.
        mViewBind.tvTip.text = SpannableStringBuilder()
            .append("如需选择其他快递品牌，请先")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "设置电子面单"))
         .append(">>")
        mViewBind.rvBrand.layoutManager = LinearLayoutManager(this)
        adapter.updateCurrentSelectedBrand(viewModel.currentSelectedBrandValue())
        mViewBind.rvBrand.adapter = adapter
        mViewBind.btSubmit.setChangeAlphaWhenPress(true)
        // The label is read once here, so it depends on the modify flag having been set in
        // onCreate first.
        mViewBind.btSubmit.text = if (viewModel.isModifyMode) "申请修改" else "提交"
        mViewBind.btAdd.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        mViewBind.stationStatusView.setOnRetryClickListener { viewModel.getBrandList() }
        // The gray flag decides which setup screen opens; the add button repeats the same choice.
        mViewBind.tvTip.setOnClickListener { if (LoginData.getMktGrayFlag().checkElecGrayFlag()) startActivity(EleBillManageActivity.newIntent(this)) else startActivity(ExpressBrandManageActivity.newIntent(this)) }
        // Copies the adapter's selection into the view model, which lets the selection observer
        // enable or disable submit.
        adapter.setOnItemClickedListener { viewModel.updateCurrentSelectedBrand(adapter.selectedBrand) }
        mViewBind.btSubmit.setOnClickListener {
            val result = viewModel.getSelectedBrandResult()
            // A null or empty result means the chosen brands are no longer available. Clearing the
            // selection to an empty list then disables submit through the selection observer.
            if (!result.isNullOrEmpty()) {
                toast(if (viewModel.isModifyMode) "修改成功" else "提交成功")
                setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT_DATA, result.toJson()))
                onBackPressedDispatcher.onBackPressed()
            } else {
                toast("当前选中品牌已失效/已删除，请重新选择")
                viewModel.updateCurrentSelectedBrand(arrayListOf())
            }
        }
        mViewBind.btAdd.setOnClickListener { if (LoginData.getMktGrayFlag().checkElecGrayFlag()) startActivity(EleBillManageActivity.newIntent(this)) else startActivity(ExpressBrandManageActivity.newIntent(this)) }
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        // RUNNING and FAILED hide both buttons. Any other status repeats the brand list observer's
        // empty-or-content choice, using the list's current value.
        viewModel.eventLoadStatus.observe(this, EventObserver {
            when (it) {
                Status.RUNNING -> {
                    mViewBind.stationStatusView.showLoading()
                    mViewBind.btSubmit.gone()
                    mViewBind.btAdd.gone()
                }

                Status.FAILED -> {
                    mViewBind.stationStatusView.showError()
                    mViewBind.btSubmit.gone()
                    mViewBind.btAdd.gone()
                }

                else -> {
                    if (viewModel.brandInfo.value.isNullOrEmpty()) {
                        mViewBind.stationStatusView.showEmpty()
                        mViewBind.stationStatusView.getEmptyView().findViewById<TextView>(R.id.empty_view_tv_text).text = "暂无已有电子面单的快递品牌，先去设置吧"
                        mViewBind.btSubmit.gone()
                        mViewBind.btAdd.visible()
                    } else {
                        mViewBind.stationStatusView.showContent()
                        mViewBind.btSubmit.visible()
                        mViewBind.btAdd.gone()
                    }
                }
            }
        })
        viewModel.brandInfo.observe(this, NoNullObserver {
            if (it.isNullOrEmpty()) {
                mViewBind.stationStatusView.showEmpty()
                mViewBind.stationStatusView.getEmptyView().findViewById<TextView>(R.id.empty_view_tv_text).text = "暂无已有电子面单的快递品牌，先去设置吧"
                mViewBind.btSubmit.gone()
                mViewBind.btAdd.visible()
            } else {
                // This covers pages opened through newIntent with its default null data. The
                // selection becomes an empty list in both the view model and the adapter, so the
                // selection observer fires and submit starts disabled.
                if (viewModel.currentSelectedBrandValue() == null) {
                    val data = arrayListOf<String>()
                    viewModel.updateCurrentSelectedBrand(data)
                    adapter.updateCurrentSelectedBrand(data)
                }
                mViewBind.stationStatusView.showContent()
                mViewBind.btSubmit.visible()
                mViewBind.btAdd.gone()
            }
            // The adapter is refilled in both branches, so an empty result also clears rows shown
            // earlier.
            adapter.replaceData(it)
        })
        viewModel.currentSelectedBrand.observe(this, NoNullObserver {
            //切换按钮状态
            val bgDrawable = mViewBind.btSubmit.background as QMUIRoundButtonDrawable
            // Grey with the button disabled for no selection; orange and enabled once at least one
            // brand is chosen.
            if (it.isNullOrEmpty()) {
                mViewBind.btSubmit.isEnabled = false
                bgDrawable.setBgData(color(R.color.grey_bebebe).toStateList())
            } else {
                mViewBind.btSubmit.isEnabled = true
                bgDrawable.setBgData(color(R.color.orange_ff7f02).toStateList())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list after the user returns from either setup screen.
        viewModel.getBrandList()
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_RESULT_DATA = "extra_result_data"
        /**
         * The selected brands come back under EXTRA_RESULT_DATA; callers must read that key from
         * the result intent.
         */
        fun newIntent(context: Context, data: ArrayList<String>? = null, isModify: Boolean = false) = Intent(context, EditStationBrandActivity::class.java)
            .putExtra(EXTRA_DATA, data)
            .putExtra(EXTRA_TYPE, isModify)
    }
}
