/*
 * Shows one stored parcel's details and lets the courier sign it out, reject it, or open an edit
 * screen. The order passed in the launch intent is drawn at once, then replaced by a fresh copy
 * from the server. Each server call goes through DispatchRepository as an Rx subscription. Each
 * one shows and hides the progress dialog and is tracked in allTasks. A successful sign-out or
 * reject sets a result for the caller before the screen closes. A reject can first take a photo
 * and upload it, and this path runs through onActivityResult.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.api.ApiResultSubscriber
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.daysDistanceFromNow
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.databinding.DispatchRecordInputDetailActivityBinding
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.dialog.PackageRejectDialog
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.util.CameraCheckUtil
import com.vellarex.baidu.speech.speaking
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.io.File

/**
 * 入库记录-入库明细
 */
class RecordInputDetailActivity : BaseViewBindingActivity<DispatchRecordInputDetailActivityBinding>() {
    /**
     * The two request codes let onActivityResult tell an edit-screen result apart from a camera
     * result.
     */
    companion object {
        private const val REQUEST_TAKE_PHOTO: Int = 100

        private const val REQUEST_MODIFY_ORDER: Int = 200

        /**
         * The "extra_data" key must match the key that onCreate reads. DeliveryOrder is stored as
         * a Serializable extra.
         */
        fun newIntent(context: Context, data: DeliveryOrder): Intent {
            val intent = Intent(context, RecordInputDetailActivity::class.java)
            intent.putExtra("extra_data", data)
            return intent
        }
    }

    /**
     * Starts as the intent copy and is later replaced by the fetched order or the edited order.
     * Every button handler reads it when clicked, so they always use the latest copy.
     */
    private lateinit var deliveryOrder: DeliveryOrder

    /**
     * Set just before the camera is launched and read when the photo result arrives.
     */
    private var mPicFile: File? = null

    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    /**
     * Holds every request subscription so that onDestroy can cancel them all together.
     */
    private var allTasks = CompositeSubscription()


    override fun createViewBinding(): DispatchRecordInputDetailActivityBinding {
        return DispatchRecordInputDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent copy is shown at once so the screen is not blank while fetchOrderDetail at
        // the end of onCreate refreshes it.
        deliveryOrder = intent.getSerializableExtra("extra_data") as DeliveryOrder
        populateOrderInfo(deliveryOrder)
        viewBind.btnReject.setOnDeBounceClickListener {
            showRejectDialog(deliveryOrder.id)
        }
        viewBind.btnComplete.setOnDeBounceClickListener {
            outputPackageByReceive(deliveryOrder.id)
        }
        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }
        viewBind.toolbar.rightView.setOnClickListener {
            // A null inputTime counts as 0 days, so editing is allowed. At 6 days the edit screen
            // opens; at 7 or more a toast blocks it.
            val days = deliveryOrder.inputTime?.daysDistanceFromNow() ?: 0
            if (days >= 7) {
                "入库超过7天不支持修改".toastCenter()
            } else {
                startActivityForResult(
                    RecordInputModifyActivity.newIntent(
                        this,
                        deliveryOrder
                    ), REQUEST_MODIFY_ORDER
                )
            }

        }
        fetchOrderDetail(deliveryOrder.id)
    }

    override fun onDestroy() {
        super.onDestroy()
        allTasks.unsubscribe()
    }

    /**
     * Called from onCreate, after the fetch succeeds, and after an edit result. Each call sets
     * every field again and replaces the tvMobile click listener, so repeated calls do not stack
     * listeners.
     */
    private fun populateOrderInfo(order: DeliveryOrder) {
        with(viewBind) {
            tvCompany.text = order.kuaidiComZH.orDef("暂无")
            tvExpressNumber.text = order.kuaidiNum.orDef("暂无")
            tvPackageCode.text = order.pickupCode ?: ""
            tvMobile.text = order.recMobile.orDef("暂无")
            tvInputTime.text = order.inputTime?.format("MM-dd HH:mm").orDef("———")
            // The inputor name is written only when the field is empty or still shows the dash
            // placeholder. Once a real name is shown, later refreshes keep it even if
            // order.inputorName changes.
            if (!TextUtils.isEmpty(tvInputor.text)) {
                if (tvInputor.text.trim() == "———") {
                    tvInputor.text = order.inputorName.orDef("———")
                }
            } else {
                tvInputor.text = order.inputorName.orDef("———")
            }
            // 根据是否有虚拟号展示不同状态
            val virtualNumFront = order.virtualNumFront ?: ""//手机号前缀
            val virtualNumBehind = order.virtualNumBehind ?: ""//手机号尾号号
            val recMobile: String = order.recMobile ?: ""
            // When a virtual number exists, it replaces the mobile text set a few lines above. The
            // real mobile number then appears only as its last four characters.
            if (virtualNumFront.isNotEmpty()) {
                tvMobile.text = virtualNumFront
                dispatchRecordTvChange.text =
                    if (virtualNumBehind.isNotEmpty()) "转$virtualNumBehind" else ""
                // For example, recMobile "13800001234" gives the label "手机尾号1234". An empty
                // recMobile gives just the prefix.
                dispatchRecordBtEndNumber.text = "手机尾号${recMobile.takeLast(4)}"
                dispatchRecordBtEndNumber.setGone(recMobile.takeLast(4) != "****")
                dispatchRecordTvChange.visible()
                // The dialled number is the local virtualNumFront captured at populate time. The
                // check reads order.virtualNumFront from the same order object.
                tvMobile.setOnClickListener {
                    if (!TextUtils.isEmpty(order.virtualNumFront)) {
                        SystemIntent.startCall(this@RecordInputDetailActivity, virtualNumFront)
                    }
                }
            } else {
                tvMobile.text = recMobile
                dispatchRecordTvChange.gone()
                dispatchRecordBtEndNumber.gone()
                tvMobile.setOnClickListener {
                    if (!TextUtils.isEmpty(recMobile)) {
                        SystemIntent.startCall(this@RecordInputDetailActivity, recMobile)
                    }
                }
            }
        }
    }


    /**
     * Only calls super; the override exists to carry the AopKeep annotation.
     */
    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    //拉取入库记录
    private fun fetchOrderDetail(id: Long) {
        // The request runs on the io scheduler and its callbacks run on the main thread, which is
        // needed because they update views. A null success body leaves the current order and views
        // as they are.
        val task = DispatchRepository.fetchOrderDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<DeliveryOrder>() {
                override fun onStart() {
                    super.onStart()
                    showLoading("加载订单详情...")
                }

                override fun onSuccess(data: DeliveryOrder?) {
                    hideLoading()
                    data?.let {
                        deliveryOrder = it
                        populateOrderInfo(deliveryOrder)
                    }
                }

                override fun onError(msg: String) {
                    hideLoading()
                    msg.toast()
                }
            })
        allTasks.add(task)
    }

    /**
     * The dialog's first callback argument is ignored. The comment is sent to the reject request,
     * and the take flag decides whether a photo follows.
     */
    private fun showRejectDialog(id: Long) {
        val dlg = PackageRejectDialog()
        dlg.setConfirmClickListener { _, comment, take ->
            outputPackageByReject(id, comment, take)
        }
        dlg.show(supportFragmentManager, null)
    }


    /**
     * Result type 0 carries only the order id. The edit path in onActivityResult uses type 1 with
     * the whole order, so the caller switches on "extra_result_type".
     */
    private fun setOutputSuccessResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("extra_result_type", 0)
        returnIntent.putExtra("extra_result_data", deliveryOrder.id)
        setResult(RESULT_OK, returnIntent)
    }

    private fun outputPackageByReceive(id: Long) {
        // The single id is wrapped in a list. A failCount of 0 therefore means this order was
        // signed out. Any other count hides the loading dialog but shows no message and keeps the
        // screen open.
        val task = DispatchRepository.outputOrder("RECEIVE", arrayListOf(id))
            .subscribe(object : ApiResultSubscriber<OutputOrderResult>() {
                override fun onStart() {
                    super.onStart()
                    showLoading("签收出库...")
                }

                override fun onSuccess(data: OutputOrderResult) {
                    hideLoading()
                    if (data.failCount == 0) {
                        "出库成功".toastCenter()
                        "出库成功".speaking()
                        setOutputSuccessResult()
                        finish()
                    }
                }

                override fun onError(msg: String) {
                    hideLoading()
                    msg.toast()
                }
            })

        allTasks.add(task)
    }

    private fun outputPackageByReject(id: Long, comment: String, take: Boolean) {
        // Same flow as sign-out, but with the "REJECTED" type and the courier's comment.
        val task = DispatchRepository.outputOrder("REJECTED", arrayListOf(id), comment)
            .subscribe(object : ApiResultSubscriber<OutputOrderResult>() {
                override fun onStart() {
                    super.onStart()
                    showLoading("退回件出库...")
                }

                override fun onSuccess(data: OutputOrderResult) {
                    hideLoading()
                    if (data.failCount == 0) {
                        "退回件出库成功".toastCenter()
                        "退回件出库成功".speaking()
                        // The result is set before the optional photo. If the camera check fails
                        // or the capture is cancelled, the caller still gets type 0 when the
                        // screen later closes.
                        setOutputSuccessResult()
                        if (take) {
                            takePictureAndUpload()
                        } else {
                            finish()
                        }
                    }
                }

                override fun onError(msg: String) {
                    hideLoading()
                    msg.toast()
                }
            })
        allTasks.add(task)
    }


    private fun takePictureAndUpload() {
        // On failure this returns without calling finish, so the screen stays open after the
        // successful reject.
        if (!CameraCheckUtil.isCameraUseable()) {
            "请先打开摄像机权限".toast()
            return
        }
        // A millisecond timestamp name such as "1234567890123.jpeg" keeps each capture in its own
        // file inside the temp directory.
        val name = System.currentTimeMillis().toString() + ".jpeg"
        mPicFile = File(FileSystem.getTempDir(), name)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        val uri = FileSystem.getUriForFile(mPicFile)
        // From Android N on, the camera app gets read and write access to the content URI only
        // through these grant flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // With EXTRA_OUTPUT set, the camera writes the image to mPicFile and returns no bitmap in
        // data. That is why the photo branch checks the file and ignores the intent.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

        startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored for both request codes. A cancelled photo
        // therefore leaves the screen open.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_MODIFY_ORDER -> {
                // The edited order replaces the current one and sets result type 1. This
                // overwrites any result set earlier on this screen.
                val order = data?.getSerializableExtra("extra_result_data") as DeliveryOrder?
                order?.let {
                    deliveryOrder = it
                    populateOrderInfo(deliveryOrder)
                    val intent = Intent().putExtra("extra_result_type", 1)
                    setResult(RESULT_OK, intent.putExtra("extra_result_data", deliveryOrder))
                }
            }
            REQUEST_TAKE_PHOTO -> {
                // A null mPicFile or a file the camera never wrote ends the flow with no message.
                val pic = mPicFile ?: return
                if (!pic.exists()) {
                    return
                }
                // When the id is -1, no upload is made and the screen stays open.
                if (deliveryOrder.id != -1L) {
                    sendOrderPic(deliveryOrder.id, pic.absolutePath)
                }
            }
        }
    }

    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    fun hideLoading() {
        progressHelper.hide()
    }


    /**
     * Both success and failure close the screen, so one upload attempt always ends the
     * reject-with-photo flow.
     */
    private fun sendOrderPic(id: Long, filePath: String) {
        val task = DispatchRepository.sendOrderPic(this, id, "upload", filePath)
            .subscribe(object : ApiDataResultSubscriber<Any>() {
                override fun onStart() {
                    super.onStart()
                    showLoading("正在上传图片...")
                }

                override fun onSuccess(data: Any?) {
                    hideLoading()
                    "图片上传成功".toast()
                    finish()
                }

                override fun onError(msg: String) {
                    hideLoading()
                    "图片上传失败".toast()
                    finish()
                }
            })
        allTasks.add(task)
    }


}
