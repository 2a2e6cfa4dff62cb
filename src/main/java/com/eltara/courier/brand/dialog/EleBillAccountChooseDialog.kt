/*
 * Bottom-sheet dialog fragment that lists electronic waybill accounts and reports the one the user
 * taps. The builder setters store the subtitle, its help text, the account list and the
 * chosen-account callback. onViewCreated reads these values once to build the list, size it, show
 * the subtitle and load the banner, so the setters must run before the view is created. A tap
 * either goes straight to the callback and closes the dialog, or, when the new VIP flag is on,
 * first checks the MULTIELEC ability.
 */
package com.eltara.courier.brand.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.brand.adapter.EleBillAccountChooseAdapter
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.databinding.DialogChooseElecAccountBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.helper.VipHelper

/**
 * 选择电子面单账号的弹窗
 */
class EleBillAccountChooseDialog : BottomVBDialogFragment<DialogChooseElecAccountBinding>() {
    private lateinit var mAdapter: EleBillAccountChooseAdapter
    /**
     * Filled by setCurrentSelectedExpress and read only in initData, so changing it after the view
     * exists does not refresh the adapter.
     */
    private val accountOptional : ArrayList<EleBillAccountSimpleData> by lazy { ArrayList() }
    /**
     * Invoked with a safe call, so with no listener a tap still dismisses the dialog but reports
     * nothing.
     */
    private var mOnAccountChosenListener : ((EleBillAccountSimpleData) -> Void?)? = null
    /**
     * Defaults to empty, which hides the subtitle view and yields no analytics event.
     */
    private var subTitle : String? = ""
    private var subTitleAlertContent : String? = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChooseElecAccountBinding {
        return DialogChooseElecAccountBinding.inflate(inflater,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    private fun initData() {
        mAdapter = EleBillAccountChooseAdapter()
        viewBind.eleBillAccountList.run {
            layoutManager = LinearLayoutManager(this@EleBillAccountChooseDialog.context,RecyclerView.VERTICAL,false)
            adapter     = mAdapter
        }
        viewBind.eleBillAccountBtCancel.setChangeAlphaWhenPress(true)
        // Must run after the list is set, because the height depends on accountOptional.size.
        dealListHeight()
        mAdapter.submitList(accountOptional,true)
        // The second callback argument is ignored; only the tapped account is used.
        mAdapter.setOnAccountClicked { accountSimpleData, _ ->
            if (LoginData.hasNewVipEnable()) {
                dealAccountClicked(accountSimpleData)
            } else {
                mOnAccountChosenListener?.invoke(accountSimpleData)
                dismissAllowingStateLoss()
            }
        }

        updateSubTitle()

        // The visibility callback mirrors the banner's visibility onto its llBanner container.
        ADBannerHelper("courier_waybill_notice", 1, 1)
            .bind(this,viewBind.bannerView as ConvenientBanner<AD>)
            .setAutoTurningTime(3000)
            .setTypeTextColor(color(R.color.red_ff4d4a))
            .setBannerVisibilityChange {
                viewBind.llBanner.visibility = it
            }
            .startLoad()

    }

    private fun dealAccountClicked(accountData: EleBillAccountSimpleData) {
        val featureKey = "MULTIELEC" // 同品牌
        // Without the ability, the VIP prompt opens as a child dialog and this dialog stays open,
        // so the user can still pick another account.
        if (VipHelper.INSTANCE.hasAbility(featureKey)) {
            mOnAccountChosenListener?.invoke(accountData)
            dismissAllowingStateLoss()
        } else {
            VipMemberDialog()
                .setAbilityTip("使用同品牌多面单")
                .setFeatureKey(featureKey)
                .show(childFragmentManager, null)
        }
    }

    private fun updateSubTitle() {
        viewBind.eleBillAccountSubtitle.run {
            text = subTitle
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.image_help_pressed,
                0
            )
            // The view is set up even when it is hidden; a null or empty subtitle hides it.
            isVisible = !subTitle.isNullOrEmpty()
        }
    }

    private fun initListener() {
        viewBind.eleBillAccountBtCancel.setOnClickListener {
            dismiss()
        }
        viewBind.eleBillAccountSubtitle.setOnClickListener {
            this.context?.showTip2(
                "温馨提示",
                subTitleAlertContent,
                "我知道了"
            )

            // An event is counted only when the subtitle matches one of the known texts.
            getCountEvent()?.let { s ->
                JAnalyticsUtil.countEvent(s)
            }
        }
    }

    /**
     * 根据子标题文案确定统计事件
     */
    private fun getCountEvent():String?{
        // Exact string match: any other subtitle, including null, returns null.
        return when(subTitle){
            "当前仅展示订单绑定的客户，可用的面单" -> "Elec_agreement_customer_help_click"
            "当前仅显示订单绑定的员工，可用的面单" -> "Elec_staff_manager_close_share_help_click"
            else -> null
        }
    }

    fun setSubTitle(subTitle: String?) : EleBillAccountChooseDialog{
        this.subTitle = subTitle
        return this
    }

    fun setSubTitleAlertContent(subTitleAlertContent: String?) : EleBillAccountChooseDialog{
        this.subTitleAlertContent = subTitleAlertContent
        return this
    }

    /**
     *   可选电子面单账号数据
     */
    fun setCurrentSelectedExpress(source : List<EleBillAccountSimpleData>): EleBillAccountChooseDialog {
        // Replaces rather than appends; duplicate entries in source are kept.
        accountOptional.clear()
        accountOptional.addAll(source)
        return this
    }



    private fun dealListHeight() {
        val params = (viewBind.eleBillAccountList?.layoutParams) ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, 9 accounts fix the height at 446dp so the list scrolls inside it, while 8
        // or fewer wrap their content.
        if (accountOptional.size> 8){
            params.height = dip2px(446f)
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        viewBind.eleBillAccountList?.layoutParams = params
    }


    fun setOnAccountChosenListener(listener: (EleBillAccountSimpleData) -> Void?): EleBillAccountChooseDialog {
        this.mOnAccountChosenListener = listener
        return this
    }

    /**
     * These overrides only call super and carry the AopKeep annotation.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
