/*
 * Drives the friends list and the order-transfer screen. The friend lists load through repository
 * subscribers whose start, success and error callbacks map onto the pull-to-refresh view. Transfer
 * count and transfer requests run as coroutines in a main-thread scope, and any thrown error goes
 * to a handler that hides loading. The presenter registers itself for friend changes in
 * `onCreate`, and each change reloads `getFriends` with `currentExpId`. `onDestroy` unregisters
 * the listener and cancels the scope.
 */
package com.eltara.courier.newcourier.module.friends

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.mvp.BasePresenter
import com.eltara.courier.base.mvp.PullToRefreshView
import com.eltara.courier.newcourier.module.friends.repository.FriendRepository
import com.eltara.courier.newcourier.module.friends.response.QueryFriends

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FriendsPresenter : BasePresenter<FriendsPresenter.FriendsView>(),
    FriendRepository.OnFriendChangeListener {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches, and Main
     * keeps view calls on the UI thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Stays 0 until `setCurrentExpId` is called, and both `getFriends` and the change-triggered
     * reload read it.
     */
    private var currentExpId: Long = 0

    fun setCurrentExpId(expId: Long) {
        currentExpId = expId
    }

    /**
     * Filled by `getTransferCount`; observers get the count posted from `dataOrThrow`.
     */
    val transferCount = MutableLiveData<Int>()

    fun getFriends() {
        FriendRepository.getMyFriends(currentExpId)
            .subscribe(object : ApiDataResultSubscriber<QueryFriends>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.onRefreshStart()
                }

                override fun onSuccess(t: QueryFriends?) {
                    // The nullable response is passed through unchanged, so the view must handle
                    // null.
                    mvpView?.onRefreshSuccess(t)
                }

                override fun onError(msg: String) {
                    mvpView?.onRefreshFail(msg)
                }
            })
    }

    fun getYXTransferFriends(expId: Long) {
        // The expId here is used directly and is not stored, so a friend-change reload calls
        // `getFriends` with `currentExpId`, not this list.
        FriendRepository.getYXTransferFriends("listMy", expId)
            .subscribe(object : ApiDataResultSubscriber<QueryFriends>() {
                override fun onStart() {
                    super.onStart()
                    mvpView?.onRefreshStart()
                }

                override fun onSuccess(t: QueryFriends?) {
                    mvpView?.onRefreshSuccess(t)
                }

                override fun onError(msg: String) {
                    mvpView?.onRefreshFail(msg)
                }
            })
    }

    fun getTransferCount(expId: Long) {
        // Catches anything thrown in the block below, such as a failed `dataOrThrow`, then hides
        // loading and shows a failure toast.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            mvpView?.hideLoading()
            toast("获取订单数据失败")
        }) {
            mvpView?.showLoading("正在获取订单数据...")
            // If `dataOrThrow` throws, the following `hideLoading` is skipped and the handler
            // above runs instead.
            transferCount.postValue(FriendRepository.getTransferCount(expId).dataOrThrow)
            mvpView?.hideLoading()
        }
    }

    fun requestTransfer(isSameStore: Boolean, expId: Long, batch: Int, id: Long, reason: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            mvpView?.hideLoading()
        }) {
            mvpView?.showLoading("正在进行转单...")
            // The flag picks the endpoint, and the returned data is discarded: only whether
            // `dataOrThrow` throws matters.
            if (!isSameStore) {
                FriendRepository.transferToDiffStore(expId, batch, id, reason).dataOrThrow
            } else {
                FriendRepository.transferToSameStore(expId, batch, id, reason).dataOrThrow
            }
            // Reached only when the transfer call did not throw, so the success toast and finish
            // follow a completed request.
            toast("转单成功")
            finishAct(Intent())
            mvpView?.hideLoading()
        }
    }

    private fun finishAct(intent: Intent) {
        // Only an Activity context gets `RESULT_OK` and is finished; any other context or a
        // detached view does nothing.
        mvpView?.context()?.let {
            if (it is Activity) {
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        FriendRepository.registerFriendChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        FriendRepository.unRegisterFriendChangeListener(this)
        // Cancelling stops pending coroutines, and a cancelled scope cannot launch again, so this
        // presenter cannot start new coroutines after destroy.
        uiScope.cancel()
    }

    interface FriendsView : PullToRefreshView<QueryFriends?>

    override fun onFriendChange() {
        /**
         * The list is reloaded only while a view is attached.
         */
        mvpView?.let {
            getFriends()
        }
    }
}
