/*
 * Shows a fixed QR image and lets the user share, save or print the dispatch code image. The
 * presenter is attached in onCreate and detached in onDestroy; between those it reports printer
 * outcomes back through onHasNotPrinter and onHasMultiPrinters. Sharing and saving both go through
 * loadImage, which fetches the image as a bitmap with Glide and calls a success or a failure
 * lambda. The loading indicator is shown before each fetch and hidden on every success and failure
 * path.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.convertToBitmap
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchPackageOutputByUserActivityBinding
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage
import com.eltara.courier.newcourier.module.dispatch.PackageOutputByUserPresenter.PackageOutputByUser
import com.eltara.courier.newcourier.module.printer.repository.PrinterRepository
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.ToggleLog
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.eltara.widget.dialog.WheelDialogNew

/**
 * 打印、分享或下载派件二维码
 */
class PackageOutputByUserActivity : BaseViewBindingActivity<DispatchPackageOutputByUserActivityBinding>(),
    PackageOutputByUser {

    companion object {

        /**
         * Builds an explicit intent for this activity with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, PackageOutputByUserActivity::class.java)
        }

        /**
         * Only the on-screen QR view loads this address; share and download use the dispatch code
         * URL from PrinterRepository instead.
         */
        private const val QR_CODE_URL =
            "https://qrcode.example/twoCode.do?h=200&w=200&code=https://account.example/q/placeholder"

    }

    /**
     * Created lazily on first use, which is the attachView call in onCreate.
     */
    private val presenter: PackageOutputByUserPresenter by lazy { PackageOutputByUserPresenter() }
    private val progressHelper by lazy { ProgressHelper(this) }

    /**
     * When non-null, loadImage hands this bitmap to its action before starting the network load;
     * onDestroy recycles it and sets it back to null.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * Returns the activity itself, which the dialogs built below use as their context.
     */
    override fun context(): Context {
        return this
    }

    override fun createViewBinding(): DispatchPackageOutputByUserActivityBinding {
        return DispatchPackageOutputByUserActivityBinding.inflate(layoutInflater)
    }

    /**
     * Runs the interface's default behaviour first, then shows the progress helper with the same
     * message; hideLoading follows the same order.
     */
    override fun showLoading(message: String) {
        super<PackageOutputByUser>.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super<PackageOutputByUser>.hideLoading()
        progressHelper.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached before any click listener exists, so a print tap always reaches a
        // presenter that has its view.
        presenter.attachView(this)
        viewBind.toolbar.getLeftView().setOnClickListener { onBackPressed() }

        viewBind.qrcodeView.load(QR_CODE_URL)

        // Read once here; every later share or download click reuses this same value.
        val dispatchCodeUrl = PrinterRepository.getDispatchCodeUrl()

        viewBind.btnShare.setOnClickListener {
            loadImageAndShareToWeChat(dispatchCodeUrl)
        }

        viewBind.btnDownload.setOnClickListener {
            // The save runs inside the callback passed to PermissionTools.request, so it only
            // starts when that callback fires.
            PermissionTools.request(this, PermissionTools.getPermissionStorage()) {
                loadImageAndSaveToGallery(dispatchCodeUrl)
            }
        }

        viewBind.btnPrint.setOnClickListener {
            // The no-argument print lets the presenter choose the printer; it answers through
            // onHasNotPrinter or onHasMultiPrinters.
            presenter.printDispatchCode()
        }

    }

    override fun onHasNotPrinter() = showPinterNoOnlineDialog()

    override fun onHasMultiPrinters(printers: List<CloudPrinter>) = showPrinterChooser(printers)

    /**
     * Shares only to the WEIXIN platform; success, error and cancel each hide the loading
     * indicator, and onStart does nothing.
     */
    private fun shareWeiXin(bitmap: Bitmap?) {
        ShareManager.instance.shareImage(this, arrayOf(SharePlatform.WEIXIN), bitmap, object : IShareCallback {
            override fun onSuccess(platform: SharePlatform) {
                ToggleLog.d("onResult")
                hideLoading()
            }

            override fun onError(platform: SharePlatform, throwable: Throwable) {
                ToggleLog.d("onError")
                hideLoading()
            }

            override fun onCancel(platform: SharePlatform) {
                ToggleLog.d("onCancel")
                hideLoading()
            }

            override fun onStart(platform: SharePlatform) {
            }
        })
    }

    /**
     * On success it saves the bitmap, hides the indicator and shows a long toast; on failure it
     * hides the indicator and shows a short toast.
     */
    fun loadImageAndSaveToGallery(url: String) {
        showLoading()
        loadImage(url, {
            FileSystem.saveToGallery(it)
            hideLoading()
            toastLong("已下载至相册")
        }, {
            hideLoading()
            toast("下载失败")
        })
    }

    private fun loadImageAndShareToWeChat(url: String) {
        showLoading()
        loadImage(url, {
            hideLoading()
            shareWeiXin(it ?: viewBind.qrcodeView.convertToBitmap())
        }, { hideLoading() })
    }

    /**
     * The Glide request is tied to this activity. If shareBitmap is set, action runs with it at
     * once and runs again when the load finishes.
     */
    private fun loadImage(url: String, action: (Bitmap) -> Unit, fail: () -> Unit) {
        shareBitmap?.also(action)
        Glide.with(this).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                action.invoke(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                fail()
            }
        })
    }

    /**
     * The left button's listener does nothing; only the right button opens the printer page.
     */
    private fun showPinterNoOnlineDialog() {
        val view =
            MineYesOrNotDialog(context())
        view.setDialogTitle("请先连接打印机")
        view.setLeftButtonText("忽略")
        view.setRightButtonText("连接打印机")
        view.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                jumpToPrinterSettingPage()
            }

            override fun leftButtonClick() {
            }
        })
        view.show()
    }

    private fun jumpToPrinterSettingPage() {
        startActivity(PrinterChooseNewPage.newIntent(this, 1, true))
    }

    private fun showPrinterChooser(printers: List<CloudPrinter>) {
        // The names keep the same order as printers, so the index the wheel returns maps straight
        // back to the list. An empty list returns before any dialog is shown.
        val printerNames = printers.map { it.comment }
        if (printerNames.isEmpty()) return
        val wdn = WheelDialogNew(context(), printerNames.toTypedArray())
        wdn.setDialogTitle("请选择打印机")
        wdn.setOnEnsureClickListener2 {
            // The index picks the printer. For example, with printers [A, B], choosing the second
            // entry gives index 1, so B's siid, id, upsign and devType are sent.
            val printer = printers[it]
            presenter.printDispatchCode(
                printer.siid, printer.id, printer.upsign, printer.devType
            )
        }
        wdn.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter, then recycles any cached bitmap, clears the field and requests
        // garbage collection.
        presenter.detachView()
        shareBitmap?.run {
            recycle()
            shareBitmap = null
            System.gc()
        }
    }

}
