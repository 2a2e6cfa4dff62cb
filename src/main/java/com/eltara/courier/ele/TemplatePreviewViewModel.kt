/*
 * Holds the state of the template preview screen. start records the company code, print type,
 * preferred template id and account type, then loads the template list in a UI coroutine. The
 * screen picks a template by position through setCurrentTemplate, which also stores its id for
 * getDefaultPos. The logo and privacy setters change the selected template in place and re-post
 * it. saveTemplate sends the selected template to one of three save calls and signals success
 * through eventSaveSuccess, and failures in either coroutine go to the matching exception handler.
 */
package com.eltara.courier.ele

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.ele.model.EleBillService
import com.eltara.courier.ele.model.EleTemplate
import com.eltara.courier.pojo.login.LoginData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TemplatePreviewViewModel : BaseViewModel() {

    /**
     * start must run before loadTemplates or saveTemplate reads this lateinit value, and a null
     * company code is stored as an empty string.
     */
    lateinit var comCode: String // 快递公司
        private set
    var eleType: Int = 1
        private set // 电子面单类型 0: 蓝牙打印机面单 1: 云打印机面单
    private var currentTempId: String? = null // 默认打开哪个模板
    /**
     * Only the newer fetch calls read this, and start stores an empty string when no account type
     * is given.
     */
    private lateinit var eleAccountType: String
    val templates = MutableLiveData<List<EleTemplate>>() // 模板列表
    val currentTemplate = MutableLiveData<EleTemplate>() // 当前模板
    val eventSaveSuccess = MutableLiveData<Event<EleTemplate>>()

    fun currentTemplateValue(): EleTemplate? {
        return currentTemplate.value
    }

    // 加载模板（后台模板）
    private fun loadTemplates() {
        uiScope.launch(LoadTemplatesExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            showLoading("正在加载模板...")
            // When the gray flag check is false, the older endpoints are called without the
            // account type, and otherwise the New variants also receive eleAccountType. An eleType
            // of 0 picks the Bluetooth list and any other value picks the cloud list.
            val res = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()){
                if (eleType == 0) {
                    EleBillService.fetchBTTemplates(comCode)
                } else {
                    EleBillService.fetchCloudTemplates(comCode)
                }
            }else{
                if (eleType == 0) {
                    EleBillService.fetchBTTemplatesNew(comCode,eleAccountType)
                } else {
                    EleBillService.fetchCloudTemplatesNew(comCode,eleAccountType)
                }
            }
            templates.value = res
            hideLoading()
        }
    }

    // 获取默认打开哪个模板
    fun getDefaultPos(): Int {
        val currentList = templateList()
        val index =
            currentList.indexOfFirst { template -> template.tempId == currentTempId }
        // When nothing matches, for example because the stored id is not in the list or the list
        // is empty, position 0 is used.
        return if (index == -1) { 0 } else { index }
    }

    fun start(eleType: Int, comCode: String?, tempId: String?,eleAccountType: String? = null) {
        this.comCode = comCode ?: ""
        this.eleType = eleType
        this.currentTempId = tempId
        this.eleAccountType = eleAccountType ?: ""
        loadTemplates()
    }

    fun saveTemplate() {
        val currentTemplate = currentTemplateValue()
        if (currentTemplate == null) {
            toast("未选择模板")
            return
        }
        // The id and logo flag are read once here, before the coroutine starts, and a null tempId
        // is sent as an empty string.
        val tempId = currentTemplate.tempId ?: ""
        val printLogo = currentTemplate.printLogo()
        uiScope.launch(SaveTemplateExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            showLoading("正在保存模板...")
            // 旧模板
            if (currentTemplate.isOldTemplate()) {
                if (eleType == 0) {
                    EleBillService.saveBTTemplate(comCode, tempId, printLogo)
                } else {
                    EleBillService.saveCloudTemplate(comCode, tempId, printLogo)
                }
            } else {
                // 新模板
                EleBillService.saveTemplate(
                    comCode,
                    currentTemplate.id,
                    currentTemplate.tempId,
                    printLogo,
                    currentTemplate.customName,
                    currentTemplate.thirdType,
                    currentTemplate.thirdTempId,
                    if (eleType == 0) { "APP" } else { "WEB" },
                    currentTemplate.templateConf,
                )
            }
            hideLoading()
            toast("模板保存成功")
            eventSaveSuccess.value = Event(currentTemplate)
        }
    }

    private fun templateList(): List<EleTemplate> {
        return templates.value ?: emptyList()
    }

    fun hasPrevious(template: EleTemplate?): Boolean {
        val currentList = templates.value ?: return false
        val index = currentList.indexOfFirst { item -> item.tempId == template?.tempId }
        // Index 0 has no predecessor and -1 means the template was not found, so only positive
        // indexes count.
        return index > 0
    }

    fun hasNext(template: EleTemplate?): Boolean {
        val currentList = templates.value ?: return false
        val index = currentList.indexOfFirst { item -> item.tempId == template?.tempId }
        // This is true only for indexes before the last one. With three templates, indexes 0 and 1
        // give true, while 2 and -1 give false.
        return index in 0 until currentList.lastIndex
    }

    // 面单上是否打印logo
    fun setPrintLogo(printLogo: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setPrintLogo(printLogo)
        // Setting the same object again makes LiveData notify observers of the change made in
        // place, and the privacy setters below follow the same pattern.
        currentTemplate.value = template
    }

    // 隐私设置: 寄件人手机号
    fun setSendMobilePrivacy(privacy: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setSendMobilePrivacy(privacy)
        currentTemplate.value = template
    }

    // 隐私设置: 寄件人电话号
    fun setSendTelPrivacy(privacy: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setSendTelPrivacy(privacy)
        currentTemplate.value = template
    }

    // 隐私设置: 寄件人姓名
    fun setSendNamePrivacy(privacy: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setSendNamePrivacy(privacy)
        currentTemplate.value = template
    }

    // 隐私设置: 收件人手机号
    fun setRecMobilePrivacy(privacy: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setRecMobilePrivacy(privacy)
        currentTemplate.value = template
    }

    // 隐私设置: 收件人电话号
    fun setRecTelPrivacy(privacy: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setRecTelPrivacy(privacy)
        currentTemplate.value = template
    }

    // 隐私设置: 收件人姓名
    fun setRecNamePrivacy(privacy: Boolean) {
        val template = currentTemplateValue() ?: return
        template.setRecNamePrivacy(privacy)
        currentTemplate.value = template
    }

    fun setCurrentTemplate(pos: Int) {
        val currentList = templates.value ?: return
        // A position outside the list clears the selection, and currentTempId becomes null with
        // it.
        currentTemplate.value = currentList.getOrNull(pos)
        currentTempId = currentTemplate.value?.tempId
    }
}
