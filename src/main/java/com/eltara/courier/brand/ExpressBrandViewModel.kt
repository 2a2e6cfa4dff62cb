/*
 * Keeps the courier's express brand list in LiveData and sends brand changes to BrandService:
 * loading, adding, reordering, toggling order taking and deleting. Each request runs in uiScope,
 * and its CoroutineExceptionHandler reports any failure through defaultHandle. Sort editing relies
 * on sortBrandBackup. Call updateSortBrandBackup() before the user drags items. The class then
 * compares the comma-joined codes of the live list with that snapshot to decide whether a save or
 * a restore is needed. After a request succeeds, the affected item positions are sent as one-shot
 * Events for the adapter.
 */
package com.eltara.courier.brand

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.eltara.bean.ExpressBrandInfo
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.brand.bean.ExpressBrandData
import com.eltara.courier.brand.bean.ExpressBrandEleData
import com.eltara.courier.brand.service.BrandService
import com.eltara.courier.mine.model.MineService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 快递品牌的vm
 */
class ExpressBrandViewModel : BaseViewModel() {
    /**
     * Snapshot of the list taken when sort editing starts. newSortIDList compares against it, and
     * recoverSortBrandBackup restores from it.
     */
    private val sortBrandBackup by lazy { arrayListOf<ExpressBrandData>() }

    val expressBrandList = MutableLiveData<ArrayList<ExpressBrandData>>()

    val loadExpressBrandStatus = MutableLiveData<Status>()

    val shareAmount = MutableLiveData<Int>()

    val eventChangeEditMode = MutableLiveData<Event<Boolean>>()

    /**
     * 刷新item
     */
    val eventNotifyItemChange = MutableLiveData<Event<Int>>()

    /**
     * 删除item
     */
    val eventNotifyItemRemove = MutableLiveData<Event<Int>>()

    /**
     * With no argument, it replaces the snapshot with the current list. With an item, it removes
     * only that item, so the rest of the snapshot's order stays as it was.
     */
    fun updateSortBrandBackup(deleteInfo: ExpressBrandData? = null) {
        if (deleteInfo == null) {
            sortBrandBackup.clear()
            sortBrandBackup.addAll(brandList)
        } else {
            sortBrandBackup.remove(deleteInfo)
        }
    }

    /**
     * Restores the list only if its order differs from the snapshot. An unchanged order leaves
     * LiveData alone and fires no observer.
     */
    fun recoverSortBrandBackup() {
        if (!TextUtils.isEmpty(newSortIDList))
            expressBrandList.value = ArrayList(sortBrandBackup)
    }

    /**
     * Returns the list object held in LiveData, so remove() on it changes that list in place. When
     * LiveData holds null, it returns a new empty list that is never stored.
     */
    val brandList: ArrayList<ExpressBrandData>
        get() = expressBrandList.value ?: arrayListOf()

    /**
     * When isNeedLoading is false, loadExpressBrandStatus is never written, even on failure, so
     * the refresh runs silently.
     */
    fun loadExpressBrand(isNeedLoading: Boolean = true) {
            uiScope.launch(
                    CoroutineExceptionHandler { _, e ->
                        defaultHandle(e)
                        if (isNeedLoading)
                            loadExpressBrandStatus.value = Status.FAILED
                    }
            ) {
                if (isNeedLoading)
                    loadExpressBrandStatus.value = Status.RUNNING
                // The first value of the pair feeds shareAmount and the second is the brand list.
                // The list is copied so observers receive a new instance.
                val pair = BrandService.loadExpressBrand()
                shareAmount.value = pair.first
                expressBrandList.value = ArrayList(pair.second)
                if (isNeedLoading)
                    loadExpressBrandStatus.value = Status.SUCCESS
            }
    }

    fun loadExpressBrandNew(isNeedLoading: Boolean = true) {
            uiScope.launch(
                    CoroutineExceptionHandler { _, e ->
                        defaultHandle(e)
                        if (isNeedLoading)
                            loadExpressBrandStatus.value = Status.FAILED
                    }
            ) {
                if (isNeedLoading)
                    loadExpressBrandStatus.value = Status.RUNNING
                val list = BrandService.loadExpressBrandNew()
                expressBrandList.value = ArrayList(list)
                if (isNeedLoading)
                    loadExpressBrandStatus.value = Status.SUCCESS
            }
    }

    fun addExpressBrand(comCode: String = "") {
        uiScope.launch(
                CoroutineExceptionHandler { _, e ->
                    showError(e)
                    defaultHandle(e)
                }
        ) {
            showLoading("正在新增快递品牌...")
            BrandService.addExpressBrand(comCode)
            // The reload starts in its own coroutine and is not awaited, so hideLoading runs
            // before the refreshed list arrives.
            loadExpressBrandNew(false)
            hideLoading("快递品牌添加成功")
        }
    }

    /**
     * 请求保存排序列表
     */
    fun requestSortList() {
        val sortListStr = newSortIDList
        // Null and "" both count as unchanged. Edit mode then closes with no network call.
        if (TextUtils.isEmpty(sortListStr)) {
            eventChangeEditMode.value = Event(false)
            return
        }
        uiScope.launch(
                CoroutineExceptionHandler { _, e ->
                    showError(e)
                    defaultHandle(e)
                }
        ) {
            showLoading("正在保存列表顺序...")
            // The elvis default cannot be reached here, because the empty check above already
            // returned.
            BrandService.sortExpressBrand(sortListStr ?: "")
            eventChangeEditMode.value = Event(false)
            hideLoading("保存顺序成功")
        }
    }

    /**
     * 请求拼接好的新的排序列表ID，顺序未变时为null
     */
    private val newSortIDList: String?
        get() {
            // Order is compared only through kuaidiCom codes. For example, [a,b] against a
            // snapshot of [b,a] gives "a,b" versus "b,a", so "a,b" is returned.
            val newListStr = getComCodeListString(brandList)
            return if (newListStr == getComCodeListString(sortBrandBackup))
                null
            else
                newListStr
        }


    /**
     * 根据快递品牌列表获取对应的逗号分隔的code字符串
     */
    fun getComCodeListString(brandList: List<ExpressBrandData>): String {
        // Example: items with kuaidiCom "zt" and "yd" give "zt,yd". An empty list gives "".
        return brandList.foldIndexed("") { index, acc, kuaidi ->
            acc + if (index == 0) kuaidi.kuaidiCom else ",${kuaidi.kuaidiCom}"
        }
    }


    /**
     *
     * 发起请求修改开关状态
     * @param newOpenStatus  新的开关状态
     */
    fun requestSwitchChange(newOpenStatus: Boolean, data: ExpressBrandData, position: Int) {
        uiScope.launch(
                CoroutineExceptionHandler { _, e ->
                    showError(e)
                    defaultHandle(e)
                }
        ) {
            showLoading("正在${if (newOpenStatus) "开启" else "关闭"}接单...")
            // The server receives 0 to open order taking and 1 to close it.
            BrandService.requestChangeOpenStatus(data.kuaidiCom ?: "", if (newOpenStatus) 0 else 1)
            // The item is changed in place, so only the row at position is notified, not the whole
            // list.
            data.updateTakeOrder(newOpenStatus)
            eventNotifyItemChange.value = Event(position)
            hideLoading("${if (newOpenStatus) "开启" else "关闭"}接单成功")
        }
    }

    fun requestDeleteBrand(data: ExpressBrandData, position: Int) {
        uiScope.launch(
                CoroutineExceptionHandler { _, e ->
                    showError(e)
                    defaultHandle(e)
                }
        ) {
            showLoading("正在删除快递品牌...")
            BrandService.requestDeleteBrand(data.kuaidiCom ?: "")
            // Removing the item from the snapshot as well keeps the order comparison in step.
            // Otherwise the missing item would make newSortIDList report a change.
            sortBrandBackup.remove(data)
            brandList.remove(data)
            // A fresh copy is posted so LiveData observers see a new list after the in-place
            // removal.
            expressBrandList.value = ArrayList(brandList)
            eventNotifyItemRemove.value = Event(position)
            hideLoading("删除成功")
        }
    }


    /**
     * Same flow as requestDeleteBrand, but the brand is identified to the server by its id instead
     * of kuaidiCom.
     */
    fun requestDeleteBrandNew(data: ExpressBrandData, position: Int) {
        uiScope.launch(
                CoroutineExceptionHandler { _, e ->
                    showError(e)
                    defaultHandle(e)
                }
        ) {
            showLoading("正在删除快递品牌...")
            BrandService.requestDeleteBrandNew(data.id ?: "")
            sortBrandBackup.remove(data)
            brandList.remove(data)
            expressBrandList.value = ArrayList(brandList)
            eventNotifyItemRemove.value = Event(position)
            hideLoading("删除成功")
        }
    }

    /**
     * 清除指定菜单入口的提示
     */
    fun clearEntriesTip(menuCode: String) {
        uiScope.launch(
                CoroutineExceptionHandler { _, e ->
                    defaultHandle(e)
                }
        ) {
            // Any failure here is handled only by defaultHandle, with no loading or error message
            // shown.
            MineService.clearEntriesTip(menuCode)
        }
    }


    /**
     * Combines brand-level fields (code, dispatchFlag, hundred flag) with fields of one of its ele
     * entries into a new ExpressBrandInfo.
     */
    fun createBrandEleDetailInfo(brand: ExpressBrandData, brandEle: ExpressBrandEleData): ExpressBrandInfo {
        val callListData = ExpressBrandInfo()
        callListData.comcode = brand.kuaidiCom ?: ""
        callListData.ifSetEleOrder = true
        callListData.value = brandEle.value ?: ""
        callListData.id = brandEle.id.toString()
        // When remain is null, leftCount becomes -3.
        callListData.leftCount = brandEle.remain ?: -3
        // net is read from the JSON text in value. Text that cannot be parsed gives "". A missing
        // key also gives "", because optString returns an empty string.
        callListData.net = try {
            JSONObject(callListData.value ?: "").optString("net")
        } catch (e: Exception) {
            ""
        }
        callListData.applyId = brandEle.applyId ?: ""
        callListData.applyStatus = brandEle.applyStatus ?: ""
        callListData.applyResult = brandEle.applyResult ?: ""
        // ifPDOUse is true only when dispatchFlag equals exactly 1.
        callListData.ifPDOUse = brand.dispatchFlag == 1
        callListData.status = brandEle.shareFlag ?: 0
        callListData.fromUser = brandEle.shareFrom ?: ""
        callListData.def = brandEle.def ?: 0
        callListData.hundredFlag = brand.isHundredEleBill()
        callListData.elecType = brandEle.elecType ?: ""
        callListData.payment = brandEle.payment ?: ""
        return callListData
    }
}
