/*
 * Wraps the friend service's network calls for the courier friends feature and tells registered
 * screens when friends or remarks change. Most Rx methods pass the raw call through
 * ApiCheckResultFunc, subscribe on the IO scheduler and deliver on the Android main thread. The
 * suspend methods instead run the call inside Dispatchers.IO. Successful delete, remark and accept
 * results fire the weakly held listeners from doOnNext. getUserBookAsync reads device contacts,
 * asks the server about all their numbers in one blocking call, and keeps only the contacts the
 * server reports on.
 */
package com.eltara.courier.newcourier.module.friends.repository

import android.content.Context
import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.newcourier.module.friends.api.FriendService
import com.eltara.courier.newcourier.module.friends.contact.ContactHelper
import com.eltara.courier.newcourier.module.friends.contact.UserContact
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.newcourier.module.friends.entity.MobileBookStatus
import com.eltara.courier.newcourier.module.friends.entity.RequestMessage
import com.eltara.courier.newcourier.module.friends.response.QueryFriends
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * A singleton, so both listener lists are shared by every caller and live as long as the process.
 */
object FriendRepository : FriendService {

    /**
     * Most calls use API; the transfer-related calls go through API_C instead.
     */
    private val API: FriendService = FriendService.API
    private val API_C: FriendService = FriendService.API_C

    interface OnFriendChangeListener {
        fun onFriendChange()
    }

    /**
     * Weak references let a registered screen be collected without unregistering; a cleared entry
     * is dropped the next time unregister or notify walks the list.
     */
    private val friendChangeListeners = ArrayList<WeakReference<OnFriendChangeListener>>()

    fun registerFriendChangeListener(listener: OnFriendChangeListener) {
        friendChangeListeners.add(WeakReference(listener))
    }

    fun unRegisterFriendChangeListener(listener: OnFriendChangeListener) {
        val iterator = friendChangeListeners.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            // Removes every entry matching the listener, duplicates included, and prunes cleared
            // references in the same pass.
            if (ref.get() == listener || ref.get() == null) {
                iterator.remove()
            }
        }
    }

    private fun notifyFriendChange() {
        val iterator = friendChangeListeners.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (ref.get() != null) {
                ref.get()!!.onFriendChange()
            } else {
                // A cleared reference is removed through the iterator, which avoids a
                // ConcurrentModificationException while walking the list.
                iterator.remove()
            }
        }
    }

    override fun getMobileBookStatus(mobiles: String): Observable<ApiDataResult<List<MobileBookStatus>>> {
        return API.getMobileBookStatus(mobiles)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The lambda itself is the weak referent, and lambdas compare by identity, so unregistering
     * must pass the same instance that was registered.
     */
    private val remarkChangeListeners = ArrayList<WeakReference<(Long, String) -> Unit>>()
    fun registerRemarkChangeListener(listener: (Long, String) -> Unit) {
        remarkChangeListeners.add(WeakReference(listener))
    }

    fun unRegisterRemarkChangeListener(listener: (Long, String) -> Unit) {
        val iterator = remarkChangeListeners.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            // Besides removing the matching lambda, this pass is the only place that removes
            // cleared remark references; remark() skips them but leaves them in the list.
            if (ref.get() == listener || ref.get() == null) {
                iterator.remove()
            }
        }
    }

    override fun deleteFriend(id: Long): Observable<ApiDataResult<Any>> {
        return API.deleteFriend(id)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs after observeOn, so listeners are called on the main thread, and only
                // while someone subscribes to the returned Observable.
                if (it.isSuccess()) {
                    notifyFriendChange()
                }
            }
    }

    override fun remark(id: Long, remark: String): Observable<ApiDataResult<Any>> {
        return API.remark(id, remark)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isSuccess()) {
                    // Remark listeners receive the id and new remark before the general
                    // friend-change listeners are told.
                    remarkChangeListeners.forEach { listener ->
                        listener.get()?.invoke(id, remark)
                    }
                    notifyFriendChange()
                }
            }
    }

    override fun getMyFriends(): Observable<ApiDataResult<QueryFriends>> {
        return API.getMyFriends()
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getMyFriends(expId: Long): Observable<ApiDataResult<QueryFriends>> {
        return API.getMyFriends(expId)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // The request always uses the "listMy" method; the method argument is not used.
    override fun getYXTransferFriends(
        method: String,
        expId: Long
    ): Observable<ApiDataResult<QueryFriends>> {
        return API_C.getYXTransferFriends("listMy", expId)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override suspend fun getTransferCount(expId: Long): ApiDataResult<Int> {
        // No ApiCheckResultFunc here, so the caller must inspect the returned ApiDataResult
        // itself.
        return withContext(Dispatchers.IO) {
            API_C.getTransferCount(expId)
        }
    }

    override suspend fun transferToSameStore(
        expId: Long,
        batch: Int,
        cId: Long,
        reason: String
    ): ApiDataResult<Any> {
        return withContext(Dispatchers.IO) {
            // Like getTransferCount, the result is returned unchecked for the caller to judge.
            API_C.transferToSameStore(expId, batch, cId, reason)
        }
    }

    override suspend fun transferToDiffStore(
        expId: Long,
        batch: Int,
        mktId: Long,
        reason: String
    ): ApiDataResult<Any> {
        return withContext(Dispatchers.IO) {
            API_C.transferToDiffStore(expId, batch, mktId, reason)
        }
    }

    fun getUserBookAsync(context: Context): Observable<List<UserContact>> {
        return Observable.create<List<UserContact>> { subscriber ->
            try {
                val result = ArrayList<UserContact>()
                val contacts = ContactHelper.getUserContact(context)
                // If the helper returns null, the !! throws; the catch below turns that into
                // onError.
                if (contacts!!.isNotEmpty()) {
                    // Numbers are joined with commas, for example "111,222". The raw API call is
                    // awaited with toBlocking, which blocks the IO thread chosen by the outer
                    // subscribeOn, and its result is checked with isSuccess rather than
                    // ApiCheckResultFunc.
                    val contactResult = API.getMobileBookStatus(
                        contacts.joinToString(",") { it.number }
                    ).toBlocking().first()
                    if (contactResult.isSuccess()) {
                        val maps = HashMap<String, MobileBookStatus>()
                        contactResult.data?.forEach {
                            // Keyed by mobile number; if the server lists a number twice, the
                            // later entry wins.
                            maps[it.mobile] = it
                        }
                        // Contacts the server does not mention are dropped. For example, with
                        // contacts A(111) and B(222) and a reply covering only 111, the result is
                        // [A], carrying the server's status and image.
                        contacts.forEach {
                            if (maps.containsKey(it.number)) {
                                val m = maps[it.number]
                                // A missing status becomes 0 and a missing image becomes an empty
                                // avatar.
                                it.status = m?.status ?: 0
                                it.avatar = m?.img ?: ""
                                result.add(it)
                            }
                        }
                    } else {
                        // Thrown into the catch below, so subscribers get onError carrying the
                        // server's message.
                        throw Exception(contactResult.serverMessage)
                    }
                }
                // An empty contact list skips the network call entirely and emits an empty list.
                subscriber.onNext(result)
                subscriber.onCompleted()
            } catch (e: Throwable) {
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRequestMessages(page: Int): Observable<ApiDataResult<List<RequestMessage>>> {
        // Pages start at 0: page 2 becomes offset 100, limit 50.
        return getRequestMessages(page * PAGE_SIZE, PAGE_SIZE)
    }

    override fun getRequestMessages(
        offset: Int,
        limit: Int
    ): Observable<ApiDataResult<List<RequestMessage>>> {
        return API.getRequestMessages(offset, limit)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun searchByMobile(mobile: String): Observable<ApiDataResult<List<Friend>>> {
        return API.searchByMobile(mobile)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Only acceptApply among the apply-related calls notifies friend-change listeners; the apply
     * and QR calls below leave them untouched.
     */
    override fun acceptApply(msgId: Long): Observable<ApiDataResult<Any>> {
        return API.acceptApply(msgId)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isSuccess()) {
                    notifyFriendChange()
                }
            }
    }

    override fun applyByScanSendQR(sid: Long): Observable<ApiDataResult<Any>> {
        return API.applyByScanSendQR(sid)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun applyByMobileBook(mobile: String): Observable<ApiDataResult<Any>> {
        return API.applyByMobileBook(mobile)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun applyByMobileSearch(mobile: String): Observable<ApiDataResult<Any>> {
        return API.applyByMobileSearch(mobile)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun applyRegister(mobile: String): Observable<ApiDataResult<Any>> {
        return API.applyRegister(mobile)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getBySendQR(sign: String, optor: String): Observable<ApiDataResult<Friend>> {
        return API.getBySendQR(sign,optor)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Used by the page-based getRequestMessages overload to turn a page into an offset and a
     * limit.
     */
    const val PAGE_SIZE = 50
}
