/*
 * Uploads a list of local image files one by one and passes the returned values to a callback,
 * showing a progress dialog while it runs. Call bind first: the lazy progress helper reads the
 * lateinit activity, so using it before bind throws. bind also registers the helper as a lifecycle
 * observer, so onDestroy cancels any upload still running. Any exception hides the dialog and goes
 * to defaultHandle.
 */
package com.eltara.courier.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.data.api.PublicService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class UploadPicHelper: DefaultLifecycleObserver  {
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, so later uploadFile calls
     * still start.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var activity:FragmentActivity
    fun bind(activity: FragmentActivity): UploadPicHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels only the children, so the scope's own job stays active.
        uiScope.coroutineContext.cancelChildren()
    }

    /**
     * Lazy, so the activity is first read when the dialog is first shown or hidden.
     */
    private val progress: ProgressHelper by lazy {
        ProgressHelper(
            activity
        )
    }

    fun uploadFile(filePaths: ArrayList<String>, nextAction: ((ArrayList<String>) -> Unit)? = null){
        uiScope.launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                progress.hide()
                defaultHandle(exception)
            }
        }) {
            val uploadRes = arrayListOf<String>()
            // An empty list skips the dialog and calls nextAction with an empty list.
            if(filePaths.isNotEmpty()) {
                progress.show("正在上传图片...")
                filePaths.forEach {
                    val result = PublicService.uploadFeedbackPic(it)
                    // Null or empty results are dropped, so three paths with one empty result give
                    // two entries, and positions no longer line up with filePaths.
                    if(!result.isNullOrEmpty()){
                        uploadRes.add(result)
                    }
                }
            }
            nextAction?.invoke(uploadRes)
            progress.hide()
        }
    }
}
