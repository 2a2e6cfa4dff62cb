/*
 * Keeps the latest personal and business application statuses and derives a label for each, plus a
 * menu of close actions. updateStatus writes one of the two status LiveData values. Each
 * description maps its status through getStatusDesc. moreActions rebuilds its list from both
 * current statuses whenever either one changes to a non-null value. Tab clicks pass through
 * checkAreaOpen, which loads areaOpen once and reuses it, and they emit the show-tab event only
 * when the area is open for that type.
 */
package com.eltara.courier.pdo.setting

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.vo.ApplyDetail
import com.eltara.courier.pdo.model.vo.AreaOpen
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SettingShareViewModel : BaseViewModel() {
    val moreActions = MediatorLiveData<List<Pair<String, View.OnClickListener>>>()

    private val _personalStatus = MutableLiveData<ApplyDetail>()
    private val _businessStatus = MutableLiveData<ApplyDetail>()

    /**
     * A null status maps to an empty label.
     */
    val personalStatusDesc = _personalStatus.map {
        it?.let { status -> getStatusDesc(status) } ?: ""
    }

    val businessStatusDesc = _businessStatus.map {
        it?.let { status -> getStatusDesc(status) } ?: ""
    }

    /**
     * 显示个人Tab
     * */
    val eventShowPersonalTab = MutableLiveData<Event<Unit>>()

    /**
     * 显示商家Tab
     * */
    val eventShowBusinessTab = MutableLiveData<Event<Unit>>()

    val areaOpen = MutableLiveData<AreaOpen>()

    /**
     * 关闭协作平台
     * */
    val eventClosePlatform = MutableLiveData<Event<ApplyType>>()

    init {
        // Null updates are skipped, so a cleared status leaves moreActions at its previous list.
        moreActions.addSource(_personalStatus) {
            if (it != null) onStatusChanged(it, _businessStatus.value)
        }
        moreActions.addSource(_businessStatus) {
            if (it != null) onStatusChanged(_personalStatus.value, it)
        }
    }

    /**
     * PDOService is queried only while areaOpen is unset, so later calls reuse the cached value;
     * if the query throws, the handler reports it and the action never runs.
     */
    private fun checkAreaOpen(applyType: ApplyType, action: (Boolean) -> Unit) {
        uiScope.launch(CoroutineExceptionHandler { _, exception ->
            exception.defaultHandle()
            showError(exception)
        }) {
            if (areaOpen.value == null) {
                showLoading("加载中...")
                areaOpen.value = PDOService.queryAreaOpen()
                hideLoading()
            }
            action(areaOpen.value!!.isAreaOpen(applyType))
        }
    }


    /**
     * An open status is checked first: it gives the paused or forbidden label or empty text.
     * Otherwise the order is auditing, then passed with the deposit unpaid, then the not-opened
     * label. For example, passed with the deposit paid gives empty text.
     */
    private fun getStatusDesc(status: ApplyDetail): String = when {
        !status.isNotOpen() -> { //开启状态
            when {
                status.isPaused() -> "已暂停"
                status.isForbidden() -> "已封禁"
                else -> ""
            }
        }
        status.isAuditing() -> "审核中"
        status.isPass() -> if (!status.isDepositPayed()) "待缴费" else ""
        else -> "未开启"
    }

    fun updateStatus(applyType: ApplyType, status: ApplyDetail?) {
        when (applyType) {
            ApplyType.PERSONAL -> {
                _personalStatus.value = status
            }
            ApplyType.BUSINESS -> {
                _businessStatus.value = status
            }
        }
    }

    /**
     * Builds at most two entries, personal first. It still posts an empty list when neither status
     * can close, which clears the menu.
     */
    private fun onStatusChanged(personal: ApplyDetail?, business: ApplyDetail?) {
        val list = mutableListOf<Pair<String, View.OnClickListener>>()
        if (personal?.canClose() == true) {
            list.add("关闭个人件推单" to View.OnClickListener {
                eventClosePlatform.value = Event(ApplyType.PERSONAL)
            })
        }
        if (business?.canClose() == true) {
            list.add("关闭商家件推单" to View.OnClickListener {
                eventClosePlatform.value = Event(ApplyType.BUSINESS)
            })
        }
        moreActions.value = list
    }

    /**
     * If the area is closed for business, nothing is emitted.
     */
    fun onBusinessTabClick() {
        checkAreaOpen(ApplyType.BUSINESS) {
            if (it) {
                eventShowBusinessTab.value = Event(Unit)
            }
        }
    }

    fun onPersonalTabClick() {
        checkAreaOpen(ApplyType.PERSONAL) {
            if (it) {
                eventShowPersonalTab.value = Event(Unit)
            }
        }
    }
}
