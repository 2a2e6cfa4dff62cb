/*
 * Loads the combined worker and mkt detail on the main thread behind a non-cancelable progress
 * dialog, then hands it to a callback. bind must be called first: it registers the helper as the
 * activity's lifecycle observer and sets the activity that the lazy progress dialog needs. When
 * the activity is destroyed, the scope is cancelled along with any load still pending.
 */
package com.eltara.courier.mine.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.mine.bean.WorkerAndMktDetail
import com.eltara.courier.mine.model.MineService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PlaintextHelper : DefaultLifecycleObserver {

    private lateinit var activity: FragmentActivity
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun bind(activity: FragmentActivity): PlaintextHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    private val progressHelper by lazy {
        ProgressHelper(activity).cancelable(false).canceledOnTouchOutside(false)
    }

    fun fetchDetail(onReady: (WorkerAndMktDetail) -> Unit) {
        // On failure the handler hides the dialog and passes the error to defaultHandle, and
        // onReady is never called.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            defaultHandle(throwable)
        }) {
            progressHelper.show("加载中...")

            val detail = MineService.findWorkerAndMkt()
            progressHelper.hide()
            onReady(detail)
        }
    }
}
