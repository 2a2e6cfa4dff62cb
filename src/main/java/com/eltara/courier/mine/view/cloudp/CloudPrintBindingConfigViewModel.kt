/*
 * Loads cloud-print brands and the naming rule from CloudPrintService into LiveData for the
 * screen, and tracks the load with RUNNING, SUCCESS and FAILED events. The UI can replace single
 * brand entries in the held list. Saving sends the naming rule together with that same list, so
 * getBrandList should complete before updatePrinterConfig.
 */
package com.eltara.courier.mine.view.cloudp

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.toast
import com.eltara.courier.market.customer.model.CustomerBrandData
import com.eltara.courier.mine.view.cloudp.model.CloudPrintService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CloudPrintBindingConfigViewModel: BaseViewModel() {

    /**获取品牌列表状态**/
    val eventGetBrandStatus = MutableLiveData<Event<Status>>()
    /**云打印品牌**/
    val customerBrandList = MutableLiveData<ArrayList<CustomerBrandData>>()
    /**命名规则**/
    val namingRule = MutableLiveData<Event<String?>>()
    /**
     * Only ever posted as true, after a save that did not throw; failures show an error instead.
     */
    val eventUpdatePrinterConfig = MutableLiveData<Event<Boolean>>()

    /**
     * Returns the live list instance itself, so edits made through it change the list that
     * observers already hold.
     */
    private val customerBrandValue get() = customerBrandList.value



    fun getBrandList(){
        uiScope.launch(CoroutineExceptionHandler{ _, throwable ->
            throwable.defaultHandle()
            // Any throw, including from the service call, ends the load as FAILED after the
            // RUNNING event.
            eventGetBrandStatus.value = Event(Status.FAILED)
        }){
            eventGetBrandStatus.value = Event(Status.RUNNING)
            val cloudPrinterConfigResp = CloudPrintService.getCustomerBrand()
            // A null response leaves the list null and posts a null naming rule.
            customerBrandList.value = cloudPrinterConfigResp?.shareComs
            namingRule.value = Event(cloudPrinterConfigResp?.namingRule)
            eventGetBrandStatus.value = Event(Status.SUCCESS)
        }
    }

    fun updateEleShareMode(
        shareCom:CustomerBrandData,
        position:Int,
    ){
        customerBrandValue?.let {
            // Does nothing before the list is loaded or for a position at or past the end, for
            // example 3 on a three-item list.
            if (it.isEmpty() || position >= it.size){
                return
            }
            it[position] = shareCom
            // Reassigning the same mutated instance is what makes LiveData notify observers; the
            // in-place set alone would not.
            customerBrandList.value = it
        }
    }

    fun updatePrinterConfig(namingRule:String){
        if (namingRule.isEmpty()){
            toast("命名不能为空")
            return
        }
        // Length counts characters, so "ABCDEF" passes and "ABCDEFG" is rejected.
        if (namingRule.length > 6){
            toast("前缀不能超过6个字符")
            return
        }
        uiScope.launch(CoroutineExceptionHandler{ _, throwable ->
            throwable.defaultHandle()
            showError(throwable)
            // Replaces the "正在保存" loading state with a failure message, and no update event is
            // posted.
            hideLoading("保存失败")
        }){
            showLoading("正在保存")
            // Sends whatever list is currently held, including edits from updateEleShareMode, or
            // null if nothing has loaded.
            CloudPrintService.updatePrinterConfig(namingRule,customerBrandValue)
            eventUpdatePrinterConfig.value = Event(true)
            hideLoading("保存成功")
            toast("保存成功")
        }
    }
}
