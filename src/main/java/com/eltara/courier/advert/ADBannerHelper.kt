/*
 * Fetches the ads for one placement from ADSystem, keeps those that fit the display kind, and
 * shows them in a ConvenientBanner as image or text pages, with click routing and delayed show
 * reporting. Callers chain the setters, then call bind, then startLoad or startLoadWithCustom.
 * bind sets the lateinit banner, indicator and lifecycleOwner and registers the displayEvent
 * observer. Each load runs in uiScope, replaces adList and posts displayEvent. The observer then
 * hides the banner or, for image pages, first sizes it to the first image's aspect ratio before
 * setting pages. Lifecycle callbacks start and stop auto turning and, on destroy, cancel uiScope
 * and any pending show report.
 */
package com.eltara.courier.advert

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.loadRound
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.R
import com.eltara.courier.router.AppRouter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * initBanner and displayBanner treat any type other than TYPE_TEXT as image pages, while
 * filterADList passes such types through unfiltered. Only VERTICAL changes the layout manager.
 */
class ADBannerHelper(private val position: String, private val type: Int = TYPE_IMAGE, private val orientation: Int =
    HORIZONTAL) : DefaultLifecycleObserver {

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_TEXT = 1
        const val HORIZONTAL = 0
        const val VERTICAL = 1

        /**
         * Default delay between page turns, 4000 ms, replaceable through setAutoTurningTime.
         */
        private const val AUTO_TURNING_TIME = 4 * 1000L
    }

    private lateinit var indicator: ViewGroup
    private lateinit var banner: ConvenientBanner<AD>
    /**
     * Corner radius handed to loadRound. The default 0 makes ImageHolderView use plain load
     * instead.
     */
    private var roundDip: Float = 0f
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Filtered pages currently shown. The click listener, canTurning and measureBannerAndDo all
     * read it, and updateADList replaces its contents on each load.
     */
    private val adList = arrayListOf<AD>()

    /**
     * Set once after every load completes. The observer registered in initBanner decides
     * visibility and rebuilds the pages.
     */
    private val displayEvent = MutableLiveData<Event<Unit>>()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later loads, and
     * onDestroy cancels it so pending loads and measurements stop.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Routing priority is a mini-program when both miniId and miniPath are non-empty, else a url
     * jump, else the ad's own listener. Only the first two report a click. A position outside
     * adList yields null from getAD and is ignored.
     */
    private val onItemClickListener = OnItemClickListener { position ->
        val ad = getAD(position)
        if (ad != null) {
            if (!TextUtils.isEmpty(ad.miniId) && !TextUtils.isEmpty(ad.miniPath)) {
                ADSystem.reportClickEvent(ad._id, ad.pos, ad.url, ad.title)
                AppRouter.jumpMiniApp(banner.context, ad.miniId, ad.miniPath, "")
            } else if (!TextUtils.isEmpty(ad.url)) {
                ADSystem.reportClickEvent(ad._id, ad.pos, ad.url, ad.title)
                AppRouter.jump(banner.context, ad.url, "")
            } else if (ad.adClickListener != null) {
                ad.adClickListener?.adClick()
            }
        }
    }

    /**
     * TextBannerHolder falls back to the same grey if this is ever null.
     */
    private var textColor: Int? = color(R.color.grey_bebebe)
    private var autoTurningTime = AUTO_TURNING_TIME
    private var bannerVisibilityChange: ((Int) -> Unit)? = null
    private var reportShowEventRunnable: ReportShowEventRunnable? = null

    /**
     * Must run before any load result is displayed, because the fields it assigns are lateinit and
     * the display observer is only registered here.
     */
    fun bind(lifecycleOwner: LifecycleOwner, banner: ConvenientBanner<AD>): ADBannerHelper {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
        this.banner = banner
        this.indicator = banner.findViewById(R.id.loPageTurningPoint)
        initBanner(this.lifecycleOwner)
        return this
    }

    private fun initBanner(lifecycleOwner: LifecycleOwner) {
        when (type) {
            TYPE_TEXT -> {
                gone(indicator)
            }
            else -> {
                visible(indicator)
                initIndicator()
            }
        }

        when (orientation) {
            VERTICAL -> {
                val layoutManager = LinearLayoutManager(banner.context, LinearLayoutManager.VERTICAL, false)
                banner.setLayoutManager(layoutManager)
            }
        }

        // An empty adList after filtering hides the banner and reports GONE to the visibility
        // callback instead of building pages.
        displayEvent.observe(lifecycleOwner, EventObserver {
            if (adList.isEmpty()) {
                gone(banner)
                bannerVisibilityChange?.invoke(View.GONE)
            } else {
                visible(banner)
                bannerVisibilityChange?.invoke(View.VISIBLE)
                // Text pages need no image size, so they are set immediately. Image pages wait
                // until the banner height is fitted.
                if (type == TYPE_TEXT) {
                    displayBanner()
                } else {
                    measureBannerAndDo { displayBanner() }
                }
            }
        })
    }

    /**
     * Image ads need a non-empty bgimage and text ads a non-empty description. For example, three
     * ads with one blank bgimage leave two image pages.
     */
    private fun filterADList(list: List<AD>): List<AD> {
        when (type) {
            TYPE_IMAGE -> {
                return list.filter {
                    !TextUtils.isEmpty(it.bgimage)
                }
            }
            TYPE_TEXT -> {
                return list.filter {
                    !TextUtils.isEmpty(it.description)
                }
            }
        }
        return list
    }

    private fun getAD(position: Int): AD? {
        return if (position < adList.size && position >= 0) {
            adList[position]
        } else null
    }

    private fun initIndicator() {
        indicator.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                // Lifts the page dots 2 dp above the banner's bottom edge.
                it.bottomMargin = 2f.dip2px()
            }
        }
        banner.setPageIndicator(intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused))
    }

    private fun updateADList(list: List<AD>) {
        adList.clear()
        adList.addAll(filterADList(list))
    }

    fun startLoad() {
        uiScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            val list = ADSystem.getADList(position)
            updateADList(list)
            displayEvent.value = Event(Unit)
        }
    }

    /**
     * Custom ads are inserted at index 0 in their given order, so they come before the fetched
     * ones. A null or empty list adds nothing.
     */
    fun startLoadWithCustom(custom: List<AD>? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            val list = ADSystem.getADList(position).toMutableList()

            if (!custom.isNullOrEmpty()) {
                list.addAll(0, custom ?: emptyList())
            }

            updateADList(list)
            displayEvent.value = Event(Unit)
        }
    }

    fun setTypeTextColor(color: Int): ADBannerHelper {
        textColor = color
        return this
    }

    fun setBannerVisibilityChange(it: (Int) -> Unit): ADBannerHelper {
        bannerVisibilityChange = it
        return this
    }

    /**
     * With zero or one ad, displayBanner disables looping, hides the dots and stops turning, and
     * onResume does not restart turning.
     */
    private fun canTurning(): Boolean {
        return adList.size > 1
    }

    fun setImageRound(round: Float): ADBannerHelper {
        roundDip = round
        return this
    }

    fun setAutoTurningTime(time: Long): ADBannerHelper {
        autoTurningTime = time
        return this
    }

    /**
     * Posting defers reading banner.width until after layout. The height is then derived from the
     * first ad's image. For a width of 1080 and a 750×300 image, the height becomes 1080*300/750 =
     * 432, with integer division truncating. A failed load or a zero dimension hides the banner
     * instead. adList[0] is reached only after the observer has checked the list is non-empty.
     */
    private fun measureBannerAndDo(action: () -> Unit) {
        banner.post {
            val bannerWidth = banner.width
            uiScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
                val bitmap = loadBitmap(adList[0].bgimage)
                val width = bitmap?.width ?: 0
                val height = bitmap?.height ?: 0
                // Only the dimensions are needed, so the decoded bitmap is released straight away.
                bitmap?.recycle()
                if (width != 0 && height != 0) {
                    visible(banner)
                    bannerVisibilityChange?.invoke(View.VISIBLE)
                    val lp = banner.layoutParams
                    lp.height = bannerWidth * height / width
                    banner.layoutParams = lp
                    action()
                } else {
                    gone(banner)
                    bannerVisibilityChange?.invoke(View.GONE)
                }
            }
        }
    }

    private fun displayBanner() {
        // Turning is stopped before the pages are replaced, so the old timer does not run over the
        // new list. It restarts below only when there is more than one ad.
        banner.stopTurning()
        when (type) {
            TYPE_TEXT -> {
                banner.setPages(TextHolderCreator(), adList)
            }
            else -> {
                banner.setPages(ImageHolderCreator(), adList)
            }
        }
        banner.setOnItemClickListener(onItemClickListener)

        if (canTurning()) {
            banner.setCanLoop(true)
            visible(indicator)
            banner.startTurning(autoTurningTime)
        } else {
            banner.setCanLoop(false)
            gone(indicator)
            banner.stopTurning()
        }
    }

    inner class ImageHolderCreator : CBViewHolderCreator {

        override fun getLayoutId() = R.layout.banner_image_item

        override fun createHolder(itemView: View): ImageHolderView {
            return ImageHolderView(itemView)
        }
    }

    inner class ImageHolderView(itemView: View) : Holder<AD>(itemView) {

        private var imageView: ImageView? = null

        override fun initView(itemView: View) {
            imageView = itemView.findViewById(R.id.iv_banner)
        }

        /**
         * Tags the image view with its ad under cb_item_tag and schedules a show report each time
         * a page is bound.
         */
        override fun updateUI(data: AD) {
            imageView?.setTag(R.id.cb_item_tag, data)

            reportShowEvent(data)

            if (roundDip != 0f) {
                imageView?.loadRound(data.bgimage ?: "", roundDip, -1,
                    R.drawable.ph_banner_error)
            } else {
                imageView?.load(data.bgimage ?: "", -1,
                    R.drawable.ph_banner_error
                )
            }
        }
    }

    inner class TextHolderCreator : CBViewHolderCreator {

        override fun getLayoutId() = R.layout.banner_text_item

        override fun createHolder(itemView: View): TextBannerHolder {
            return TextBannerHolder(itemView)
        }
    }

    inner class TextBannerHolder(itemView: View) : Holder<AD>(itemView) {

        private var textView: TextView? = null

        override fun initView(itemView: View) {
            textView = itemView.findViewById(R.id.text_banner_page_text)
        }

        override fun updateUI(data: AD) {
            reportShowEvent(data)
            textView?.text = data.description ?: ""
            textView?.setTextColor(textColor ?: color(R.color.grey_bebebe))
        }
    }

    /**
     * Skips reporting while a Fragment owner is not visible or the banner is hidden. Each call
     * cancels the previously scheduled report and schedules its own after 500 ms. When several
     * pages are bound within that window, only the last one is reported.
     */
    private fun reportShowEvent(ad: AD) {
        if (lifecycleOwner is Fragment && !(lifecycleOwner as Fragment).isVisible) {
            return
        }
        if (!banner.isVisible()) {
            // banner 不可见不上报
            return
        }
        reportShowEventRunnable?.let {
            handler.removeCallbacks(it)
        }
        reportShowEventRunnable = ReportShowEventRunnable(ad)
        handler.postDelayed(reportShowEventRunnable!!, 500)
    }

    /**
     * Main-thread handler shared by all show-report runnables. onDestroy clears it so no report
     * fires after the owner is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    private class ReportShowEventRunnable(private val ad: AD) : Runnable {
        override fun run() {
            ADSystem.reportShowEvent(ad._id, ad.pos, ad.url, ad.title)
        }
    }

    /**
     * Resumes auto turning only when there is something to rotate. The interval comes from
     * autoTurningTime.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.d("onResume")
        if (canTurning()) {
            banner.startTurning(autoTurningTime)
        }
    }

    /**
     * Stops turning while the owner is paused so pages do not advance off-screen.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Timber.d("onPause")
        if (banner.isTurning) {
            banner.stopTurning()
        }
    }

    /**
     * Cancels loads and measurements still running in uiScope and drops any show report not yet
     * posted.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Timber.d("onDestroy")
        uiScope.cancel()
        handler.removeCallbacksAndMessages(null)
    }
}
