package com.eltara.courier.receive.order

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.BatchPlaceOrderFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.vo.ActivityAdConfigData
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderResponseInfo
import com.eltara.widget.PrintSuccessDialog
import com.eltara.widget.dialog.MineYesOrNotDialog

class BatchPlaceOrderFragment : Fragment() {

    companion object {
        fun newInstance(): BatchPlaceOrderFragment = BatchPlaceOrderFragment()
    }

    private lateinit var viewModel: BatchPlaceOrderViewModel
    private lateinit var binding: BatchPlaceOrderFragmentBinding
    private lateinit var mAdapter: BatchDealReceiverAdapter

    private var footerAdView: ImageView? = null

    private var currentEditPosition = 0
    private var currentEditReceiver: PlaceOrderReceiverInfo? = null
    private var currentEditGoodInfo: GoodInfo? = null
    private var currentEditSender: AddressBook? = null
    private var currentExpressBrand: MarketCompanyEntity? = null

    private var currentCargoBatch = false
    private var currentPayWayBatch = false
    private var currentInsureBatch = false

    private fun dealActivityFinish() {
        // One cache file per courier id.
        val key = LoginData.getInstance().loginData.courierId + ".dat"
        // Shallow copy: the list is new but the receiver objects are shared with the adapter.
        val orders = ArrayList(mAdapter.data)
        viewModel.savePlaceOrderLocalCache(
            "order_cache",
            key,
            currentEditSender,
            orders,
            mAdapter.reachableListData
        )
    }

    private fun showConfirmDialog() {
        MineYesOrNotDialog(context).apply {
            setDialogTitleSize(6)
            setContent("退出将清空已录入的信息\n")
            setContentSize(18)
            setContentGravity(1)
            setLeftButtonText("不退出")
            setRightButtonText("继续退出")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun onLeftButtonClick(id: Int) {
                    dismiss()
                }

                override fun onRightButtonClick(id: Int) {
                    dismiss()
                    // The entered orders are cached before the activity is finished.
                    dealActivityFinish()
                    requireActivity().finish()
                }
            })
        }.show()
    }

    private fun clearVolumeWeightOnBrandChanged() {
        var changed = false
        mAdapter.data.forEach { receiver ->
            val goodInfo = receiver.goodInfo ?: return@forEach
            // Only goods with all three dimensions set are reset; weight-only entries keep their
            // weight.
            if (!hasVolumeDimensions(goodInfo)) return@forEach
            goodInfo.volumeLength = null
            goodInfo.volumeWidth = null
            goodInfo.volumeHeight = null
            goodInfo.weight = 0.5
            goodInfo.freight = ""
            changed = true
        }
        // This may be the same object a row holds after dealGoodInfo; if so it was already cleared
        // above and the check finds no dimensions.
        currentEditGoodInfo?.let { goodInfo ->
            if (hasVolumeDimensions(goodInfo)) {
                goodInfo.volumeLength = null
                goodInfo.volumeWidth = null
                goodInfo.volumeHeight = null
                goodInfo.weight = 0.5
                goodInfo.freight = ""
                changed = true
            }
        }
        // Skips a full refresh when no goods had dimensions.
        if (changed) {
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun hasVolumeDimensions(goodInfo: GoodInfo): Boolean {
        // A null or zero dimension counts as absent; all three must be positive.
        return (goodInfo.volumeLength ?: 0.0) > 0.0
                && (goodInfo.volumeWidth ?: 0.0) > 0.0
                && (goodInfo.volumeHeight ?: 0.0) > 0.0
    }

    private fun showGoodInfoDialog(position: Int, data: PlaceOrderReceiverInfo) {
        // Stored as an adapter position, so header rows are added; for example, row 2 with one
        // header is notified at 3.
        currentEditPosition = position + mAdapter.headerLayoutCount
        currentEditReceiver = data
        GoodInfoConfirmDialog().goodInfo(currentEditReceiver?.goodInfo)
            .setOnInfoConfirmCallback { goodInfo -> dealGoodInfo(goodInfo) }
            .setPriceQueryParams(
                currentExpressBrand?.com.orEmpty(),
                data.addressBook?.xzqName.orEmpty().replace(",", ""),
                currentExpressBrand?.serviceType.orEmpty()
            )
            .setSupportMultiPkg(viewModel.brandSupportMultiPkg)
            .show(childFragmentManager, null)
    }

    private fun showEnsurePrintDialog(expIds: List<PlaceOrderResponseInfo>) {
        val adConfig = viewModel.adConfigLiveData.value
        // The banner is passed only when the ad should show, otherwise null.
        val popUpUrl = adConfig?.bannerUrl?.takeIf { adConfig.shouldShowAd() }
        PlaceOrderSuccessDialog.show(
            childFragmentManager,
            expIds.size,
            popUpUrl,
            null
        ) {
            showPrintDialog(expIds)
        }
    }

    private fun bindFooterAd(adConfig: ActivityAdConfigData?) {
        val footerAd = footerAdView ?: return
        val showAd = adConfig?.shouldShowAd() == true
        val imageUrl = adConfig?.picUrl
        // Hidden when the ad is off or has no picture URL.
        if (!showAd || imageUrl.isNullOrEmpty()) {
            footerAd.gone()
            return
        }
        footerAd.visible()
        footerAd.load(imageUrl, defaultDrawable = R.drawable.bg_act_init)
    }

    private fun bindSuccessDialogAd(adConfig: ActivityAdConfigData?) {
        // Nothing to update when the success dialog is not showing.
        val dialog = PlaceOrderSuccessDialog.find(childFragmentManager) ?: return
        val bannerUrl = adConfig?.bannerUrl?.takeIf { adConfig.shouldShowAd() }
        dialog.updateAd(bannerUrl)
    }

    private fun clearCurrentOrderData() {
        currentEditGoodInfo = null
        currentEditReceiver = null
        // One blank receiver is kept so the list is never empty after clearing.
        mAdapter.replaceData(arrayListOf(PlaceOrderReceiverInfo()))
        mAdapter.notifyDataSetChanged()
    }

    private fun showPrintDialog(expIds: List<PlaceOrderResponseInfo>) {
        getOrderPrintHelper().getBtPrintProtocol(true) { protocol ->
            val ids = expIds.mapNotNull { it.expId }
            getOrderPrintHelper().print(protocol, ids) { onPrintComplete(ids) }
        }
    }

    fun onPrintComplete(expIds: List<String>) {
        // Dialogs are only shown while the fragment is at least STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // Only a single printed order gets the success dialog; batches show nothing.
        when (expIds.size) {
            1 -> {
                if (!PrintSuccessDialog.checkIsNeedShowDialog()) return
                PrintSuccessDialog.newInstance(expIds[0]).show(childFragmentManager, null)
            }
        }
    }

    private fun dealGoodInfo(goodInfo: GoodInfo) {
        currentEditGoodInfo = goodInfo
        currentEditReceiver?.goodInfo = goodInfo
        mAdapter.notifyItemChanged(currentEditPosition)
        // Reset after the row refresh so a later confirm with no edit in progress has no valid
        // position.
        currentEditPosition = -1
        currentEditReceiver = null
        // Runs the batch copy whenever any batch flag changed or is still on, so switching a flag
        // off also reaches every row and clears its flag there.
        if (currentCargoBatch != goodInfo.cargoBatch || goodInfo.cargoBatch || currentPayWayBatch != goodInfo.payWayBatch || goodInfo.payWayBatch || currentInsureBatch != goodInfo.insureBatch || goodInfo.insureBatch) {
            currentCargoBatch = goodInfo.cargoBatch
            currentPayWayBatch = goodInfo.payWayBatch
            currentInsureBatch = goodInfo.insureBatch
            dealBatchModify(goodInfo)
        }
        updateConfirmContent()
    }

    private fun updateConfirmContent() {
        // The count is shown only when nonzero, for example "点我下单 (3)".
        binding.batchPlaceOrderConfirm.text = if (viewModel.getRealOrderSize(mAdapter.data) == 0) {
            "点我下单"
        } else {
            "点我下单 (" + viewModel.getRealOrderSize(mAdapter.data) + ")"
        }
    }

    private fun dealBatchModify(goodInfo: GoodInfo) {
        for (data in mAdapter.data) {
            // Rows that never had goods info get the same defaults used elsewhere (0.5 weight,
            // empty freight) before batch values are copied, so every row ends with a goodInfo.
            if (data.goodInfo == null) {
                data.goodInfo = GoodInfo(
                    "生活用品",
                    false,
                    "寄付",
                    false,
                    null,
                    false,
                    "",
                    "",
                    "",
                    weight = 0.5,
                    freight = ""
                )
            }
            if (goodInfo.cargoBatch) {
                data.goodInfo?.cargo = goodInfo.cargo
            }
            if (goodInfo.payWayBatch) {
                data.goodInfo?.payWay = goodInfo.payWay
                data.goodInfo?.companyName = goodInfo.companyName
                data.goodInfo?.department = goodInfo.department
                data.goodInfo?.payAccount = goodInfo.payAccount
            }
            if (goodInfo.insureBatch) {
                data.goodInfo?.insureFee = goodInfo.insureFee
            }
            // Flags are written to every row even when false, so all rows share the last confirmed
            // batch state.
            data.goodInfo?.cargoBatch = goodInfo.cargoBatch
            data.goodInfo?.payWayBatch = goodInfo.payWayBatch
            data.goodInfo?.insureBatch = goodInfo.insureBatch
        }
        mAdapter.notifyDataSetChanged()
    }
}
