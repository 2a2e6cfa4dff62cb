/*
 * Shows a ViewPager of QR-code share images fetched from QRCodeService, and lets the user save,
 * buy or share the image on the current page. onCreate sets the page transformer and a page
 * listener, then calls fetchImages, which loads the list in uiScope and hands it to displayImages.
 * displayImages builds the adapter and wires the buttons, and each action button looks up its
 * picture by viewPager.currentItem. Loading and saving both run in uiScope, which onDestroy
 * cancels.
 */
package com.eltara.courier.mine.view.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.viewpager.widget.ViewPager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.QrcodeSocialShareActivityBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer
import com.eltara.courier.tools.share.ShareData
import com.eltara.courier.tools.share.SocialShareHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * 二维码图片分享页面
 */
class QRCodeSocialShareActivity : BaseViewBindingActivity<QrcodeSocialShareActivityBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, QRCodeSocialShareActivity::class.java)
        }
    }

    override fun getStatusBarColor(): Int {
        return color(R.color.share_background)
    }

    /**
     * SupervisorJob keeps one failed launch, such as a save, from cancelling the scope for later
     * launches, and the Main dispatcher lets the code touch views right after suspending calls.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Lazy, so bind(this) runs on the first share rather than during construction.
     */
    private val socialShareHelper by lazy { SocialShareHelper().bind(this) }

    override fun createViewBinding(): QrcodeSocialShareActivityBinding {
        return QrcodeSocialShareActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBind.viewPager.setPageTransformer(true, ScaleTransformer(viewBind.viewPager))

        viewBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Arrows hide at the ends: with 3 pages, position 0 hides previous and position 2
                // hides next.
                viewBind.btnNext.visibility = if (hasNextPage(position)) View.VISIBLE else View.GONE
                viewBind.btnPrevious.visibility =
                    if (hasPreviousPage(position)) View.VISIBLE else View.GONE
            }
        })

        fetchImages()
    }

    private fun hasPreviousPage(pos: Int): Boolean {
        return pos > 0
    }

    private fun hasNextPage(pos: Int): Boolean {
        // With no adapter the count falls back to 0, so the limit is -1 and this is never true;
        // with 3 pages it is true only for 0 and 1.
        return pos < (viewBind.viewPager.adapter?.count ?: 0) - 1
    }

    private fun fetchImages() {
        // The handler hides the progress shown inside the block, so a failed load does not leave
        // the indicator up, then passes the error to defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideProgress()
            defaultHandle(e)
        }) {
            showProgress("加载中...")
            val pics = QRCodeService.createMultiExclusivePic()
            displayImages(pics)
            hideProgress()
        }
    }

    private fun displayImages(pics: List<QRCodePic>) {
        // isInvisible hides the option bar but keeps its layout space when the list is empty.
        viewBind.layoutImgOpt.isInvisible = pics.isEmpty()
        viewBind.viewPager.adapter = QRCodeImageAdapter(this, pics)
        viewBind.btnPrevious.setOnClickListener {
            // Clamped at 0, so a tap on the first page stays there.
            viewBind.viewPager.setCurrentItem(
                max(
                    0,
                    viewBind.viewPager.currentItem - 1
                ),
                true
            )
        }
        viewBind.btnNext.setOnClickListener {
            // Clamped to pics.lastIndex: with 3 pictures and currentItem 2, this stays on 2.
            viewBind.viewPager.setCurrentItem(
                min(
                    pics.lastIndex,
                    viewBind.viewPager.currentItem + 1
                ), true
            )
        }
        viewBind.btnSave.setOnClickListener {
            // getOrNull makes the tap a no-op when currentItem has no matching picture, for
            // example on an empty list.
            pics.getOrNull(viewBind.viewPager.currentItem)?.let { pic ->
                JAnalyticsUtil.countEvent("qrcode_share_moments_save")
                saveToGallery(pic.picUrl)
            }
        }
        viewBind.btnShop.setOnClickListener {
            pics.getOrNull(viewBind.viewPager.currentItem)?.let { pic ->
                JAnalyticsUtil.countEvent("qrcode_share_moments_purchase")
                WebHelper.openWeb(
                    this,
                    pic.purchaseUrl
                )
            }
        }
        viewBind.btnShare.setOnClickListener {
            pics.getOrNull(viewBind.viewPager.currentItem)?.let { pic ->
                JAnalyticsUtil.countEvent("qrcode_share_moments_share")
                shareToWXCircle(pic)
            }
        }
    }

    private fun shareToWXCircle(pic: QRCodePic) {
        // The caption comes from pic.text and the picture URL is passed as the thumbnail.
        socialShareHelper.share(
            ShareData(
                type = 1,
                text = pic.text,
                thumbnail = pic.picUrl
            )
        )
    }

    private fun saveToGallery(url: String) {
        PermissionTools.request(this, PermissionTools.permissionStorage) {
            // Disabled before launching so repeated taps cannot start parallel saves; both the
            // success path and the error handler turn it back on.
            viewBind.btnSave.isEnabled = false
            uiScope.launch(CoroutineExceptionHandler { _, _ ->
                hideProgress()
                viewBind.btnSave.isEnabled = true
                toast("保存失败")
            }) {
                showProgress("正在保存...")
                val bitmap = loadBitmap(url)
                val success = FileSystem.saveToGallery(bitmap)
                hideProgress()
                viewBind.btnSave.isEnabled = true
                // A false result from FileSystem.saveToGallery shows the same failure toast as a
                // thrown error.
                toast(if (success) "已保存到相册" else "保存失败")
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so a pending load or save does not touch the views of a destroyed
        // activity.
        uiScope.cancel()
        super.onDestroy()
    }
}
