package com.eltara.courier.receive.order

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.databinding.BatchPlaceOrderFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.eltara.mine.vip.dialog.VipMemberDialog

class BatchPlaceOrderFragment : Fragment() {
    private var currentExpressBrand: MarketCompanyEntity? = null
    private var currentEditSender: AddressBook? = null
    private var certificationInfo: CheckCertificationInfo? = null
    private var certificationName: String? = null
    private var certificationCode: String? = null
    private var activeCloseTip: Boolean? = false
    private lateinit var viewModel: BatchPlaceOrderViewModel
    private lateinit var binding: BatchPlaceOrderFragmentBinding
    private lateinit var mAdapter: BatchDealReceiverAdapter
    private lateinit var ivExpress: ImageView
    private lateinit var tvExpress: TextView
    private lateinit var tvCertification: TextView // 实名认证
    private lateinit var tvTip: TextView
    private lateinit var llTip: LinearLayout


    private fun initObserver() {
        viewModel.getPlaceOrderCacheEvent.observe(
            viewLifecycleOwner,
            EventObserver { (status, info) ->
                when (status) {
                    Status.SUCCESS -> {
                        info?.run {
                            currentEditSender = resolveSenderOnEnter(this.sender)
                            dealSendInfo(currentEditSender)
                            if (this.receivers?.isNotEmpty() == true) {
                                mAdapter.replaceData(
                                    this.receivers
                                        ?: arrayListOf(PlaceOrderReceiverInfo())
                                )
                            }
                            // 恢复的第一个收件人有地址时才需要查询可达
                            if (this.receivers?.isEmpty() != true && this.receivers?.get(0)?.addressBook?.hasValue() == true) {
                                // 缓存不超过1天且有可达结果时直接使用，否则重新查询可达
                                if ((this.lastCacheDate?.parse("yyyy-MM-dd")?.time
                                        ?: 0L) + 24 * 60 * 60 * 1000 > System.currentTimeMillis() && !this.reachableList.isNullOrEmpty()
                                ) {
                                    // lastCacheDate is parsed at day precision, so the cache
                                    // counts as fresh until 24 hours after midnight of that date.
                                    // A null date falls back to 0 and always counts as stale.
                                    // Fresh cached results are applied in replace mode, and no
                                    // query is sent.
                                    mAdapter.updateReachableList(this.reachableList ?: HashMap(), true)
                                } else {
                                    viewModel.checkOrdersReachable(
                                        currentExpressBrand,
                                        currentEditSender,
                                        this.receivers ?: emptyList(),
                                        true
                                    )
                                }
                            }
                        } ?: let {
                            // With no cached info, the sender is still resolved, so the page opens
                            // with a default sender as on a fresh entry.
                            currentEditSender = resolveSenderOnEnter(null)
                            dealSendInfo(currentEditSender)
                        }
                        if (binding.batchPlaceOrderList.layoutManager != null) {
                            // Scrolls to the last adapter position, which counts headers and
                            // footers. For example, 1 header, 3 receivers and 1 footer give
                            // position 4.
                            binding.batchPlaceOrderList.layoutManager!!.scrollToPosition(
                                mAdapter.headerLayoutCount + mAdapter.data.size + mAdapter.footerLayoutCount - 1
                            )
                        }
                        binding.batchPlaceStatusView.showContent()
                        updateConfirmContent()
                    }
                    Status.RUNNING -> {
                        binding.batchPlaceStatusView.showLoading()
                    }
                    Status.FAILED -> {
                        // Loading the cache failed, but the page still falls back to the default
                        // sender and shows content rather than staying on loading.
                        currentEditSender = resolveSenderOnEnter(null)
                        dealSendInfo(currentEditSender)
                        binding.batchPlaceStatusView.showContent()
                    }
                    else -> {
                    }
                }
            })
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    // A null message shows the progress dialog with empty text.
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
            }
        })
        viewModel.chooseExpressBrandEvent.observe(viewLifecycleOwner, EventObserver {
            if (it != null) {
                val isEmpty = TextUtils.isEmpty(currentExpressBrand?.com)
                val notEquals = !TextUtils.equals(currentExpressBrand?.com, it.com)
                // This is true only when a brand was already chosen and the new one differs. The
                // first pick keeps the volume and weight the user entered. It must be computed
                // before currentExpressBrand is overwritten below.
                val changeBrand = !isEmpty && notEquals
                currentExpressBrand = it
                mAdapter.setCurrentExpressBrand(currentExpressBrand?.com ?: "")
                viewModel.checkBrandService(it)
                ivExpress.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(currentExpressBrand?.logo)
                    .error(R.drawable.unknown_company)
                    .transform(GlideCircleTransform())
                    .into(ivExpress)
                tvExpress.text = "${currentExpressBrand?.name} >"
                // The chosen brand is stored as JSON under this key so it can be restored the next
                // time the page opens.
                UserPref.putString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", Gson().toJson(currentExpressBrand))
                if (changeBrand) {
                    clearVolumeWeightOnBrandChanged()
                }
                // Reachability depends on the brand, so every receiver is rechecked against the
                // new brand. The true flag makes the result replace the old list rather than
                // insert into it.
                viewModel.checkOrdersReachable(
                    currentExpressBrand,
                    currentEditSender,
                    mAdapter.data,
                    true
                )
            } else {
                // A null brand resets the brand display and turns off multi-package support.
                ivExpress.visibility = View.GONE
                tvExpress.text = "请选择 >"
                mAdapter.setCurrentExpressBrand("")
                viewModel.setBrandSupportMultiPkg(false)
            }
        })
        viewModel.checkCertificationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                certificationInfo = it.second
                certificationName = certificationInfo?.realName
                certificationCode = certificationInfo?.cardno
                // A non-null result means the user is certified. The dispatch tip is hidden in
                // that case, and otherwise the certification tip is shown.
                if (it.second != null) {
                    tvCertification.text =
                        Html.fromHtml("<font color='#317EE7'>已认证 ></font>")
                    hideDispatchTip()
                } else {
                    tvCertification.text =
                        Html.fromHtml("<font color='#FF7F02'>未认证 ></font>")
                    showCertificationTip()
                }
            })
        viewModel.eventSubmitUserAuth.observe(viewLifecycleOwner, EventObserver {
            certificationName = it.first
            certificationCode = it.second
            // A new instance is built instead of editing the previous object in place. The earlier
            // contact, address and card fields are carried over, and only the name, card number
            // and card type are replaced.
            certificationInfo = if (certificationInfo == null) {
                CheckCertificationInfo()
            } else {
                CheckCertificationInfo(
                    certificationInfo?.sendmobile,
                    certificationInfo?.realName,
                    certificationInfo?.cardno,
                    certificationInfo?.address,
                    certificationInfo?.cardType
                )
            }
            certificationInfo?.realName = certificationName
            certificationInfo?.cardno = certificationCode
            certificationInfo?.cardType = it.third
            // After an authentication submit, the label switches straight to certified without
            // asking the server again.
            tvCertification.text = Html.fromHtml("<font color='#317EE7'>已认证 ></font>")
        })
        // 获取到可达结果集，根据第一个参数决定替换还是插入
        viewModel.updateReachableEvent.observe(viewLifecycleOwner, EventObserver {
            if (it.first) {
                mAdapter.updateReachableList(it.second, true)
            } else {
                mAdapter.insertReachableList(it.second, true)
            }
        })

        viewModel.eventPlaintextCertification.observe(
            viewLifecycleOwner,
            EventObserver { certification ->
                certification?.run {
                    certificationInfo = certification
                    certificationName = certificationInfo?.realName
                    certificationCode = certificationInfo?.cardno
                }
            })


        // 下单成功
        viewModel.batchPlaceOrderEvent.observe(viewLifecycleOwner, EventObserver {
            // Only success is handled here. The print dialog gets the result before the current
            // order data and reachability results are cleared.
            if (it.first) {
                toast("批量下单成功")
                showEnsurePrintDialog(it.second)
                clearCurrentOrderData()
                mAdapter.clearReachableList()
                updateConfirmContent()
            }
        })
        viewModel.finishActivityEvent.observe(viewLifecycleOwner, EventObserver {
            dealActivityFinish()
        })

        viewModel.adConfigLiveData.observe(viewLifecycleOwner, Observer {

            bindFooterAd(it)
            //广告  确定提交后的广告弹窗
            bindSuccessDialogAd(it)
        })


        // 缓存保存后关闭页面
        viewModel.savePlaceOrderCacheEvent.observe(viewLifecycleOwner, EventObserver { (_, _) ->
            activity?.finish()
        })

        // 顶部提示
        viewModel.showTopTip.observe(viewLifecycleOwner, EventObserver {
            // The tip stays hidden once the user has closed it, when the notice is empty, or when
            // bigCust is explicitly false. If bigCust is null and there is a notice, the tip is
            // shown.
            if (activeCloseTip!! || TextUtils.isEmpty(it?.notice) || it?.bigCust == false ) {
                llTip.gone()
            } else {
                llTip.visible()
                tvTip.text=Html.fromHtml("${it?.notice}")
            }

        })

        viewModel.eventShowVipDialog.observe(viewLifecycleOwner,EventObserver{ ui ->
            VipMemberDialog().apply {
                setAbilityTip(ui.second)
                setFeatureKey(ui.first)
            }.show(childFragmentManager,null)
        })
    }
}
