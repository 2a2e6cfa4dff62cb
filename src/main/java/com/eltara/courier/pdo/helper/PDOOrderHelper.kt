/*
 * Ties a main-thread coroutine scope to a FragmentActivity's lifecycle and launches the
 * express-brand update through PDOService inside it. bind must run first: it registers the helper
 * as a lifecycle observer and stores the activity that the lazy progress helper reads. When the
 * activity is destroyed, the scope is cancelled, so unfinished requests stop and any launch after
 * that does not run. Failures are passed to defaultHandle instead of crashing.
 */
package com.eltara.courier.pdo.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PDOOrderHelper : DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other launches in this scope.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(activity).cancelable(false)
            .canceledOnTouchOutside(false)
    }

    private lateinit var activity: FragmentActivity


    /**
     * Returns this so that creating and binding can be chained in one expression.
     */
    fun bind(activity: FragmentActivity): PDOOrderHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }


    fun pdoUpdateExpressBrand(expIds: String, kuaidiCom: String, serviceType: String) {
        // Any exception from the service call goes to defaultHandle, and the call's result is
        // dropped.
        val handle = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }
        uiScope.launch(handle) {
            PDOService.pdoUpdateExpressBrand(expIds, kuaidiCom, serviceType)
        }
    }


}
