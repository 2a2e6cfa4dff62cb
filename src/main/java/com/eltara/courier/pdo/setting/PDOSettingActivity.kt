/*
 * Shows a two-page settings screen, page 0 for PERSONAL and page 1 for BUSINESS, under a tab
 * header split by touch position and a top bar with back and more buttons. Tab touches and the
 * launch extra only notify SettingShareViewModel; the pager moves only when the view model fires
 * eventShowPersonalTab or eventShowBusinessTab. The view model also drives the status labels, the
 * header and more-button visibility, and close-platform requests, which go to the fragment the
 * pager adapter last instantiated for that type. Back clicks, more clicks and onResume pass
 * through AndroidAOP join points, built once and cached, whose invoke classes call the real
 * bodies.
 */
package com.eltara.courier.pdo.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.PdoSettingWorkspaceActivityBinding
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.entity.ApplyType.BUSINESS
import com.eltara.courier.pdo.model.entity.ApplyType.PERSONAL
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.popup.QMUIListPopup

class PDOSettingActivity : BaseViewBindingActivity<PdoSettingWorkspaceActivityBinding>() {

    override fun createViewBinding() = PdoSettingWorkspaceActivityBinding.inflate(layoutInflater)

    private lateinit var viewModel: SettingShareViewModel

    /**
     * Built on first use in onCreate, when supportFragmentManager is available; it also holds the
     * page fragments that close-platform events are sent to.
     */
    private val pageAdapter: ApplyDetailPageAdapter by lazy {
        ApplyDetailPageAdapter(supportFragmentManager)
    }
    /**
     * Assigned in onCreate before its listener and observer are set; the more-actions popup is
     * anchored to it.
     */
    private lateinit var btnMore: TextView

    /**
     * Per-instance cache for the onResume join point, built under a lock on this; volatile so the
     * unlocked null check sees a fully published value.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the observers below and before the companion click handlers run,
        // since they read activity.viewModel.
        viewModel = getViewModel(SettingShareViewModel::class.java)
        viewBind.topBar.setTitle("平台推单")

        viewBind.topBar.addLeftBackImageButton().setOnClickListener { view ->
            // Dispatches through the AOP join point so click aspects can intercept it
            val lock = backClickLock
            if (lock.getJoinPoint() == null) {
                synchronized(lock) {
                    if (lock.getJoinPoint() == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_pdo_setting_PDOSettingActivity\$Invoke9efb0ea68b0ed8be2158a04f610059e8",
                            PDOSettingActivity::class.java, "onCreate\$lambda\$0",
                            "onCreate\$lambda\$0\$\$061617559ae1fedfafe840aba5f78912\$\$AndroidAOP", true, null
                        )
                        // Ties the join point to the MatchOnClick cut with two arguments, the
                        // activity and the clicked view, and no return value.
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(PDOSettingActivity::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`PDOSettingActivity$Invoke9efb0ea68b0ed8be2158a04f610059e8`(), false)
                        lock.setJoinPoint(point)
                    }
                }
            }
            // Argument order must match setArgClasses, because the invoke class reads args[0] as
            // the activity and args[1] as the view.
            lock.getJoinPoint().joinPointExecute(arrayOf<Any?>(this, view), null)
        }

        btnMore = viewBind.topBar.addRightTextButton("更多", QMUIViewHelper.generateViewId()).apply {
            setTextColor(Color.WHITE)
        }

        // Only ACTION_DOWN picks a tab, by which half was touched: with a width of 1000 px, x 499
        // selects personal and x 500 selects business. Returning true consumes every event, so
        // views inside the container receive none.
        viewBind.tabContainer.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (event.x < viewBind.tabContainer.width / 2) {
                    selectPersonal()
                } else {
                    selectBusiness()
                }
            }
            true
        }

        // With two pages, a limit of 2 keeps both fragments instantiated, so both adapter
        // references get set.
        viewBind.viewPager.offscreenPageLimit = 2
        viewBind.viewPager.adapter = pageAdapter
        (intent?.getSerializableExtra(EXTRA_TYPE) as? ApplyType).apply {
            // A missing extra or any value other than BUSINESS starts on personal; either way the
            // choice goes through the view model first.
            if (this == BUSINESS) {
                selectBusiness()
            } else {
                selectPersonal()
            }
        }

        viewModel.moreActions.observe(this) {
            // A null or empty action list hides the more button.
            if ((it ?: emptyList()).isNotEmpty()) {
                visible(btnMore)
            } else {
                gone(btnMore)
            }
        }
        // Starts hidden until moreActions delivers a non-empty list.
        gone(btnMore)
        btnMore.setOnClickListener { view ->
            // Dispatches through the AOP join point so click aspects can intercept it
            val lock = moreClickLock
            if (lock.getJoinPoint() == null) {
                synchronized(lock) {
                    if (lock.getJoinPoint() == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_pdo_setting_PDOSettingActivity\$Invoke3e890cfb286213a7e3d2a09a62c33eda",
                            PDOSettingActivity::class.java, "onCreate\$lambda\$2",
                            "onCreate\$lambda\$2\$\$061617559ae1fedfafe840aba5f78912\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(PDOSettingActivity::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`PDOSettingActivity$Invoke3e890cfb286213a7e3d2a09a62c33eda`(), false)
                        lock.setJoinPoint(point)
                    }
                }
            }
            lock.getJoinPoint().joinPointExecute(arrayOf<Any?>(this, view), null)
        }

        // Forwards a close request to that type's fragment only if it has been instantiated and
        // implements IClosePlatform; otherwise nothing happens.
        viewModel.eventClosePlatform.observe(this, EventObserver {
            when (it) {
                PERSONAL -> (pageAdapter.personalFragment as? IClosePlatform)?.closePlatform()
                BUSINESS -> (pageAdapter.businessFragment as? IClosePlatform)?.closePlatform()
            }
        })

        viewModel.personalStatusDesc.observe(this) {
            // Null or empty text hides the personal status label instead of showing a blank one.
            if (it == null || it.isEmpty()) {
                gone(viewBind.tvStatusPersonal)
            } else {
                visible(viewBind.tvStatusPersonal)
                viewBind.tvStatusPersonal.text = it
            }
        }

        viewModel.businessStatusDesc.observe(this) {
            // Same rule for the business status label.
            if (it == null || it.isEmpty()) {
                gone(viewBind.tvStatusBusiness)
            } else {
                visible(viewBind.tvStatusBusiness)
                viewBind.tvStatusBusiness.text = it
            }
        }

        viewModel.areaOpen.observe(this, NoNullObserver {
            // The header is shown only when both areas are open; with either one closed it is
            // hidden, and touch switching is unavailable.
            if (it.isAreaOpen(PERSONAL) && it.isAreaOpen(BUSINESS)) {
                visible(viewBind.tabContainer)
            } else {
                gone(viewBind.tabContainer)
            }
        })

        // The pager moves only when these events arrive, after selectPersonal or selectBusiness
        // has reached the view model.
        viewModel.eventShowBusinessTab.observe(this, EventObserver {
            showBusiness()
        })
        viewModel.eventShowPersonalTab.observe(this, EventObserver {
            showPersonal()
        })
    }

    /**
     * The body runs only through the join point, which gets this as its target and no arguments.
     */
    @AopKeep
    override fun onResume() {
        // Dispatches through the AOP join point so lifecycle aspects can intercept it
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_pdo_setting_PDOSettingActivity\$Invoke106bb819d5bda20ee283ffe41efc24b9",
                        PDOSettingActivity::class.java, "onResume",
                        "onResume\$\$209b17a5d472ef4842da66be6627de68\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PDOSettingActivity$Invoke106bb819d5bda20ee283ffe41efc24b9`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * Called by the invoke class when the join point proceeds; this is where super.onResume, which
     * Android requires, actually runs.
     */
    @AopKeep
    fun `onResume$$209b17a5d472ef4842da66be6627de68$$AndroidAOP`() {
        super.onResume()
    }

    /**
     * Lists the action titles in a popup anchored to btnMore, 200 dp wide and high; tapping a row
     * runs that pair's listener with the row view and then dismisses the popup.
     */
    private fun showPopupList(items: List<Pair<String, View.OnClickListener>>) {
        val adapter = ActionAdapter(this, items)

        val popup = QMUIListPopup(this, 1, adapter)
        popup.setAnimStyle(2)
        popup.setPopupLeftRightMinMargin(dip2px(-10f))
        popup.create(dip2px(200f), dip2px(200f)) { _, view, position, _ ->
            run { items[position].second }.onClick(view)
            popup.dismiss()
        }
        popup.show(btnMore)
    }

    private fun showPersonal() {
        // Posted so it runs after layout, when tabContainer.height is known for pivotY. The chosen
        // tab is brought to the front at full size; the other is scaled to 94 percent about a
        // pivot at the container's height and moved down 10 px, then the pager jumps to page 0
        // without animation.
        viewBind.tabContainer.post {
            viewBind.tabPersonal.bringToFront()
            viewBind.tvLabelPersonal.setTextColor(color(R.color.font_color_blue))
            viewBind.tvLabelBusiness.setTextColor(color(R.color.font_color_black))

            viewBind.tabPersonal.setBackgroundResource(R.drawable.pdo_tab_focus_l)
            viewBind.tabPersonal.scaleX = 1f
            viewBind.tabPersonal.scaleY = 1f
            viewBind.tabPersonal.translationY = 0f

            viewBind.tabBusiness.setBackgroundResource(R.drawable.pdo_tab_nor)
            viewBind.tabBusiness.pivotY = viewBind.tabContainer.height.toFloat()
            viewBind.tabBusiness.scaleX = 0.94f
            viewBind.tabBusiness.scaleY = 0.94f
            viewBind.tabBusiness.translationY = 10f

            viewBind.viewPager.setCurrentItem(0, false)
        }
    }

    /**
     * Only informs the view model; the visible switch comes back through eventShowPersonalTab and
     * showPersonal.
     */
    private fun selectPersonal() {
        viewModel.onPersonalTabClick()
    }

    private fun showBusiness() {
        // Mirror of showPersonal: business tab in front and full size, personal tab shrunk and
        // lowered, pager on page 1.
        viewBind.tabContainer.post {
            viewBind.tabBusiness.bringToFront()
            viewBind.tvLabelBusiness.setTextColor(color(R.color.font_color_blue))
            viewBind.tvLabelPersonal.setTextColor(color(R.color.font_color_black))

            viewBind.tabBusiness.setBackgroundResource(R.drawable.pdo_tab_focus_r)
            viewBind.tabBusiness.scaleX = 1f
            viewBind.tabBusiness.scaleY = 1f
            viewBind.tabBusiness.translationY = 0f

            viewBind.tabPersonal.setBackgroundResource(R.drawable.pdo_tab_nor)
            viewBind.tabPersonal.pivotY = viewBind.tabContainer.height.toFloat()
            viewBind.tabPersonal.scaleX = 0.94f
            viewBind.tabPersonal.scaleY = 0.94f
            viewBind.tabPersonal.translationY = 10f

            viewBind.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * Only informs the view model; showBusiness runs when eventShowBusinessTab fires.
     */
    private fun selectBusiness() {
        viewModel.onBusinessTabClick()
    }

    /**
     * Maps page 0 to a PERSONAL SettingFragment and page 1 to a BUSINESS one, and remembers the
     * instantiated fragments for close-platform events.
     */
    private class ApplyDetailPageAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        /**
         * Set only by instantiateItem and never cleared; null until that page has been
         * instantiated.
         */
        var personalFragment: Fragment? = null
            private set
        var businessFragment: Fragment? = null
            private set

        override fun getCount() = ApplyType.values().size

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> SettingFragment.newInstance(PERSONAL)
            1 -> SettingFragment.newInstance(BUSINESS)
            else -> throw IllegalArgumentException()
        }

        /**
         * Captures the fragment here rather than in getItem, because instantiateItem returns the
         * fragment the FragmentManager already holds when one exists, such as after recreation,
         * and getItem is not called in that case.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position).also {
                when (position) {
                    0 -> personalFragment = it as Fragment
                    1 -> businessFragment = it as Fragment
                }
            }
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
        }
    }

    companion object {
        /**
         * Key for the ApplyType extra read in onCreate.
         */
        private const val EXTRA_TYPE = "extra_type"

        /**
         * Companion-level locks, so each click join point is built once and shared by all activity
         * instances.
         */
        private val backClickLock = JoinPointLock()
        private val moreClickLock = JoinPointLock()

        /**
         * With type left null, the extra is null and the screen opens on the personal tab.
         */
        fun newIntent(context: Context?, type: ApplyType? = null) =
            Intent(context, PDOSettingActivity::class.java).putExtra(EXTRA_TYPE, type)

        /**
         * Back-button body, reached through the join point and its invoke class.
         */
        @JvmStatic
        @AopKeep
        fun `onCreate$lambda$0$$061617559ae1fedfafe840aba5f78912$$AndroidAOP`(activity: PDOSettingActivity, view: View) {
            activity.onBackPressed()
        }

        @JvmStatic
        @AopKeep
        fun `onCreate$lambda$2$$061617559ae1fedfafe840aba5f78912$$AndroidAOP`(activity: PDOSettingActivity, view: View) {
            // Reads the current actions at click time; null gives an empty popup list.
            val actions = activity.viewModel.moreActions.value ?: emptyList()
            activity.showPopupList(actions)
        }
    }

    /**
     * Renders each action title as a white, centered 16sp TextView with 10 dp padding.
     */
    private class ActionAdapter(
        val context: Context,
        val items: List<Pair<String, View.OnClickListener>>
    ) : BaseAdapter() {

        private fun createView(): TextView {
            val padding = dip2px(10f)
            return TextView(context).apply {
                textSize = 16f
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
            }
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses a recycled view when given one and casts it to TextView, the only view type
            // createView builds.
            val view = (convertView ?: createView()) as TextView
            view.text = items[position].first
            return view
        }

    }
}
