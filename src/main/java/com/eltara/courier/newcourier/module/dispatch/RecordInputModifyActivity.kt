/*
 * Lets a courier edit one delivery order's carrier, pickup code and recipient mobile, send the
 * change to the server and hand the updated order back to the caller. newIntent packs the order as
 * an extra, onCreate reads it back, and populateOrderInfo fills the views and starts the SMS
 * balance request. The carrier picker's result arrives in onActivityResult and is stored in
 * modifyCompany. modifyOrder compares each edited value with the original order and picks a
 * request with or without the phone number; when SMS is ticked it first checks for a template and
 * a positive balance. Both requests share one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.ApiResultSubscriber
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchRecordInputModifyActivityBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostInnerActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.courier.ui.ExpressListActivity
import com.eltara.widget.dialog.MineYesOrNotDialog
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import com.eltara.courier.newcourier.module.dispatch.template.FLAG_TEMPLATE_ACTION_SELECT

class RecordInputModifyActivity :
    BaseViewBindingActivity<DispatchRecordInputModifyActivityBinding>() {
    /**
     * The original order from the intent; every isXModified check compares against it, and
     * onActivityResult may change its smsType.
     */
    private lateinit var deliveryOrder: DeliveryOrder
    /**
     * Carrier code returned by the picker; while null, isCompanyModified reports no change.
     */
    private var modifyCompany: String? = null
    /**
     * Nothing in this class assigns it, so while it stays null isPickupCodeModified returns false.
     */
    private var modifyPickupCode: String? = null

    /**
     * Holds the balance and save subscriptions so onDestroy can cancel both together.
     */
    private val allTasks = CompositeSubscription()

    /**
     * Starts at Int.MAX_VALUE, so if the balance request fails or has not returned yet, the
     * balance check in modifyOrder lets sending go ahead.
     */
    private var smsRemainCount: Int = Int.MAX_VALUE

    override fun createViewBinding(): DispatchRecordInputModifyActivityBinding {
        return DispatchRecordInputModifyActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing or has another type, so callers should build the
        // intent with newIntent.
        deliveryOrder = intent.getSerializableExtra("extra_data") as DeliveryOrder
        populateOrderInfo(deliveryOrder)
        viewBind.toolbar.getLeftView().setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        allTasks.unsubscribe()
    }

    /**
     * Lazy, so the helper is only built on the first showLoading call, once the activity exists.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * orDef swaps in the placeholder text when the database lookup gives no name.
     */
    private fun getShortNameByComcode(kuaidiCom: String?): String {
        return DBHelper.getShortNameByComcode(this, kuaidiCom).orDef("暂无")
    }

    /**
     * The carrier label uses the stored display name first, then a placeholder when there is no
     * code, then a database lookup of the code; the balance request starts last.
     */
    private fun populateOrderInfo(order: DeliveryOrder) {
        if (!TextUtils.isEmpty(order.kuaidiComZH)) {
            viewBind.tvCompany.text = order.kuaidiComZH
        } else if (TextUtils.isEmpty(order.kuaidiCom)) {
            viewBind.tvCompany.text = "暂无"
        } else {
            viewBind.tvCompany.text = getShortNameByComcode(order.kuaidiCom)
        }
        viewBind.tvExpressNumber.text = order.kuaidiNum.orDef("暂无")
        viewBind.tvPackageCode.text = order.pickupCode ?: ""

        val mobile = order.recMobile ?: ""
        viewBind.etMobile.setText(mobile)
        viewBind.etMobile.setSelection(mobile.length)
        viewBind.etMobile.visible()
        // An smsType of 0 shows the send-SMS checkbox; any other value hides it and shows the tip
        // instead.
        if (order.smsType == 0) {
            viewBind.cbSendSms.visible()
            viewBind.tvMobileTip.gone()
        } else {
            viewBind.cbSendSms.gone()
            viewBind.tvMobileTip.visible()
        }
        viewBind.tvCompany.setOnClickListener {
            // onActivityResult matches request code 100 to read the picked carrier.
            startActivityForResult(Intent(this, ExpressListActivity::class.java), 100)
        }
        viewBind.btnSave.setOnClickListener {
            modifyOrder()
        }
        viewBind.etMobile.clearFocus()

        fetchSmsCount()
    }

    /**
     * Null and empty original codes both count as "", so a picked "" against a null original is
     * not a change.
     */
    private fun isCompanyModified(): Boolean {
        modifyCompany ?: return false
        return modifyCompany != (deliveryOrder.kuaidiCom ?: "")
    }

    private fun isPickupCodeModified(): Boolean {
        modifyPickupCode ?: return false
        return modifyPickupCode != (deliveryOrder.pickupCode ?: "")
    }

    /**
     * Always compares, using trimmed text; a field of " 13800000000 " against an original
     * "13800000000" counts as unchanged.
     */
    private fun isMobileModified(): Boolean {
        return getMobile() != (deliveryOrder.recMobile ?: "")
    }

    /**
     * Both back navigation and the save button decide from this check.
     */
    private fun hasModified(): Boolean {
        return isMobileModified() || isPickupCodeModified() || isCompanyModified()
    }

    override fun onBackPressed() {
        if (hasModified()) {
            showAlertDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The left button drops the edits and finishes; the right button runs modifyOrder, which can
     * still stop on validation and keep the screen open.
     */
    private fun showAlertDialog() {
        this.showAlert("提示",
            "订单信息已修改,是否保存",
            "不保存",
            {
                finish()
            },
            "保存",
            {
                modifyOrder()
            })
    }

    /**
     * Errors are ignored, so smsRemainCount keeps its previous value.
     */
    private fun fetchSmsCount() {
        allTasks.add(DispatchRepository.getSmsCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ApiResultSubscriber<SmsLeftRes>() {
                override fun onSuccess(t: SmsLeftRes) {
                    smsRemainCount = t.remainCount
                }

                override fun onError(msg: String) {

                }
            }))
    }

    private fun getMobile(): String {
        return viewBind.etMobile.text.toString().trim()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 100) {
            data ?: return
            // Stored even when it equals the original code; isCompanyModified then returns false.
            modifyCompany = data.getStringExtra("number")
            // Picking the same carrier again leaves the label, mobile and SMS views untouched.
            if (modifyCompany == deliveryOrder.kuaidiCom) return
            viewBind.tvCompany.text = getShortNameByComcode(modifyCompany)

            // When orderType is above 1, a new carrier clears the mobile and sets smsType to 0 on
            // the in-memory order. If the original had a number, the cleared field now counts as a
            // change, so a save asks for a valid number.
            if (deliveryOrder.orderType > 1) {
                viewBind.etMobile.setText("")
                deliveryOrder.smsType = 0
                viewBind.cbSendSms.visible()
                viewBind.tvMobileTip.gone()
            }
        }
    }

    /**
     * Both branches send the original value for any unchanged field. With sendSms 0 and
     * templatesId -1 unless SMS is ticked, the phone-less request only runs when the mobile is
     * unchanged and the box is unticked.
     */
    private fun modifyOrder() {
        if (!hasModified()) {
            toast("订单信息未修改,不需要保存")
            return
        }
        val beforeKuaidiCom = deliveryOrder.kuaidiCom ?: ""
        val beforeMobile = deliveryOrder.recMobile ?: ""
        val beforePickupCode = deliveryOrder.pickupCode ?: ""

        var afterCompany: String?
        var afterMobile: String?
        var afterPickupCode: String?
        var sendSms = 0
        var orderId: Long = deliveryOrder.id

        var templatesId: Long = -1

        var observable: Observable<ApiDataResult<DeliveryOrder>>
        // Ticking the SMS box forces the phone branch even when the mobile is unchanged, so the
        // number must still pass isMobile.
        if (!isMobileModified() && !viewBind.cbSendSms.isChecked) {
            afterCompany = if (isCompanyModified()) modifyCompany else beforeKuaidiCom
            afterPickupCode = if (isPickupCodeModified()) modifyPickupCode else beforePickupCode

            observable = DispatchRepository.modOrderWithoutPhone(orderId,
                afterCompany,
                afterPickupCode,
                sendSms,
                templatesId)
        } else {
            if (!getMobile().isMobile()) {
                toast("请输入正确的手机号码")
                return
            }
            if (viewBind.cbSendSms.isChecked) {
                sendSms = 1
                // An smsType of 0 uses the inner template setting; every other value uses the
                // outer one.
                val template = if (deliveryOrder.smsType == 0) {
                    DispatchConfig.getPostInnerTemplate()
                } else {
                    DispatchConfig.getPostOuterTemplate()
                }
                // With no template saved, it opens the matching template screen in select mode
                // with this order's id and aborts, so the user has to tap save again afterwards.
                if (template == null) {
                    toast("请先选择短信模板")
                    val smsType = deliveryOrder.smsType == 0
                    val bundle = Bundle()
                    bundle.putLongArray("ids", longArrayOf(deliveryOrder.id))
                    val intent = if (smsType) {
                        TemplatePostInnerActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT, bundle)
                    } else {
                        TemplatePostOuterActivity.newIntent(this, FLAG_TEMPLATE_ACTION_SELECT, bundle)
                    }
                    startActivity(intent)
                    return
                }
                // A balance of 0 or less shows the top-up dialog instead of saving; a real count
                // is only known once fetchSmsCount has succeeded.
                if (smsRemainCount <= 0) {
                    showSmsNoEnoughDialog()
                    return
                }
                templatesId = template.id
            }
            afterMobile = getMobile()
            afterCompany = if (isCompanyModified()) modifyCompany else beforeKuaidiCom
            afterPickupCode = if (isPickupCodeModified()) modifyPickupCode else beforePickupCode

            observable = DispatchRepository.modOrder(orderId,
                afterCompany,
                afterMobile,
                afterPickupCode,
                sendSms,
                templatesId)
        }
        // Runs the request on the io scheduler and delivers to the main thread; loading is shown
        // in onStart and hidden on both success and error.
        allTasks.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<DeliveryOrder>() {
                    override fun onStart() {
                        super.onStart()
                        showLoading("订单修改中...")
                    }

                    // If the body is null, only the loading is hidden and the screen stays open
                    // without feedback.
                    override fun onSuccess(t: DeliveryOrder?) {
                        hideLoading()
                        t?.apply {
                            toast("修改成功")
                            // Fills in the display name from the local lookup when the server
                            // returned none, so the caller can show a carrier label.
                            if (TextUtils.isEmpty(kuaidiComZH)) {
                                kuaidiComZH = getShortNameByComcode(kuaidiCom)
                            } else {
                                kuaidiComZH = kuaidiComZH
                            }
                            val intent = Intent()
                            // The caller reads the updated order from "extra_result_data" along
                            // with RESULT_OK.
                            intent.putExtra("extra_result_data", this)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }

                    override fun onError(msg: String) {
                        hideLoading()
                        toast(msg)
                    }
                }))
    }

    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    fun hideLoading() {
        progressHelper.hide()
    }

    /**
     * The right button opens the message container screen for topping up; the left button's
     * handler does nothing.
     */
    private fun showSmsNoEnoughDialog() {
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle("短信余额不足,请先去充值")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("现在去充值")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                startActivity(ActivityMessageContainer.newIntent(this@RecordInputModifyActivity))
            }

            override fun leftButtonClick() {

            }
        })
        dialog.show()
    }

    companion object {
        /**
         * Stores the order under the same key that onCreate reads and casts.
         */
        fun newIntent(context: Context, data: DeliveryOrder): Intent {
            return Intent(context, RecordInputModifyActivity::class.java).apply {
                putExtra("extra_data", data)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
