/*
 * Loads a list of QR code share pictures and shows them in a paging gallery, with previous/next
 * arrows and buttons to save, share or buy the picture on screen. onCreate sets up the pager, then
 * fetchImages runs the service call on uiScope and passes the result to displayImages.
 * displayImages installs the adapter and click handlers. Each button reads the pager's current
 * index into that same list. uiScope is shared by loading and saving and is cancelled in
 * onDestroy, so no coroutine touches views after the activity is gone.
 */
package com.eltara.martin.mine.view.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.widget.gallery.GalleryViewPager
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer
import com.eltara.courier.tools.share.ShareData
import com.eltara.courier.tools.share.SocialShareHelper
import com.eltara.util.UmengEventCountHelper
import kotlinx.android.synthetic.main.qrcode_social_share_activity.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * 二维码社交图分享页
 */
class QRCodeSocialShareActivity : BaseAppCompatActivity() {

    /**
     * SupervisorJob keeps one failed launch, such as a failed save, from cancelling the others.
     * The Main dispatcher lets coroutine bodies update views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Created on first share only, so the helper is bound to this activity only when sharing is
     * actually used.
     */
    private val socialShareHelper by lazy {
        SocialShareHelper().bind(this)
    }

    override fun getStatusBarColor() = color(R.color.share_background)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrcode_social_share_activity)

        view_pager.setPageTransformer(true, ScaleTransformer(view_pager))
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Shows an arrow only when a page exists in that direction. With 3 pages, position
                // 0 hides previous and position 2 hides next.
                btn_next.visibility = if (hasNextPage(position)) View.VISIBLE else View.GONE
                btn_previous.visibility =
                    if (hasPreviousPage(position)) View.VISIBLE else View.GONE
            }
        })

        fetchImages()
    }

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    private fun fetchImages() {
        // Any exception from the service call lands here, so displayImages is skipped and the
        // progress indicator is still dismissed.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideProgress()
            e.defaultHandle()
        }) {
            showProgress("加载中...")
            val pics = QRCodeService.createMultiExclusivePic()
            displayImages(pics)
            hideProgress()
        }
    }

    private fun saveToGallery(url: String) {
        // Disabled so repeated taps can't start overlapping saves. Both the success path and the
        // exception handler enable it again.
        btn_save.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideProgress()
            btn_save.isEnabled = true
            toast("保存失败")
        }) {
            showProgress("正在保存...")
            val bitmap = loadBitmap(url)
            val result = FileSystem.saveToGallery(bitmap)
            // The bitmap is only needed to write the file, so it is recycled right after saving.
            bitmap?.recycle()
            hideProgress()
            btn_save.isEnabled = true
            toast(if (result) "已保存到相册" else "保存失败")
        }
    }

    /**
     * Before images load the adapter is null, so the count is 0 and the check is pos < -1, which
     * is always false. With 3 pages, pos 1 gives true and pos 2 gives false.
     */
    private fun hasNextPage(pos: Int) = pos < (view_pager.adapter?.count ?: 0) - 1

    private fun hasPreviousPage(pos: Int) = pos > 0

    private fun displayImages(pics: List<QRCodePic>) {
        // INVISIBLE rather than GONE keeps the button row's space in the layout when the list is
        // empty.
        layout_img_opt.visibility = if (pics.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        view_pager.adapter = QRCodeImageAdapter(this, pics)

        btn_previous.setOnClickListener {
            view_pager.setCurrentItem(max(0, view_pager.currentItem - 1), true)
        }

        btn_next.setOnClickListener {
            // Clamped to the last index so a tap on the last page stays there.
            view_pager.setCurrentItem(min(pics.lastIndex, view_pager.currentItem + 1), true)
        }

        btn_save.setOnClickListener {
            val cur = view_pager.currentItem
            // getOrNull turns a tap with no matching picture, as with an empty list, into a no-op.
            pics.getOrNull(cur)?.also {
                UmengEventCountHelper.countEvent("qrcode_share_moments_save")
                saveToGallery(it.picUrl)
            }
        }

        btn_share.setOnClickListener {
            val cur = view_pager.currentItem
            pics.getOrNull(cur)?.also {
                UmengEventCountHelper.countEvent("qrcode_share_moments_share")
                shareToWXCircle(it)
            }
        }

        btn_shop.setOnClickListener {
            val cur = view_pager.currentItem
            pics.getOrNull(cur)?.also {
                UmengEventCountHelper.countEvent("qrcode_share_moments_purchase")
                WebHelper.openWeb(this, it.purchaseUrl)
            }
        }
    }

    private fun shareToWXCircle(pic: QRCodePic) {
        val data = ShareData(
            shareTo = 1, //分享到朋友圈
            text = pic.text,
            imageUrl = pic.picUrl
        )
        socialShareHelper.share(data)
    }

    companion object {

        /**
         * Builds the Intent that callers use to open this screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, QRCodeSocialShareActivity::class.java)
        }
    }

}
