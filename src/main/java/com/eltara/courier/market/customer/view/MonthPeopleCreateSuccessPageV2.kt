/*
 * Shows the success page after an agreement customer is created, with the customer's dedicated
 * shipping QR code on a card that can be shared or saved. onCreate reads the customer name and ID
 * from the launching Intent, then builds the toolbar and view. initView watermarks the card with
 * the customer name, shows the courier's name, requests the QR code for the customer ID and fills
 * the image when it arrives. The card view is turned into a bitmap for both sharing and saving to
 * the gallery. The toolbar's delete button calls the remote delete for the same customer ID.
 */
package com.eltara.courier.market.customer.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eltara.api.CourierHelperApi
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.MonthPeopleCreateSuccessPageV2Binding
import com.eltara.courier.market.customer.viewmodel.MonthCustCreatSuccViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.BMapUtil
import com.eltara.util.SDFUtil
import com.eltara.widget.watermark.Watermark
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 *  协议客户创建成功页面，展示客户专属寄件二维码
 */

@SuppressLint("SetTextI18n")
class MonthPeopleCreateSuccessPageV2 :
    BaseViewBindingActivity<MonthPeopleCreateSuccessPageV2Binding>() {

    private val URL_APP_TX = "http://app.example/download"

    /**
     * Assigned in onCreate before initView runs, because initView calls getQRCode on it.
     */
    private lateinit var viewModel: MonthCustCreatSuccViewModel

    /**
     * Read from the Intent with an empty-string fallback, so a missing extra leaves an empty value
     * instead of leaving the lateinit field unset.
     */
    private lateinit var custName: String
    private lateinit var custID: String
    override fun createViewBinding(): MonthPeopleCreateSuccessPageV2Binding {
        return MonthPeopleCreateSuccessPageV2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading state is attached right after the view model is created, so the QR code
        // request made in initView can drive the global loading indicator.
        viewModel = getViewModel(MonthCustCreatSuccViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        custName = intent.getStringExtra(EXTRA_NAME) ?: ""
        custID = intent.getStringExtra(ID) ?: ""
        initToolbar()
        initView()
    }

    private fun initView() {
        // custName must already be set here, which is why onCreate reads the extras before calling
        // initView.
        Watermark.getInstance().show(viewBind.llWatermarkContainer, custName)
        viewBind.tvCourierName.text = "快递员：" + LoginData.getInstance().loginData.name
        viewBind.llShareWeixin.setOnClickListener {
            popupBottomShareDialog(viewBind.cardView)
        }

        viewBind.llSavePic.setOnClickListener {
            // Saving runs only inside the permission callback, after storage permission is
            // granted.
            PermissionTools.request(this, PermissionTools.getPermissionStorage()){
                savePic(viewBind.cardView)
            }

        }
        viewModel.getQRCode(custID)
        // The view model delivers the QR code as a base64 string, which is decoded into a bitmap
        // for the image view.
        viewModel.QRcode.observe(this, EventObserver {
            viewBind.codeView2.setImageBitmap(BMapUtil.base64ToBitmap(it))
        })
    }

    /**
     * 保存图片到相册
     *
     * @param savePart
     */
    fun savePic(savePart: View) {
        try {
            // Captures the card as it is drawn at the moment of the call, including the watermark
            // and QR code.
            val bitmap = BitmapUtil.convertViewToBitmap(savePart)

            // The file name joins the customer name, a fixed label and the current time.
            FileSystem.saveToGallery(
                bitmap,
                custName + "的专属寄件二维码" + SDFUtil.getCurTimeCh() + "保存"
            )
            // The bitmap is recycled only after saving returns, because it is not used again.
            bitmap.recycle()
            toastLong("已保存到相册")
        } catch (e: Exception) {
            // Any failure is only printed, so the user gets no toast in that case.
            e.printStackTrace()
        }
    }

    private fun initToolbar() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.addRightTextButton("删除", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                showAlert(
                    "客户处于待激活状态，确定要删除吗？",
                    "取消", null, "确认"
                ) {
                    delete()
                }

            }

        viewBind.topBar.setTitle("添加协议客户")
    }

    fun delete() {
        showProgress("正在删除...")
        // The callbacks run the delete outcome. Success closes this page, clears the progress and
        // toasts. Failure clears the progress and shows the reason the server sent.
        CourierHelperApi.deleteMonthUnactive(
            custID,
            object : CourierHelperApi.DeleteMonthUnactiveCallBack {
                override fun deleteMonthUnactiveSuc() {
                    this@MonthPeopleCreateSuccessPageV2.finish()
                    hideProgress()
                    showToast("删除成功")
                }

                override fun deleteMonthUnactiveFail(reason: String) {
                    hideProgress()
                    showToast("删除失败，$reason")
                }


            })
    }

    /**
     * 弹出分享到
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun popupBottomShareDialog(savePart: View) {
        // Each tap takes a new snapshot of the card, so the shared image matches what is on
        // screen.
        val bitmap = BitmapUtil.convertViewToBitmap(savePart)
        val platforms = arrayOf(SharePlatform.WEIXIN, SharePlatform.QQ)
        ShareManager.instance.shareImage(this, platforms, bitmap,
            object : IShareCallback {

                // Start needs no handling. Each other outcome shows its own toast and hides the
                // progress.
                override fun onStart(platform: SharePlatform) {}

                override fun onSuccess(platform: SharePlatform) {
                    toast("分享成功")
                    hideProgress()
                }

                override fun onCancel(platform: SharePlatform) {
                    toast("分享取消")
                    hideProgress()
                }

                override fun onError(platform: SharePlatform, throwable: Throwable) {
                    toast("分享失败")
                    hideProgress()
                }
            }
        )
    }

    companion object {
        /**
         * customer name
         */
        private const val EXTRA_NAME = "extra_name"

        private const val ID = "id"

        /**
         * Builds the launch Intent and puts the customer name under EXTRA_NAME.
         */
        fun newInstance(context: Context, custName: String): Intent {
            return Intent(context, MonthPeopleCreateSuccessPageV2::class.java)
                .putExtra(EXTRA_NAME, custName)
        }
    }
}
