/*
 * Shows a monthly customer's dedicated QR code screen with two panels that swap visibility. The
 * left panel draws a code string and a supported-company list from CustQRCodeViewModel, and can
 * print through a cloud printer or save the card to the gallery. The right panel asks
 * MonthCustCreatSuccViewModel for a base64 image each time it opens, then shares a snapshot of its
 * card. onCreate must read the customer and call viewModel.init before initView and
 * registerObservers, because both use that customer.
 */
package com.eltara.courier.mine.view.month

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.SpecialCustQrcodeActivityBinding
import com.eltara.courier.market.customer.viewmodel.MonthCustCreatSuccViewModel
import com.eltara.courier.mine.bean.MonthCustomer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.PrintMenu
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.BMapUtil
import com.eltara.util.SDFUtil
import com.eltara.widget.watermark.Watermark

class CustQRCodeActivity : BaseViewBindingActivity<SpecialCustQrcodeActivityBinding>() {

	companion object {
		/**
		 * The customer goes in under "extra_data", the same key onCreate reads with
		 * getSerializableExtra, so both places must change together.
		 */
		fun newIntent(context: Context, customer: MonthCustomer): Intent {
			return Intent(context, CustQRCodeActivity::class.java)
					.putExtra("extra_data", customer)
		}
	}

	private lateinit var viewModel: CustQRCodeViewModel

	private lateinit var custCreatSuccViewModel: MonthCustCreatSuccViewModel

	private lateinit var customer: MonthCustomer

	/**
	 * Built on the first print tap and kept, so the menu setup runs only once.
	 */
	private var printMenu: PrintMenu? = null

	override fun createViewBinding(): SpecialCustQrcodeActivityBinding {
		return SpecialCustQrcodeActivityBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = getViewModel(CustQRCodeViewModel::class.java)
		custCreatSuccViewModel = getViewModel(MonthCustCreatSuccViewModel::class.java)
		// The cast expects the extra that newIntent puts in, so the activity has to be started
		// through newIntent.
		customer = intent.getSerializableExtra("extra_data") as MonthCustomer
		viewModel.init(customer)
		initView()
		registerObservers()
	}

	private fun registerObservers() {
		viewModel.qrCode.observe(this, Observer {
			// A null or empty code leaves whatever the view already shows.
			if (!it.isNullOrEmpty()) {
				viewBind.leftTab.codeView.setContent(it)
			}
		})
		viewModel.comCodes.observe(this, Observer {
			if (!it.isNullOrEmpty()) {
				viewBind.leftTab.tvCompaniesLabel.visible()
				viewBind.leftTab.companiesContainer.visible()
				// The count in the label is the number of comma-separated entries, so "A,B,C"
				// gives 3.
				val split = it.split(",")
				viewBind.leftTab.tvCompaniesLabel.text = "现已支持${split.size}家快递公司"
				viewBind.leftTab.companiesContainer.setCompanies(it)
			} else {
				viewBind.leftTab.tvCompaniesLabel.inVisible()
				viewBind.leftTab.companiesContainer.inVisible()
			}
		})

		// The right panel's image arrives as a base64 string that is decoded into a bitmap here.
		custCreatSuccViewModel.QRcode.observe(this, EventObserver {
			viewBind.rightTab.codeView2.setImageBitmap(BMapUtil.base64ToBitmap(it))
		})
	}

	private fun initView() {
		viewBind.toolbar.getLeftView().setOnClickListener {
			onBackPressed()
		}
		viewBind.leftTab.btnShowRight.setOnClickListener {
			viewBind.leftTab.root.gone()
			viewBind.rightTab.root.visible()
			// The image is requested again on every switch to the right panel, with no caching in
			// this class.
			custCreatSuccViewModel.getQRCode(customer.id.toString())
		}
		viewBind.rightTab.btnShowLeft.setOnClickListener {
			viewBind.leftTab.root.visible()
			viewBind.rightTab.root.gone()
		}
		viewBind.leftTab.btnPrintCode.setOnClickListener {
			// While printMenu is null, the safe call gives null and the elvis branch builds,
			// configures, stores and shows a new menu.
			printMenu?.show() ?: PrintMenu(this).let { printer ->
				printMenu = printer
				printer.setOnClickListener(object : OnClickListener {
					override fun blueToothPrintClick(printer: BlueToothPrinter) {

					}

					// The chosen cloud printer goes straight to the view model, which does the
					// printing.
					override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
						viewModel.printMonthQRCode(cloudPrinter)
					}

				})

				printer.setOnlyCloud()
				printer.hideCloudTemplate()
				printer.hideBlueToothTemplate()
				printer.setButtonText("确定")
				printer.show()
			}
		}
		viewBind.leftTab.btnSaveCode.setOnClickListener {
			// Saving starts only in the callback that PermissionTools runs for the storage
			// permission.
			PermissionTools.request(this, PermissionTools.getPermissionStorage()) {
				savePic(viewBind.leftTab.cardView)
			}
		}

		viewBind.leftTab.tvQRCodeName.text = customer.name
		viewBind.leftTab.tvQRCodeNumber.text = "协议编号：${customer.no}"
		viewBind.rightTab.tvCourierName.text = "快递员：${LoginData.getInstance().loginData.name}"
		// Draws the customer name as a watermark over the right card, so it is part of the shared
		// snapshot.
		Watermark.getInstance().show(viewBind.rightTab.llWatermarkContainer, customer.name)
		viewBind.rightTab.shareToCustomer.setOnClickListener {
			// The bitmap is taken from cardView2 at tap time, so it captures whatever that card
			// shows at that moment.
			ShareManager.instance.shareImage(this,
					arrayOf(SharePlatform.WEIXIN),
					BitmapUtil.convertViewToBitmap(viewBind.rightTab.cardView2),
					object : IShareCallback {
						override fun onStart(platform: SharePlatform) {
						}

						override fun onSuccess(platform: SharePlatform) {
							toast("分享成功")
							hideProgress()
						}

						override fun onError(platform: SharePlatform, throwable: Throwable) {
							toast("分享失败")
							hideProgress()
						}

						override fun onCancel(platform: SharePlatform) {
							toast("分享取消")
							hideProgress()
						}

					})
		}
	}

	override fun onResume() {
		super.onResume()
	}


	// 保存二维码图片至相册
	fun savePic(savePart: View) {
		try {
			val bitmap = BitmapUtil.convertViewToBitmap(savePart)
			// The gallery title joins the customer name, fixed text and the current time from
			// SDFUtil.
			FileSystem.saveToGallery(bitmap, customer.name + "的专属寄件二维码" + SDFUtil.getCurTimeCh() + "保存")
			// The bitmap is freed once it is saved. If anything throws, only the stack trace is
			// printed and no toast appears.
			bitmap.recycle()
			toastLong("已保存到相册")
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}


}
