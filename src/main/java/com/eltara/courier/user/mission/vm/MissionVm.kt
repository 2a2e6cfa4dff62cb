/*
 * Holds the state for picking a brand and opening a role. getCompanyBrand fills companyBrandList,
 * with the sentinel entry as its last element. addComBrand and isAlreadyExist move the single
 * selection kept in selectedBrand. openNow sends the chosen role and brand to LoginService and
 * fires openSuccessEvent, so roleType must be set before it is called.
 */
package com.eltara.courier.user.mission.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.module_login_api.api.LoginService
import com.eltara.module_login_api.model.CompanyBrandBean
import com.eltara.module_login_api.model.RoleType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class MissionVm : BaseViewModel() {

    val companyBrandList = MutableLiveData<ArrayList<CompanyBrandBean>>()
    val openSuccessEvent = MutableLiveData<Event<Unit>>()

    var roleType: String? = null
    var extraBundle: Bundle? = null
    var selectedBrand: CompanyBrandBean? = null

    var companyCode: String? = null
        private set

    fun getCompanyBrand() {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            val list = arrayListOf<CompanyBrandBean>()
            list.add(CompanyBrandBean("", "更多品牌", "", false))
            companyBrandList.value = list
            defaultHandle(throwable)
        }
        uiScope.launch(errorHandler) {
            val serverList = LoginService.getCompanyBrand()
            val list = serverList as ArrayList<CompanyBrandBean>? ?: arrayListOf()
            list.add(CompanyBrandBean("", "更多品牌", "", false))
            companyBrandList.value = list
        }
    }

    /**
     * Returns the name of the first RoleType whose desc equals text, or an empty string when none
     * matches.
     */
    fun getRoleTypeByDesc(text: String) = RoleType.values().firstOrNull {
        it.desc == text
    }?.name ?: ""

    fun openNow() {
        val kuaidiCom = selectedBrand?.kuaidiCom.orEmpty()
        if (kuaidiCom.isEmpty()) {
            toast("请选择您的主营品牌")
            return
        }
        val errorHandler = CoroutineExceptionHandler { _, t ->
            hideLoading()
            defaultHandle(t)
        }
        uiScope.launch(errorHandler) {
            showLoading("开启中...")
            // valueOf throws for a null, empty or unknown roleType; the exception reaches
            // errorHandler, which hides the loading indicator.
            val role = RoleType.valueOf(roleType.orEmpty())
            LoginService.updateRoleType(role, kuaidiCom)
            openSuccessEvent.value = Event(Unit)
            hideLoading()
        }
    }

    /**
     * 用户选中搜索出来的 CompanyBrand，需要将其插入到倒数第二个位置，如果已经是返回的 list 里面的，直接选中它就好
     */
    fun addComBrand(companyBrandBean: CompanyBrandBean) {
        val newList = companyBrandList.value ?: return
        if (newList.isEmpty()) {
            return
        }
        val isAlreadyInBrandList = isAlreadyExist(companyBrandBean)
        // isAlreadyExist has already moved the selection to the matching entry, so reassigning the
        // same list only makes observers re-render.
        if (isAlreadyInBrandList) {
            // 已经选中，不需要添加
            companyBrandList.value = newList
            return
        }
        // The brand goes just before the sentinel: for [A, B, more], index size - 1 = 2 gives [A,
        // B, X, more].
        newList.add(newList.size - 1, companyBrandBean)
        selectedBrand?.isSelected = false
        selectedBrand = companyBrandBean
        companyBrandList.value = newList
    }

    /**
     * Matches on kuaidiCom only and, as a side effect, clears the previous selection and selects
     * the first match.
     */
    private fun isAlreadyExist(addCompanyBrand: CompanyBrandBean): Boolean {
        val list = companyBrandList.value
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            if (it.kuaidiCom == addCompanyBrand.kuaidiCom) {
                selectedBrand?.isSelected = false
                it.isSelected = true
                selectedBrand = it
                return true
            }
        }
        return false
    }

    fun submit() {}
}
