/*
 * Keeps the activity's batch-pay button in step with an observed list of stamp records. Each
 * change rewrites the button label with the record count, recolours its rounded background and
 * swaps its click listener. An empty list gives a gray button whose click shows a toast. A
 * non-empty list gives an orange button whose click calls the view model's onBatchPayClick. Every
 * click goes through an AndroidAopJoinPoint. Each of the two click kinds builds its join point
 * once, on the first click, under its own shared lock, and then reuses it.
 */
package com.eltara.courier.receive.scan.view

import android.view.View

import androidx.lifecycle.Observer

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toStateList
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.room.entity.StampRecord
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * Holds only the activity. It uses the activity's viewBind and viewModel, so it must only receive
 * changes while those are set up.
 */
internal class ScanStampActivityRegisterObservers7 internal constructor(private val activity: ScanStampActivity) : Observer<List<StampRecord?>?> {
    override fun onChanged(list: List<StampRecord?>?) {
        // A null list is treated like an empty one. So a null update shows a count of 0, the gray
        // style and the toast-only click.
        val data: List<StampRecord?> = list ?: emptyList()
        // The count is the list size, and null entries count too. For example, a list of three
        // records, one of them null, shows 3 in the parentheses.
        activity.viewBind.btnBatchPay.text =
            "批量收款（" + data.size + "）"
        // The background is recoloured only when it is a QMUIRoundButtonDrawable. Any other
        // drawable keeps its colour, while the text and listener still change.
        if (data.isEmpty()) {
            activity.viewBind.btnBatchPay.background.let {
                if (it is QMUIRoundButtonDrawable)
                    it.setBgData(color(R.color.gray).toStateList())
            }
            // Clicks are routed through the MatchOnClick aspect
            activity.viewBind.btnBatchPay.setOnClickListener { view ->
                val lock = emptyClickLock
                // This is a double-checked build. The outer test skips locking once the point
                // exists, and the inner test stops a second thread from building it again.
                if (lock.joinPoint == null) {
                    synchronized(lock) {
                        if (lock.joinPoint == null) {
                            val point = AndroidAopJoinPoint(
                                "com_eltara_courier_receive_scan_view_ScanStampActivity\$registerObservers\$7\$Invoke8830ba82de8d7dc0cef7c1c8f0023e95",
                                ScanStampActivityRegisterObservers7::class.java,
                                "onChanged\$lambda\$0",
                                "onChanged\$lambda\$0\$\$8c7faa1f8f587a6400f1dcbc4c5b634c\$\$AndroidAOP",
                                true,
                                null
                            )
                            point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                            // The argument classes and parameter names must line up with the
                            // companion method and with the array passed at joinPointExecute. Here
                            // that is one View.
                            point.setArgClasses(arrayOf<Class<*>>(View::class.java))
                            point.setParamNames(arrayOf("it"))
                            point.setReturnClass(Void.TYPE)
                            point.setInvokeMethod(
                                `ScanStampActivity$registerObservers$7$Invoke8830ba82de8d7dc0cef7c1c8f0023e95`(),
                                false
                            )
                            lock.joinPoint = point
                        }
                    }
                }
                // The view is passed alone because the empty-list body needs no activity.
                lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(view), null)
            }
        } else {
            activity.viewBind.btnBatchPay.background.let {
                if (it is QMUIRoundButtonDrawable)
                    it.setBgData(color(com.eltara.courier.receive.R.color.orange_ff7f02).toStateList())
            }
            // Setting a new listener replaces the one from the previous change. So a button never
            // keeps both behaviours.
            activity.viewBind.btnBatchPay.setOnClickListener { view ->
                val lock = batchPayClickLock
                if (lock.joinPoint == null) {
                    synchronized(lock) {
                        if (lock.joinPoint == null) {
                            val point = AndroidAopJoinPoint(
                                "com_eltara_courier_receive_scan_view_ScanStampActivity\$registerObservers\$7\$Invokea72ea799d8e320cb79357a0c7d337083",
                                ScanStampActivityRegisterObservers7::class.java,
                                "onChanged\$lambda\$1",
                                "onChanged\$lambda\$1\$\$8666cb53d9abb3b2b4fa057307545ccf\$\$AndroidAOP",
                                true,
                                null
                            )
                            point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                            // Two arguments are declared here, in this order. The Invoke class
                            // casts args[0] to ScanStampActivity and args[1] to View, so changing
                            // the order breaks that cast.
                            point.setArgClasses(arrayOf<Class<*>>(ScanStampActivity::class.java, View::class.java))
                            point.setParamNames(arrayOf("this\$0", "it"))
                            point.setReturnClass(Void.TYPE)
                            point.setInvokeMethod(
                                `ScanStampActivity$registerObservers$7$Invokea72ea799d8e320cb79357a0c7d337083`(),
                                false
                            )
                            lock.joinPoint = point
                        }
                    }
                }
                // The activity captured by this observer is passed as the first argument, next to
                // the clicked view.
                lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(activity, view), null)
            }
        }
    }

    companion object {
        /**
         * These locks are companion fields, so each join point is shared by every observer
         * instance, not rebuilt per activity.
         */
        private val batchPayClickLock = JoinPointLock()
        private val emptyClickLock = JoinPointLock()

        @AopKeep
        @JvmStatic
        fun `onChanged$lambda$0$$8c7faa1f8f587a6400f1dcbc4c5b634c$$AndroidAOP`(view: View) {
            toast("暂无可以批量收款的订单")
        }

        @AopKeep
        @JvmStatic
        fun `onChanged$lambda$1$$8666cb53d9abb3b2b4fa057307545ccf$$AndroidAOP`(activity: ScanStampActivity, view: View) {
            // The click does not read the list here. The view model decides what to pay.
            activity.viewModel.onBatchPayClick()
        }
    }

}
