/*
 * Shows a monthly customer's QR code card and lets the user switch tabs, cloud-print the code,
 * save the card as an image, or share a web link to WeChat. onCreate takes the customer from the
 * intent, passes it to CustQRCodeViewModel.init, builds the click handlers, then observes the view
 * model's qrCode and comCodes LiveData. Both the view model and initView depend on the customer,
 * so it must be set first. Printing is delegated to the view model. Saving draws the card view
 * into a bitmap and writes it to storage.
 */
package com.eltara.martin.mine.view.month

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.zxing.client.android.QRCodeView
import com.dornemex.mylibrary.util.UmengUtil
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.PrintMenu
import com.eltara.martin.mine.bean.MonthCustomer
import com.eltara.util.PicUtil
import com.eltara.util.SDFUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class CustQRCodeActivity : BaseAppCompatActivity() {
    /**
     * The extra key must match the one onCreate reads. The receiver casts it back from
     * getSerializableExtra, so MonthCustomer has to arrive as a Serializable.
     */
    companion object {
        fun newIntent(context: Context, customer: MonthCustomer) = Intent(context, CustQRCodeActivity::class.java)
            .putExtra("extra_data", customer)
    }

    private lateinit var viewModel: CustQRCodeViewModel

    private lateinit var customer: MonthCustomer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.special_cust_qrcode_activity)

        viewModel = ViewModelProviders.of(this).get(CustQRCodeViewModel::class.java)
        // A missing extra comes back null, and the non-null cast then throws, so this screen must
        // be opened with newIntent.
        customer = intent.getSerializableExtra("extra_data") as MonthCustomer
        viewModel.init(customer)

        // initView reads customer.name and customer.no, so the lateinit customer must already be
        // assigned here.
        initView()

        registerObservers()
    }

    private fun registerObservers() {
        viewModel.qrCode.run {
            observe(this@CustQRCodeActivity, Observer {
                // A null or empty code leaves whatever the QR view was showing before.
                if (!it.isNullOrEmpty())
                findViewById<QRCodeView>(R.id.codeView).setContent(it)
            })
        }

        viewModel.comCodes.run {
            observe(this@CustQRCodeActivity, Observer {
                if (!it.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvCompaniesLabel).visible()
                    findViewById<CompaniesContainer>(R.id.companiesContainer).visible()
                    // The count comes from splitting on commas, so "a,b,c" gives 3 companies.
                    findViewById<TextView>(R.id.tvCompaniesLabel).text = "现已支持${it.split(',').size}家快递公司"
                    findViewById<CompaniesContainer>(R.id.companiesContainer).setCompanies(it)
                } else {
                    findViewById<TextView>(R.id.tvCompaniesLabel).inVisible()
                    findViewById<CompaniesContainer>(R.id.companiesContainer).inVisible()
                }
            })
        }
    }

    /**
     * The menu is created and configured on the first print click and reused after that, so the
     * cloud-only settings are applied once.
     */
    private var printMenu: PrintMenu? = null
    private fun initView() {
        findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener {
            onBackPressed()
        }

        findViewById<QMUIRoundButton>(R.id.btnShowRight).setOnClickListener {
            findViewById<View>(R.id.leftTab).gone()
            findViewById<View>(R.id.rightTab).visible()
        }

        findViewById<QMUIRoundButton>(R.id.btnShowLeft).setOnClickListener {
            findViewById<View>(R.id.leftTab).visible()
            findViewById<View>(R.id.rightTab).gone()
        }

        findViewById<QMUIRoundButton>(R.id.btnPrintCode).setOnClickListener {
            if (printMenu == null) {
                printMenu = PrintMenu(this)
                printMenu!!.setOnClickListener(object : OnClickListener {
                    override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
                        // Only the cloud option triggers printing, and the menu is limited to
                        // cloud printers below.
                        viewModel.printMonthQRCode(cloudPrinter)
                    }

                    override fun blueToothPrintClick(printer: BlueToothPrinter) {

                    }
                })

                printMenu!!.setOnlyCloud()
                printMenu!!.hideCloudTemplate()
                printMenu!!.setButtonText("确定")

                printMenu!!.show()
            } else {
                printMenu!!.show()
            }
        }

        findViewById<QMUIRoundButton>(R.id.btnSaveCode).setOnClickListener {
            // Only the card frame is captured, not the whole screen.
            val savePart = findViewById<FrameLayout>(R.id.cardView)
            savePic(savePart)
        }

        
        findViewById<TextView>(R.id.tvQRCodeName).text = customer.name
        findViewById<TextView>(R.id.tvQRCodeNumber).text = "协议编号：${customer.no}"

        //分享到微信
        findViewById<Button>(R.id.shareToCustomer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val thumb = UMImage(this@CustQRCodeActivity, R.drawable.logonew)
                val web = UMWeb("https://m.courier.example/order/app/guanjia.html?type=share")
                web.setTitle("邀请您使用快递管家")
                web.setDescription("点击查看教程")
                web.setThumb(thumb)
                UmengUtil.shareWeixinUrl(this@CustQRCodeActivity, web, object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {

                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        toast("分享成功")
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        toast("分享已取消")
                    }
                })
            }
        })
    }

    private fun savePic(savePart: View) {
        try {
            val bitmap = convertViewToBitmap(savePart)
            // External storage is used when it is mounted; otherwise the app's private files
            // directory gets the same subpath.
            val saveDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                Environment.getExternalStorageDirectory().toString() + "/courierhelper" + "/qrcode/month"
            else filesDir.toString() + "/courierhelper/qrcode/month"
            PicUtil.saveMyBitmap(
                bitmap,
                saveDir,
                "${customer.name}的专属寄件二维码" + SDFUtil.getCurTimeCh() + "保存", false, true
            )
            // The bitmap is no longer needed once saved, so its pixel memory is freed straight
            // away.
            bitmap.recycle()
            toastLong("已保存到相册")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 将View按测量尺寸绘制到Bitmap上
     */
    private fun convertViewToBitmap(v: View): Bitmap {
        // This uses the last measured size. If the view was never laid out, the size is 0 and
        // createBitmap throws, which savePic's catch absorbs.
        val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        return bitmap
    }
}
