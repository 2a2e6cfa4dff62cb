/*
 * Shows a two-tab stamp screen, custom and print, in a ViewPager under a title bar with a back
 * button and a right-hand action. onCreate builds the pages and tabs, then attaches listeners;
 * selecting a tab toggles the right-hand action. Back clicks, right-hand clicks and onResume do
 * not run their bodies directly. Each builds an AndroidAopJoinPoint once, under double-checked
 * locking, and executes it. The join point then reaches the real body through an Invoke class and
 * an @AopKeep method. Both click join points live in companion-level locks, so every instance of
 * the activity shares them.
 */
package com.eltara.courier.stamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.google.android.material.tabs.TabLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.adapter.SimpleFragmentPagerAdapter
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.databinding.PageShowStampProcessBinding

class StampProcessShowActivity : BaseViewBindingActivity<PageShowStampProcessBinding>() {

    /**
     * Filled once in initView: the custom page at index 0 and the print page at index 1, the same
     * order as mTabTitles.
     */
    private val mPageList by lazy { ArrayList<Fragment>() }
    /**
     * The second title is also matched literally in onTabSelected, so renaming it means changing
     * that comparison too.
     */
    private val mTabTitles by lazy { arrayListOf("定制邮码", "打印邮码") }

    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    override fun createViewBinding(): PageShowStampProcessBinding {
        return PageShowStampProcessBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
    }


    private fun initView() {
        viewBind.viewTitle.activityTitleText.text = "邮码管理"
        viewBind.viewTitle.activityTitleTextRight.text = "号段管理"

        // The pages are added only here, and onCreate calls initView once per instance, so the
        // list holds exactly two fragments.
        mPageList.add(CustomStampFragment.newInstance())
        mPageList.add(PrintStampFragment.newInstance())
        viewBind.pageStampProcessViewPager.adapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, mTabTitles, mPageList)
        // The tabs are created from the pager's adapter, so their count and order follow mPageList
        // and mTabTitles.
        viewBind.pageStampProcessTabLayout.setupWithViewPager(viewBind.pageStampProcessViewPager)
    }

    private fun initListener() {
        // Clicks are routed through a lazily built join point so the MatchOnClick aspect applies
        viewBind.viewTitle.activityTitleBack.setOnClickListener { view ->
            val lock = backClickLock
            // Double-checked locking: the outer check skips the lock on most clicks, and the inner
            // check stops two threads from both building a point. Because the lock is
            // companion-level, the point is built once and reused by later instances; the current
            // activity travels in the argument array instead.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        // The target object here is null and the flag true, unlike onResume,
                        // because the real body is a static companion method that takes the
                        // activity as an argument.
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_stamp_StampProcessShowActivity\$Invoke8feff3887d245e4d0c8b4273a9b59bf9",
                            StampProcessShowActivity::class.java, "initListener\$lambda\$0",
                            "initListener\$lambda\$0\$\$ee14a360f7f451d01d712e4c255227b4\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // These types and names line up with the array passed below: the activity
                        // first, then the view. The Invoke class casts them in that same order.
                        point.setArgClasses(arrayOf<Class<*>>(StampProcessShowActivity::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`StampProcessShowActivity$Invoke8feff3887d245e4d0c8b4273a9b59bf9`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // The point is passed this and the clicked view, and these become args[0] and args[1]
            // in the Invoke class.
            lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
        }
        viewBind.pageStampProcessTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Passes true only while the print tab is selected and false for the custom tab,
                // so switching tabs flips the right-hand action each time.
                viewBind.viewTitle.activityTitleTextRight.setGone(
                    TextUtils.equals(
                        tab.text,
                        "打印邮码"
                    )
                )
            }

            // Nothing is needed on unselect; the next onTabSelected sets the state again.
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // This follows the back-button pattern but uses its own lock and Invoke class, so each
        // listener keeps a separate join point.
        viewBind.viewTitle.activityTitleTextRight.setOnClickListener { view ->
            val lock = rightClickLock
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_stamp_StampProcessShowActivity\$Invokebdf3500b0960368eb35f30a1c4488667",
                            StampProcessShowActivity::class.java, "initListener\$lambda\$1",
                            "initListener\$lambda\$1\$\$ee14a360f7f451d01d712e4c255227b4\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(StampProcessShowActivity::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`StampProcessShowActivity$Invokebdf3500b0960368eb35f30a1c4488667`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
        }
    }

    // Lifecycle call goes through a join point so the MatchActLifecycle aspect applies
    @AopKeep
    override fun onResume() {
        // Unlike the click points, this one is per instance: the field belongs to the activity and
        // the lock is the activity itself.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    // The flag false and the target this bind the point to this instance, because
                    // the body is an instance method.
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_stamp_StampProcessShowActivity\$Invoke910baca1cfc76732a2c184e77b239766",
                        StampProcessShowActivity::class.java, "onResume",
                        "onResume\$\$00b1bbd97a6232d8b88a5dd47ed6baf8\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    // The argument arrays are empty because onResume takes no parameters, and the
                    // call below passes null for its arguments.
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`StampProcessShowActivity$Invoke910baca1cfc76732a2c184e77b239766`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // The point is non-null here, because the block above assigns it whenever it was null.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * This holds the real resume body and is reached through the
     * Invoke910baca1cfc76732a2c184e77b239766 class. The Android framework requires
     * super.onResume() to be called from onResume.
     */
    @AopKeep
    fun `onResume$$00b1bbd97a6232d8b88a5dd47ed6baf8$$AndroidAOP`() {
        super.onResume()
    }

    companion object {
        /**
         * There is one lock per click listener, shared by all instances, and each holds its join
         * point once built.
         */
        private val backClickLock = JoinPointLock()
        private val rightClickLock = JoinPointLock()

        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun showStampProcessAct(context: Context) {
            context.startActivity(Intent(context, StampProcessShowActivity::class.java))
        }

        /**
         * The back-click body, reached through the Invoke8feff3887d245e4d0c8b4273a9b59bf9 class;
         * the view parameter is not used.
         */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$0$$ee14a360f7f451d01d712e4c255227b4$$AndroidAOP`(
            activity: StampProcessShowActivity,
            view: View
        ) {
            activity.onBackPressed()
        }

        /**
         * The right-hand click body, reached through the Invokebdf3500b0960368eb35f30a1c4488667
         * class; it opens StampNumManagerActivity using that class's own intent builder.
         */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$1$$ee14a360f7f451d01d712e4c255227b4$$AndroidAOP`(
            activity: StampProcessShowActivity,
            view: View
        ) {
            activity.startActivity(StampNumManagerActivity.newIntent(activity))
        }
    }
}
