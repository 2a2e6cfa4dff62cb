/*
 * Shows a coupon's share images in a swipeable pager and lets the user save the visible image to
 * the gallery or share it to WeChat. onCreate reads the Coupon from the intent and attaches the
 * presenter. It then asks the presenter to build files from the coupon's title, QR code URL and
 * comment. The presenter answers through onCreateFilesSuccess, whose strings become pager pages,
 * each loaded from a URL built with the login token and courier id. The adapter remembers the
 * primary page so that saving and sharing render exactly the view on screen, and the save and
 * share buttons stay disabled while an action runs.
 */
package com.eltara.courier.newcourier.module.coupon

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.convertToBitmap
import com.eltara.courier.base.ext.loadRound
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.ShareDialog
import com.eltara.courier.databinding.CouponShareActivityBinding
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.pojo.login.LoginData
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.MapperShareData

import kotlin.concurrent.thread
import kotlin.math.max
import kotlin.math.min

class CouponShareActivity : BaseViewBindingActivity<CouponShareActivityBinding>(),
    CouponSharePresenter.CouponShareView {
    companion object {
        private const val INTENT_EXTRA = "extra_data"

        /**
         * Stores the coupon under INTENT_EXTRA. onCreate reads it back with getSerializableExtra,
         * so launching this screen any other way must supply the same extra.
         */
        fun newIntent(context: Context, coupon: Coupon): Intent {
            val intent = Intent(context, CouponShareActivity::class.java)
            intent.putExtra(INTENT_EXTRA, coupon)
            return intent
        }
    }

    /**
     * Assigned in onCreate before any handler reads it; both share methods take their payload
     * fields from it.
     */
    private lateinit var coupon: Coupon

    /**
     * Cancelling the progress dialog re-enables the share button, so a user abort never leaves it
     * stuck disabled.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelListener { viewBind.btnShare.isEnabled = true }
    }

    private val presenter: CouponSharePresenter by lazy { CouponSharePresenter() }
    override fun createViewBinding() = CouponShareActivityBinding.inflate(layoutInflater)

    override fun getStatusBarColor(): Int {
        return color(R.color.coupon_share_background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the extra is missing, so the activity cannot run without a coupon.
        coupon = intent.getSerializableExtra(INTENT_EXTRA) as Coupon
        // Attached before createFiles is called so the presenter's callbacks reach this view;
        // onDestroy detaches it again.
        presenter.attachView(this)

        viewBind.toolbar.leftView.setOnClickListener { onBackPressed() }

        initClickEvent()

        viewBind.viewPager.setPageTransformer(true, ScaleTransformer(viewBind.viewPager))
        viewBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                pos: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(pos: Int) {
                // The arrows are updated on page selection. For example, with three pages, pos 0
                // shows only next, pos 1 shows both and pos 2 shows only previous.
                viewBind.btnNext.visibility = if (hasNextPage(pos)) View.VISIBLE else View.GONE
                viewBind.btnPrevious.visibility =
                    if (hasPreviousPage(pos)) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(pos: Int) {}
        })

        // The QR code URL comes from the card id and is passed between the title and the comment
        // as the presenter expects.
        val qrCodeUrl = presenter.getCodeUrl(coupon.cardId)
        presenter.createFiles(coupon.imageTitle, qrCodeUrl, coupon.imageComment)
    }

    private fun hasPreviousPage(pos: Int) = pos > 0

    /**
     * With no adapter yet the count is taken as 0, so the limit becomes -1 and no page has a next.
     * With 3 pages, pos 1 gives 1 < 2, which is true.
     */
    private fun hasNextPage(pos: Int): Boolean {
        val adapter = viewBind.viewPager.adapter as CouponPagerAdapter?
        return pos < (adapter?.count ?: 0) - 1
    }

    /**
     * Returns the view last set in setPrimaryItem. It is null until the pager has shown a page,
     * and in that case save and share do nothing.
     */
    private fun getCurrentPage(): View? {
        val adapter = viewBind.viewPager.adapter as CouponPagerAdapter?
        return adapter?.currentView
    }

    private fun saveToGallery(view: View) {
        // Disabled until the save finishes so repeated taps cannot start parallel saves of the
        // same page.
        viewBind.btnSave.isEnabled = false
        // Renders the view on the UI thread; only the file write moves to the background thread
        // below.
        val bitmap = view.convertToBitmap()
        thread {
            try {
                val isSaved = FileSystem.saveToGallery(bitmap)
                if (!bitmap.isRecycled) {
                    // The bitmap is recycled once the write attempt returns, because it belongs to
                    // this save alone.
                    bitmap.recycle()
                }
                // Toasts and button changes must go back through runOnUiThread because this block
                // runs on the worker thread.
                runOnUiThread {
                    toast(if (isSaved) "已保存到相册" else "保存失败")
                    viewBind.btnSave.isEnabled = true
                }
            } catch (e: Exception) {
                // Any exception from saving is reported as a failed save and also re-enables the
                // button.
                e.printStackTrace()
                runOnUiThread {
                    toast("保存失败")
                    viewBind.btnSave.isEnabled = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    override fun onCreateFilesSuccess(files: List<String>) {
        // INVISIBLE instead of GONE keeps the option row's space in the layout when there are no
        // images.
        viewBind.layoutImgOpt.visibility = if (files.isNotEmpty()) View.VISIBLE else View.INVISIBLE

        // Each success builds a new adapter, which replaces whatever pages the pager showed
        // before.
        val adapter = CouponPagerAdapter(this, files)
        viewBind.viewPager.adapter = adapter

        viewBind.btnPrevious.setOnClickListener {
            // Clamped at 0, so from page 0, max(0, -1) keeps the pager on page 0.
            viewBind.viewPager.setCurrentItem(max(0, viewBind.viewPager.currentItem - 1), true)
        }
        viewBind.btnNext.setOnClickListener {
            // Clamped at lastIndex. With 3 files lastIndex is 2, so from page 2, min(2, 3) stays
            // on 2.
            viewBind.viewPager.setCurrentItem(
                min(files.lastIndex, viewBind.viewPager.currentItem + 1),
                true
            )
        }

    }

    override fun context(): Context {
        return this
    }

    private fun initClickEvent() {
        // 分享
        viewBind.btnShare.setOnClickListener {
            // Disabled while the dialog is open. The dialog's cancel listener or the chosen share
            // method's callbacks turn it back on.
            viewBind.btnShare.isEnabled = false
            ShareDialog()
                .actionClickListener(object : ShareDialog.ActionClickListener() {
                    override fun onShareWechat() {
                        super.onShareWechat()
                        // Each share renders the current page to a new bitmap. The share callbacks
                        // later recycle that bitmap.
                        getCurrentPage()?.let { shareWeiXin(it.convertToBitmap()) }
                    }

                    override fun onShareWechatCircle() {
                        super.onShareWechatCircle()
                        getCurrentPage()?.let { sharePyCycle(it.convertToBitmap()) }
                    }
                })
                .cancelListener { viewBind.btnShare.isEnabled = true }
                .show(
                    supportFragmentManager,
                    null
                )
        }
        // 保存到相册
        viewBind.btnSave.setOnClickListener {
            // Saving starts only inside the callback given to PermissionTools after the storage
            // permission request.
            PermissionTools.request(this, PermissionTools.getPermissionStorage()) {
                // 申请权限后的回调
                getCurrentPage()?.let { view -> saveToGallery(view) }
            }
        }
    }

    //微信小程序分享
    internal fun shareWeiXin(bitmap: Bitmap) {
        // Builds a mini-program payload: JShareUtil combines coupon text, card type, id, the
        // market sign from LoginData and the bitmap, and MapperShareData converts the result for
        // ShareManager.
        viewBind.btnShare.isEnabled = false
        //jiguang Min Wx
        ShareManager.instance.shareMiniProgram(
            this,
            MapperShareData.mapperJGMin(
                JShareUtil.getCouponUMMin(
                    this,
                    coupon.shareTitle,
                    coupon.description,
                    LoginData.getInstance().mktInfo.sign,
                    coupon.cardType,
                    coupon.id,
                    bitmap
                )
            ),
            object : IShareCallback {

                override fun onStart(platform: SharePlatform) {
                }

                // Success, error and cancel all do the same cleanup: they re-enable sharing, hide
                // progress and recycle the bitmap. The isRecycled guard keeps a second callback
                // from recycling it twice.
                override fun onSuccess(platform: SharePlatform) {
                    viewBind.btnShare.isEnabled = true
                    toast("分享成功")
                    progressHelper.hide()
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }

                override fun onError(platform: SharePlatform, throwable: Throwable) {
                    progressHelper.hide()
                    throwable?.printStackTrace()
                    viewBind.btnShare.isEnabled = true
                    toast("分享出错，请检查是否安装了微信")
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }

                override fun onCancel(platform: SharePlatform) {
                    progressHelper.hide()
                    viewBind.btnShare.isEnabled = true
                    toast("分享取消")
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            }
        )
    }

    //微信朋友圈图片分享
    internal fun sharePyCycle(bitmap: Bitmap) {
        viewBind.btnShare.isEnabled = false
        // Shares the bitmap itself as an image to the WEIXIN_CIRCLE platform only, with the same
        // cleanup in every final callback.
        ShareManager.instance.shareImage(
            this,
            arrayOf(SharePlatform.WEIXIN_CIRCLE),
            bitmap,
            object : IShareCallback {
                override fun onStart(platform: SharePlatform) {
                }

                override fun onSuccess(platform: SharePlatform) {
                    toast("分享成功")
                    viewBind.btnShare.isEnabled = true
                    progressHelper.hide()
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }

                override fun onError(platform: SharePlatform, throwable: Throwable) {
                    toast("分享出错")
                    viewBind.btnShare.isEnabled = true
                    progressHelper.hide()
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }

                override fun onCancel(platform: SharePlatform) {
                    toast("分享取消")
                    viewBind.btnShare.isEnabled = true
                    progressHelper.hide()
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }

            }
        )
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    /**
     * Inner class so that ViewHolder can reach the activity's presenter. Each string in list
     * becomes one page.
     */
    private inner class CouponPagerAdapter(val context: Context, val list: List<String>) :
        PagerAdapter() {
        /**
         * Refreshed by setPrimaryItem whenever the pager settles its primary page; save and share
         * render this view.
         */
        var currentView: View? = null

        /**
         * The inflated view is both added to the container and returned as the page key, which is
         * why isViewFromObject compares with ==.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.coupon_share_adapter_item, container, false)
            ViewHolder(view).bindValue(list[position])
            container.addView(view)
            return view
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            currentView = obj as View
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        /**
         * Removes the same view that instantiateItem added; the view is then discarded, not
         * reused.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            container.removeView(view)
        }

        private inner class ViewHolder(itemView: View) {
            private val ivCodeCard: ImageView = itemView.findViewById(R.id.iv_code_card)
            fun bindValue(item: String) {
                // The image URL is built from the page string plus the current login token and
                // courier id, read at bind time.
                val url = presenter.getCodeImageUrl(
                    item,
                    LoginData.getInstance().loginData.token,
                    LoginData.getInstance().loginData.courierId.toString()
                )
                // Loads the image with rounded corners of radius 8.
                ivCodeCard.loadRound(url, 8f)
            }
        }
    }

}
