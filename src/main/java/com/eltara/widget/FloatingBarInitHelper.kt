/*
 * Configures one floating bar through the FloatingX init block: its layout, right-or-top gravity,
 * edge adsorption and shrinkage, border margins, and which activities receive it. Installing on
 * every activity is switched off, and two activity classes are added to the install white list.
 * Clicking the bar looks up the activity it is bound to at that moment. If that activity is a
 * FragmentActivity, the click logs an analytics event and opens the print task center dialog on
 * it.
 */
package com.eltara.widget

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.print.ui.dialog.PrintTaskCenterDialog
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.eltara.widget.floating.FloatingX
import com.eltara.widget.floating.assist.FxGravity
import com.eltara.widget.floating.impl.FxScrollImpl
import com.eltara.widget.floating.impl.lifecycle.FxTagActivityLifecycleImpl
import com.eltara.widget.floating.listener.IFxViewLifecycle

class FloatingBarInitHelper {
    companion object {
        fun initFloatingBar() {
            FloatingX.init {
                setLayout(R.layout.item_floating)
                setGravity(FxGravity.RIGHT_OR_TOP)
                setEnableAssistDirection(dip2px(80f))
                setEnableEdgeAdsorption(true)
                setEnableScrollOutsideScreen(false)
                setEnableEdgeShrinkage(true)
                setShrinkageParams(
                    shrinkagePercentage = 2.04f,
                    alphaPercentage = 0.8f,
                    occupyScreenPercentage = 0.8f
                )
                setBorderMargin(dip2px(55f), 0f, dip2px(55f), 0f)
                // Because installing on all activities is turned off, the white list on the next
                // line is where another activity class goes to get the bar.
                setEnableAllInstall(false)
                addInstallWhiteClass(HomeActivity::class.java, BatchPlaceOrderActivity::class.java)
                setOnClickListener {
                    // Opens the print task center on the activity the floating bar is attached to
                    val bindActivity = FloatingX.control().getBindActivity()
                    // The bound activity can be a plain Activity or null, and the dialog needs
                    // supportFragmentManager, so in those cases the click does nothing.
                    if (bindActivity is FragmentActivity) {
                        // The event is counted only when the dialog can actually be shown, so the
                        // analytics count matches the number of dialogs opened.
                        JAnalyticsUtil.countEvent("LevitationBall_Click")
                        // A new dialog instance is built on each click and shown with a null tag,
                        // so no earlier instance is looked up or reused.
                        PrintTaskCenterDialog().show(bindActivity.supportFragmentManager, null)
                    }
                }
                setTagActivityLifecycle(object : FxTagActivityLifecycleImpl() {
                    override fun onCreated(activity: Activity, savedInstanceState: Bundle?) {
                    }
                })
                setViewLifecycle(object : IFxViewLifecycle {
                    override fun initView(
                        view: View) {

                    }
                })
                setScrollListener(object : FxScrollImpl() {
                    override fun up() {
                    }
                    override fun down() {
                    }
                    override fun dragIng(
                        event: MotionEvent,
                        x: Float,
                        y: Float
                    ) {
                    }
                    override fun eventIng(event: MotionEvent) {
                    }
                })
                setEnableLog(false)
            }
        }
    }
}
