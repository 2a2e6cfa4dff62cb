/*
 * Holds the user's pickup date and time choice as a (date, time) pair in LiveData and answers
 * questions about that choice. Until a choice is set, the read methods fall back to an empty
 * string or false. Two separate coroutine checks, launched on uiScope, load per-expId flags from
 * PDOService into their own LiveData fields for the screen to observe.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GotTimeSelectViewModel : BaseViewModel() {

    private val _selectGotTime = MutableLiveData<Pair<String, String>>()
    val selectGotTime: LiveData<Pair<String, String>>
        get() = _selectGotTime

    private val _hasMultiOrder = MutableLiveData<Boolean>()
    val hasMultiOrder: LiveData<Boolean>
        get() = _hasMultiOrder

    private val _hasAddress = MutableLiveData<Pair<Boolean, String>>()
    val hasAddress: LiveData<Pair<Boolean, String>>
        get() = _hasAddress

    /**
     * Returns the day labels in DATES order, with DATE_TODAY first.
     */
    fun getSelectDates() = DATES

    fun setSelectGotTime(date: String, time: String) {
        postValueIfNew(_selectGotTime, Pair(date, time))
    }

    fun getSelectGotTime_2(): String {
        // For example, a pair whose time part is "10:00" becomes the date label, one space, then
        // "10:00".
        val timeValueRange = _selectGotTime.value ?: return ""
        return timeValueRange.first + " " + timeValueRange.second
    }

    fun isSelectTimeToday(): Boolean {
        // The check is an exact string match against the DATE_TODAY label, so any date outside
        // DATES never counts as today.
        val timeValueRange = _selectGotTime.value ?: return false
        return timeValueRange.first == DATE_TODAY
    }

    fun isToday(date: String): Boolean {
        return date == DATE_TODAY
    }

    fun isSelected(date: String, time: String): Boolean {
        val timeValueRange = _selectGotTime.value ?: return false
        return timeValueRange.first == date && timeValueRange.second == time
    }

    fun checkHasMultiOrder(expId: Long) {
        // Failures are only printed, so _hasMultiOrder keeps its earlier value, or stays unset,
        // when the service call throws.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // LiveData's value setter is only valid on the main thread, so this line depends on
            // uiScope running there.
            _hasMultiOrder.value = PDOService.hasMultiOrder(expId)
        }
    }

    fun checkHasAddress(expId: Long) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            _hasAddress.value = PDOService.isUpdateGotAddr(expId)
        }
    }

    companion object {
        const val DATE_TODAY = "今天"
        private const val DATE_TOMORROW = "明天"
        private const val DATE_THE_DAY_AFTER_TOMORROW = "后天"
        private val DATES = arrayOf(
            DATE_TODAY,
            DATE_TOMORROW, DATE_THE_DAY_AFTER_TOMORROW
        )
    }
}
