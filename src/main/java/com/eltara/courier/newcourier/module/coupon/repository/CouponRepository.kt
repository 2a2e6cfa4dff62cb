/*
 * Holds one app-wide store of courier coupon data: four paged coupon lists that differ only by a
 * status code, and a cached LiveData of per-channel coupons from which three derived LiveData pick
 * single channels. Suspend functions run the service call on Dispatchers.IO, unwrap it with
 * dataOrThrow, and then refresh what the change affects: bind and unbind refetch the channel
 * coupons, while add and modify refresh the underway list. The Rx methods wrap the same suspending
 * calls in runBlocking inside fromCallable, subscribe on the io scheduler, deliver on the main
 * thread and pass replies through ApiCheckResultFunc. clear resets every list and the channel
 * cache.
 */
package com.eltara.courier.newcourier.module.coupon.repository

import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.newcourier.module.coupon.api.CouponService
import com.eltara.courier.newcourier.module.coupon.entity.ChannelCoupons
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.api.ServiceOfCP
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object CouponRepository {

    val api = CouponService.API

    /**
     * Each source passes a page size of 20 to PagingDataSource; the four sources differ only in
     * the status argument given to getCourierCouponList.
     */
    private val dataSourceOfNotStart = object : PagingDataSource<Coupon>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<Coupon>>> {
            return asPagingLiveData {
                api.getCourierCouponList(offset, limit, 0)//获取未开始数据
            }
        }
    }

    private val dataSourceOfUnderway = object : PagingDataSource<Coupon>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<Coupon>>> {
            return asPagingLiveData {
                api.getCourierCouponList(offset, limit, 1)//获取进行中数据
            }
        }
    }

    private val dataSourceOfInvalid = object : PagingDataSource<Coupon>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<Coupon>>> {
            return asPagingLiveData {
                api.getCourierCouponList(offset, limit, 2)//获取已失效数据
            }
        }
    }

    private val dataSourceOfValid = object : PagingDataSource<Coupon>(20) {
        override fun fetchDataFromNetwork(offset: Int, limit: Int, isRefresh: Boolean): LiveData<Result<List<Coupon>>> {
            return asPagingLiveData {
                api.getCourierCouponList(offset, limit, 3)//获取可用数据
            }
        }
    }

    /**
     * A null value means the coupons were never fetched or were cleared. Background code writes it
     * with postValue and main-thread code writes it with a direct assignment.
     */
    internal val chanelCoupons = MutableLiveData<Result<ChannelCoupons?>>()
    /**
     * transform runs on each Result, and the safe call turns a null ChannelCoupons into a null
     * coupon for this channel.
     */
    private val codeChannelCoupon = chanelCoupons.map {
        it.transform { coupons ->
            coupons?.getCoupon("SCAN")
        }
    }
    private val sentChannelCoupon = chanelCoupons.map {
        it.transform { coupons ->
            coupons?.getCoupon("SENT")
        }
    }

    private val payedChannelCoupon = chanelCoupons.map {
        it.transform { coupons ->
            coupons?.getCoupon("PAYED")
        }
    }

    /**
     * The !! throws if the login sign is null. The unwrapped data is discarded, so callers learn
     * of success only because no exception is thrown.
     */
    suspend fun getValidCode(mobile: String) {
        return withContext(Dispatchers.IO) {
            api.getValidCode(mobile, LoginData.getInstance().loginData.sign!!).dataOrThrow
        }
    }

    val listingOfNotStart: Listing<Coupon>
        get() = dataSourceOfNotStart.listing

    val listingOfUnderway: Listing<Coupon>
        get() = dataSourceOfUnderway.listing

    val listingOfInvalid: Listing<Coupon>
        get() = dataSourceOfInvalid.listing

    val listingOfValid: Listing<Coupon>
        get() = dataSourceOfValid.listing

    /**
     * A fetch starts when nothing is cached or the last Result has finished, and is skipped while
     * a load is marked in progress.
     */
    fun refreshChannelCoupons() {
        if (chanelCoupons.value == null || chanelCoupons.value?.isLoading() == false) {
            fetchChannelCoupons()
        }
    }

    fun getChannelCoupons(): LiveData<Result<ChannelCoupons?>> = chanelCoupons

    /**
     * Any type other than the three keys throws IllegalStateException, so callers must pass one of
     * those keys.
     */
    fun getChannelCoupon(type:String) =  when(type) {
        "SCAN" ->  codeChannelCoupon
        "SENT" -> sentChannelCoupon
        "PAYED" -> payedChannelCoupon
        else -> throw IllegalStateException()
    }

    fun fetchChannelCoupons() {
        val sign = LoginData.getInstance().mktInfo.sign ?: ""
        // The handler turns any exception from the launched block into an error Result, including
        // a failed dataOrThrow. Loading is posted first so refreshChannelCoupons can see the
        // request in flight.
        GlobalScope.launch(CoroutineExceptionHandler{_, throwable->
            chanelCoupons.postValue(Result.error(throwable))
        }) {
            chanelCoupons.postValue(Result.loading())
            val data = api.fetchChannelCoupons(sign).dataOrThrow
            chanelCoupons.postValue(Result.success(data))
        }
    }

    /**
     * fetchChannelCoupons only launches the refetch and does not wait for it, so this function
     * returns before the cache changes. If dataOrThrow throws, no refetch happens.
     */
    suspend fun bindChannel( channel: String, cardid: String) {
        withContext(Dispatchers.IO) {
            api.bindChannel(channel, cardid, LoginData.getInstance().mktInfo.sign!!).dataOrThrow
            fetchChannelCoupons()
        }
    }

    suspend fun unBindChannel(channel: String, cardid: String) {
        withContext(Dispatchers.IO) {
            // This uses the same endpoint as bindChannel, and the extra "Y" argument makes the
            // call an unbind.
            api.bindChannel(channel, cardid, LoginData.getInstance().mktInfo.sign!!, "Y").dataOrThrow
            fetchChannelCoupons()
        }
    }

    suspend fun addCourierCoupon(params: Map<String, String>): String? {
        return withContext(Dispatchers.IO) {
            val coupon = api.addCourierCoupon(params).dataOrThrow
            // The refresh is switched to Dispatchers.Main before the id is returned. A null reply
            // body yields a null id.
            withContext(Dispatchers.Main) {
                listingOfUnderway.refresh()
            }
            coupon?.id
        }
    }

    suspend fun modifyCourierCoupon(params: Map<String, String>) {
        withContext(Dispatchers.IO) {
            api.modifyCourierCoupon(params).dataOrThrow
            // The underway list is refreshed only after the server accepts the change, because a
            // throwing dataOrThrow skips this step.
            withContext(Dispatchers.Main) {
                listingOfUnderway.refresh()
            }
        }
    }

    fun clear() {
        dataSourceOfNotStart.clear()
        dataSourceOfUnderway.clear()
        dataSourceOfInvalid.clear()
        dataSourceOfValid.clear()
        // This is a direct LiveData assignment, so clear must be called on the main thread.
        chanelCoupons.value = null
    }

    /**
     * The presenter screens (CouponBindingPresenter, CouponBindingTypePresenter) take the coupons of
     * every channel through this.
     */
    interface OnChannelCouponChangeListener {
        fun onChannelCouponChange(channelCoupons: ChannelCoupons?)
    }

    /**
     * Puts one channel's coupon (null: none) into the cached channel coupons, after a bind or unbind
     * the server accepted. Main thread only.
     */
    fun updateChannelCoupon(channel: String, coupon: Coupon?) {
        // With nothing cached, a new ChannelCoupons is created that holds only this channel's
        // coupon. Otherwise the cached object is changed in place and set again so observers are
        // notified.
        val coupons = chanelCoupons.value?.data ?: ChannelCoupons()
        coupons.setCoupon(channel, coupon)
        chanelCoupons.value = Result.success(coupons)
    }

    /** Rx form of fetchChannelCoupons for the presenter screens; a successful reply also fills the cache. */
    fun fetchChannelCoupons(sign: String): Observable<ApiDataResult<ChannelCoupons>> {
        // runBlocking holds the io thread until the call completes. doOnNext runs before
        // ApiCheckResultFunc, so it caches only successful replies and a failure leaves the cache
        // unchanged.
        return Observable.fromCallable { runBlocking { api.fetchChannelCoupons(sign) } }
                .doOnNext { if (it.isSuccess()) chanelCoupons.postValue(Result.success(it.data)) }
                .flatMap(ApiCheckResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /** Rx form of bindChannel for the presenter screens: unbind "Y" unbinds, "N" binds. */
    fun bindChannel(channel: String, cardid: String, sign: String, unbind: String?): Observable<ApiDataResult<Any>> {
        return Observable.fromCallable { runBlocking { api.bindChannel(channel, cardid, sign, unbind) } }
                .flatMap(ApiCheckResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /** Rx form of one page of the courier's coupons (status 0 not started, 1 underway, 2 invalid, 3 usable). */
    fun getCourierCouponList(offset: Int, limit: Int, status: Int): Observable<ApiDataResult<List<Coupon>>> {
        return Observable.fromCallable {
            // The page's fields are copied into an ApiDataResult so that ApiCheckResultFunc can
            // check the server code and message.
            val page = runBlocking { api.getCourierCouponList(offset, limit, status) }
            ApiDataResult(total = page.total, status = page.serverCode, message = page.serverMessage, data = page.data)
        }
                .flatMap(ApiCheckResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun createFiles(title:String, url:String, comment:String): Observable<ApiDataResult<List<String>>> {
        // This call goes through ServiceOfCP, which already returns an Observable, so no
        // runBlocking wrapper is needed here.
        val createFiles = ServiceOfCP.API_HTTPS.createFiles(title,url,comment)
        return createFiles.flatMap(ApiCheckResultFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
