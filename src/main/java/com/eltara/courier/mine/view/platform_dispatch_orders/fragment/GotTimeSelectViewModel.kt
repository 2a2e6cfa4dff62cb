/*
 * Holds the pickup date and time the user picks, and two flags fetched from PDOService for an
 * order id, each exposed as read-only LiveData. The selection is a (date label, time) pair, and
 * the date labels are the three fixed strings in DATES. The formatting, today and selected checks
 * all read the pair's current value.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GotTimeSelectViewModel : BaseViewModel() {

    private val _selectGotTime = MutableLiveData<Pair<String, String>>()
    val selectGotTime: LiveData<Pair<String, String>> = _selectGotTime

    private val _hasMultiOrder = MutableLiveData<Boolean>()
    val hasMultiOrder: LiveData<Boolean> = _hasMultiOrder

    private val _hasAddress = MutableLiveData<Pair<Boolean, String>>()
    val hasAddress: LiveData<Pair<Boolean, String>> = _hasAddress

    fun setSelectGotTime(date: String, time: String) {
        _selectGotTime.postValueIfNew(Pair(date, time))
    }

    fun getFormatSelectGotTime(): String {
        // Joins date and time with one space, so (DATE_TODAY, "10:00") gives "今天 10:00". It
        // returns an empty string when nothing has been selected.
        return _selectGotTime.value?.let {
            return "${it.first} ${it.second}"
        } ?: ""
    }

    /**判断当前选择的时间是否是今天**/
    fun isSelectTimeToday(): Boolean {
        // This reads the value that is already set. A pair posted through setSelectGotTime but not
        // yet delivered is therefore not seen, and the result is false.
        _selectGotTime.value?.let {
            return it.first == DATE_TODAY
        }
        return false
    }

    /**今天对应和获取日期列表关联**/
    fun isToday(date: String): Boolean {
        return date == DATE_TODAY
    }

    fun isSelected(date: String, time: String): Boolean {
        _selectGotTime.value?.let {
            return it.first == date && it.second == time
        }
        return false
    }

    /**
     * The companion array itself is returned, not a copy.
     */
    fun getSelectDates():Array<String>{
        return DATES
    }

    /**
     * 检查是否有多单
     */
    fun checkHasMultiOrder(expId: Long) {
        // A failed service call is only printed. The LiveData then keeps whatever value it had
        // before, or stays empty.
        uiScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            _hasMultiOrder.value = PDOService.hasMultiOrder(expId)
        }
    }

    /**
     * 检查是否能修改取件地址
     */
    fun checkHasAddress(expId: Long){
        uiScope.launch(CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            _hasAddress.value = PDOService.isUpdateGotAddr(expId)
        }
    }

    companion object {
        const val DATE_TODAY = "今天"
        private const val DATE_TOMORROW = "明天"
        private const val DATE_THE_DAY_AFTER_TOMORROW = "后天"
        /**
         * getSelectDates returns the labels in this order, with DATE_TODAY first.
         */
        private val DATES = arrayOf(DATE_TODAY, DATE_TOMORROW, DATE_THE_DAY_AFTER_TOMORROW)
    }
}
