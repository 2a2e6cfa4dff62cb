/*
 * Lets non-Activity logic borrow an Activity's context and lifecycle. bind registers the helper as
 * a lifecycle observer of a FragmentActivity and stores that Activity, so the lazy progress dialog
 * and the main-thread coroutine scope follow it. onDestroy cancels the scope.
 */
package com.eltara.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.util.ProgressHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**@Description   基类去Activity化
 */
open class BaseKtHelper : DefaultLifecycleObserver {
    var activity: FragmentActivity? = null
    protected val uiScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main) //使用超级任务，避免子任务异常影响其他子协程

    /**
     * 对话框
     */
    val progressHelper: ProgressHelper by lazy { createProgressHelper() }
    /**
     * Decides which host createProgressHelper builds from; bind sets it to the Activity, but a
     * Fragment assigned here directly is accepted too.
     */
    var obj: Any? = null

    /**
     * Runs on the first read of progressHelper; reading it before bind throws, and because lazy
     * does not cache the exception, the next read tries again.
     */
    fun createProgressHelper(): ProgressHelper =
        when (val act = obj) {
            is FragmentActivity -> {
                ProgressHelper(act).cancelable(false).canceledOnTouchOutside(false)
            }
            is Fragment -> {
                ProgressHelper(act).cancelable(false).canceledOnTouchOutside(false)
            }
            else -> {
                throw IllegalArgumentException("please call bind function first")
            }
        }

    fun bind(activity: FragmentActivity) {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        obj = activity
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Once cancelled, uiScope starts no further coroutines, so the helper cannot be reused
        // after its Activity is destroyed.
        uiScope.cancel()
        super.onDestroy(owner)
    }
}
