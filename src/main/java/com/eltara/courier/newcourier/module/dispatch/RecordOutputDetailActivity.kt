/*
 * Shows the detail of one outbound pickup record: the order passed in the intent fills the screen
 * at once, and a fresh copy is then loaded from DispatchRepository and drawn again. The request
 * runs on the io scheduler, and its callbacks run on the main thread. Its subscription is kept in
 * allTasks so that onDestroy cancels it. Because populateOrderInfo can run twice, each branch in
 * it sets views visible or gone and binds click listeners again.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.PicShowPage
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.manager.HttpConnectCache
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.DispatchRecordOutputDetailActivityBinding
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 取件记录 出库详情
 */
class RecordOutputDetailActivity:BaseViewBindingActivity<DispatchRecordOutputDetailActivityBinding>(){

    companion object{
        /**
         * The extra key must match the one read in onCreate, and DeliveryOrder must be
         * Serializable because it is read back with getSerializableExtra.
         */
        fun newIntent(context: Context?, data:DeliveryOrder):Intent{
            val i = Intent(context,RecordOutputDetailActivity::class.java)
            i.putExtra("extra_data",data)
            return i
        }
    }
    /**
     * Created lazily, on the first showLoading call after the activity exists.
     */
    private val progressHelper:ProgressHelper by lazy {
         ProgressHelper(this)
    }

    /**
     * Holds every network subscription so that onDestroy can cancel them and no callback reaches
     * the views after the activity is gone.
     */
    private val allTasks = CompositeSubscription()
    private lateinit var deliveryOrder: DeliveryOrder

    override fun createViewBinding(): DispatchRecordOutputDetailActivityBinding {
        return DispatchRecordOutputDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

     // The extra must be present, because the cast has no fallback.
     deliveryOrder= (intent.getSerializableExtra("extra_data") as DeliveryOrder)
        // Intent data is drawn first so the screen is not empty while the detail request runs.
        populateOrderInfo(deliveryOrder)
        fetchOrderDetail(deliveryOrder.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        allTasks.unsubscribe()
    }

    /**
     * Writes every field from the order. It runs again after the fetch, so each view's state and
     * listener is set again rather than assumed.
     */
    private fun populateOrderInfo(order: DeliveryOrder) {
        viewBind.tvCompany.text = order.kuaidiComZH.orDef("暂无")
        viewBind.tvExpressNumber.text = order.kuaidiNum.orDef("暂无")
        viewBind.tvPackageCode.text = order.pickupCode ?: ""
        val mobile = order.recMobile ?: ""
        viewBind.tvMobile.text = mobile.orDef("暂无")
        viewBind.tvInputTime.text = order.inputTime?.format("MM-dd HH:mm")
        viewBind.tvInputor.text = order.inputorName.orDef("———")
        viewBind.tvOutputTime.text = order.lastOptTime?.format("MM-dd HH:mm")
        viewBind.tvOutputor.text = order.outputorName.orDef("———")

        if (TextUtils.isEmpty(order.picUrl)) {
            gone(viewBind.layoutImage)
        } else {
            visible(viewBind.layoutImage)
            // The trailing slash is trimmed from the base before picUrl is appended, so a base
            // ending in "/" plus a picUrl starting with "/" gives one slash between them.
            val url = HttpConnectCache.serverUrl(ApiService.HTTP_BASE_URL_C).trimEnd('/') + order.picUrl
            viewBind.ivImage.load(url)
            viewBind.layoutImage.setOnClickListener {
                toShowPicPage(url)
            }
        }

        val virtualNumFront = order.virtualNumFront ?: ""
        val virtualNumBehind = order.virtualNumBehind ?: ""

        // The masked-number layout is used only when both parts are non-empty. The front part is
        // shown and dialled, and the back part appears as the "转" extension. The tail label uses
        // mobile.takeLast(4), which gives "1234" for an eleven-digit number ending in 1234, and it
        // is hidden when those four characters are "****".
        if (virtualNumFront.isNotEmpty() && virtualNumBehind.isNotEmpty()) {
            // 设置脱敏号码的开始部分
            viewBind.tvMobile.text = virtualNumFront

            viewBind.dispatchRecordTvChange.text = if (virtualNumBehind.isNotEmpty()) "转$virtualNumBehind" else ""
            // 设置手机尾号
            viewBind.dispatchRecordBtEndNumber.text= "手机尾号"+mobile.takeLast(4)

            //手机尾号为****，视为手机号非法，不显示手机尾号文案
            viewBind.dispatchRecordBtEndNumber.setGone(mobile.takeLast(4)!="****")
            visible(viewBind.dispatchRecordTvChange)

            // Dials the masked front number, never the real mobile.
            viewBind.tvMobile.setOnClickListener {
                val number = virtualNumFront
                if (number.isNotEmpty()) {
                    SystemIntent.startCall(this, number)
                }
            }
        } else {
            // 设置普通号码
            viewBind.tvMobile.text = mobile
            // Both masked-number views are hidden here because a previous run of this method may
            // have shown them.
            gone(viewBind.dispatchRecordTvChange)
            gone(viewBind.dispatchRecordBtEndNumber)

            // Dials the plain mobile, and does nothing when it is empty.
            viewBind.tvMobile.setOnClickListener {
                val number = mobile
                if (number.isNotEmpty()) {
                    SystemIntent.startCall(this, number)
                }
            }
        }

        // Null and empty device names both hide the row.
        if (order.outputDevice.isNullOrEmpty()) {
            gone(viewBind.layoutOutputDevice)
        } else {
            visible(viewBind.layoutOutputDevice)
            viewBind.tvOutputDevice.text = order.outputDevice ?: ""
        }

        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Opens the full-screen image with the URL under "pic_source" and uses fade transitions.
     */
    private fun toShowPicPage(url: String) {
        val picShowVIntent: Intent = Intent(this, PicShowPage::class.java)
        picShowVIntent.putExtra("pic_source", url)
        startActivity(picShowVIntent)
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha)
    }


    /**
     * showLoading runs in onStart, before the request is made, and hideLoading runs on both
     * success and error, so the dialog always closes.
     */
    private fun fetchOrderDetail(id: Long) {
        val repo = DispatchRepository.fetchOrderDetail(id)
        val subscription: Subscription =
            repo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<DeliveryOrder?>() {
                    override fun onStart() {
                        super.onStart()
                        showLoading("加载订单详情...")
                    }

                    // A null result keeps the intent data on screen. A non-null result replaces
                    // deliveryOrder and redraws.
                    override fun onSuccess(t: DeliveryOrder?) {
                        hideLoading()
                        t?.run {
                            deliveryOrder = t
                            populateOrderInfo(deliveryOrder)
                        }
                    }

                    // On failure the intent data stays shown, and the message is toasted.
                    override fun onError(msg: String) {
                        hideLoading()
                        toast(msg)
                    }

                })
        allTasks.add(subscription)
    }

    /**
     * 展示loading
     */
    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    /**
     * 隐藏loading
     */
    fun hideLoading() {
        progressHelper.hide()
    }


}
