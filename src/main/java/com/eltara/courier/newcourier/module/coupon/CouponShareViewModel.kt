/*
 * Holds state shared by the coupon screens of one activity. It maps a status constant to the
 * matching repository listing and stores create parameters in memory. It also publishes two
 * Event-wrapped LiveData streams, one for successful creation and one for the coupon picked on the
 * selection screen. When the view model is cleared, it clears the repository object as well.
 */
package com.eltara.courier.newcourier.module.coupon

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository

class CouponShareViewModel : BaseViewModel() {
    private var params: Map<String, String>? = null
    private val repo = CouponRepository
    /**
     * Only 0, 1 and 2 are accepted; any other status throws IllegalArgumentException.
     */
    fun getListing(status: Int): Listing<Coupon> {
        return when (status) {
            LISTING_STATUS_NOT_START -> repo.listingOfNotStart
            LISTING_STATUS_UNDERWAY -> repo.listingOfUnderway
            LISTING_STATUS_INVALID -> repo.listingOfInvalid
            else -> throw IllegalArgumentException("error status")
        }
    }

    val createCouponSuccessEvent = MutableLiveData<Event<Unit>>()
    fun notifyCreateSuccess() {
        // MutableLiveData.setValue must be called on the main thread.
        createCouponSuccessEvent.value = Event(Unit)
    }

    fun saveCreateParams(it: Map<String, String>) {
        params = it
    }

    fun clearCreateParams() {
        params = null
    }

    /**
     * Never null: without saved params it returns a new empty HashMap each time.
     */
    val createParams: Map<String, String>
        get() = params ?: HashMap()
    val bindingCouponEvent = MutableLiveData<Event<Coupon>>()
    fun bindCoupon(coupon: Coupon) {
        bindingCouponEvent.value = Event(coupon)
    }

    override fun onCleared() {
        super.onCleared()
        // The repository is a single shared object, so this clear affects every other user of it.
        repo.clear()
    }

    companion object {
        const val LISTING_STATUS_NOT_START = 0
        const val LISTING_STATUS_UNDERWAY = 1
        const val LISTING_STATUS_INVALID = 2
    }
}
