/*
 * Keeps the sender address, receiver address, chosen courier brand and latest reachability result
 * for a stop query screen, each as LiveData the view observes. Sender fields come from the default
 * or a chosen address book entry, or from region pickers. Receiver fields come from pickers or
 * from clipboard text sent to a recognition service. Each input setter clears the previous result,
 * so a shown result matches the current inputs. queryStop checks all eight fields and the brand,
 * sends one request for that brand, and wraps the reply in a display model.
 */
package com.eltara.courier.mine.stopquery.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.address.add.MyAddressAdd
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.mine.stopquery.api.StopQueryService
import com.eltara.courier.mine.stopquery.model.StopQueryBrandData
import com.eltara.courier.mine.stopquery.model.StopQueryReachStatus
import com.eltara.courier.mine.stopquery.model.StopQueryResultData
import com.eltara.courier.receive.clipboard.ClipboardOrderDetector
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.OrderAddressInfo
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.util.ClipBoardManagerUtil
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class StopQueryViewModel : BaseViewModel() {

    val fromProvince = MutableLiveData<String>()
    val fromCity = MutableLiveData<String>()
    val fromArea = MutableLiveData<String>()
    val fromAddress = MutableLiveData<String>()

    val toProvince = MutableLiveData<String>()
    val toCity = MutableLiveData<String>()
    val toArea = MutableLiveData<String>()
    val toAddress = MutableLiveData<String>()

    /**
     * Nullable; queryStop rejects a null brand or one whose comCode is blank.
     */
    val selectedBrand = MutableLiveData<StopQueryBrandData?>()
    /**
     * Null means no result is shown; clearResult resets it whenever an input changes.
     */
    val resultLiveData = MutableLiveData<StopQueryResultData?>()
    val eventToast = MutableLiveData<Event<String>>()
    val brandPageStatus = MutableLiveData<Status>()
    val brandListLiveData = MutableLiveData<List<StopQueryBrandData>>()

    /**
     * Returns without changes when there is no default send address.
     */
    fun initDefaultSender() {
        val senderAddress = MyAddressAdd.getDefaultSendAddress() ?: return
        fillSenderFromAddressBook(senderAddress)
    }

    fun fillSenderFromAddressBook(book: AddressBook) {
        // Parts are read by position as province, city and area, and missing parts become empty
        // strings; a two-part name leaves the area empty, which queryStop then rejects.
        val parts = book.splitXzqName().orEmpty()
        fromProvince.value = parts.getOrNull(0).orEmpty()
        fromCity.value = parts.getOrNull(1).orEmpty()
        fromArea.value = parts.getOrNull(2).orEmpty()
        fromAddress.value = book.address.orEmpty()
        clearResult()
    }

    fun updateFromRegion(province: String, city: String, area: String) {
        fromProvince.value = province
        fromCity.value = city
        fromArea.value = area
        clearResult()
    }

    fun updateToRegion(province: String, city: String, area: String) {
        toProvince.value = province
        toCity.value = city
        toArea.value = area
        clearResult()
    }

    fun updateFromDetail(detail: String) {
        // Identical text returns early, so resubmitting the same detail neither notifies observers
        // nor discards the current result.
        if (fromAddress.value == detail) {
            return
        }
        fromAddress.value = detail
        clearResult()
    }

    fun updateToDetail(detail: String) {
        if (toAddress.value == detail) {
            return
        }
        toAddress.value = detail
        clearResult()
    }

    fun selectBrand(brand: StopQueryBrandData) {
        selectedBrand.value = brand
        clearResult()
    }

    fun clearResult() {
        // Writes only when a result exists, so observers are not notified again with null.
        if (resultLiveData.value != null) {
            resultLiveData.value = null
        }
    }

    fun smartPasteReceiver() {
        // Failures go to defaultHandle, and the finally block below still hides the loading
        // indicator.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            val clipboardText = ClipBoardManagerUtil.getClipboard(context)
            // An empty clipboard raises a toast before any loading indicator is shown, so nothing
            // needs hiding.
            if (clipboardText.isNullOrEmpty()) {
                eventToast.value = Event("剪贴板为空，请先复制地址文本")
                return@launch
            }
            showLoading("正在识别...")
            try {
                val results = OrderService.recognizeClipboardText(clipboardText)
                // Prefers the first result that passes isRecognizeSuccess and otherwise takes the
                // first result even if it failed; recognizeResult is null only when the list is
                // empty.
                val recognizeResult = results.firstOrNull { ClipboardOrderDetector.isRecognizeSuccess(it) }
                    ?: results.firstOrNull()
                if (recognizeResult == null) {
                    eventToast.value = Event("未能识别出有效地址")
                    return@launch
                }
                fillReceiverFromRecognize(recognizeResult)
                eventToast.value = Event("已回填收件地址")
            } finally {
                hideLoading()
            }
        }
    }

    private fun fillReceiverFromRecognize(result: RecognizeResultInfo) {
        toProvince.value = result.xzq?.province.orEmpty()
        toCity.value = result.xzq?.city.orEmpty()
        toArea.value = result.xzq?.district.orEmpty()
        // Without a structured province, split the full region name instead
        if (toProvince.value.isNullOrEmpty()) {
            val fullName = result.xzq?.fullName
            if (!fullName.isNullOrEmpty()) {
                // Commas, full-width commas and spaces all split, and empty pieces are dropped, so
                // "A, B C" gives A, B and C; this overwrites any structured city and area.
                val parts = fullName.split(" ", ",", "，").map { it.trim() }.filter { it.isNotEmpty() }
                toProvince.value = parts.getOrNull(0).orEmpty()
                toCity.value = parts.getOrNull(1).orEmpty()
                toArea.value = parts.getOrNull(2).orEmpty()
            }
        }
        // Uses address unless it is null or empty, then falls back to addr.
        val fullAddress = result.address.orEmpty().ifEmpty { result.addr.orEmpty() }
        toAddress.value = fullAddress
        clearResult()
    }

    fun loadSupportBrands() {
        // The handler marks the page FAILED, so the status ends as SUCCESS or FAILED after
        // RUNNING.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            brandPageStatus.value = Status.FAILED
        }) {
            brandPageStatus.value = Status.RUNNING
            val brands = StopQueryService.fetchSupportBrandList()
            brandListLiveData.value = brands
            brandPageStatus.value = Status.SUCCESS
        }
    }

    fun queryStop() {
        // Trimmed values are captured before launching, so edits made while the request runs do
        // not change what is sent.
        val currentFromProvince = fromProvince.value.orEmpty().trim()
        val currentFromCity = fromCity.value.orEmpty().trim()
        val currentFromArea = fromArea.value.orEmpty().trim()
        val currentFromDetail = fromAddress.value.orEmpty().trim()
        val currentToProvince = toProvince.value.orEmpty().trim()
        val currentToCity = toCity.value.orEmpty().trim()
        val currentToArea = toArea.value.orEmpty().trim()
        val currentToDetail = toAddress.value.orEmpty().trim()
        val currentBrand = selectedBrand.value

        // Checks run in order: sender region, sender detail, receiver region, receiver detail,
        // then brand; the first failure shows its toast and no request is sent.
        if (currentFromProvince.isEmpty() || currentFromCity.isEmpty() || currentFromArea.isEmpty()) {
            eventToast.setValue(Event("请选择完整的寄件省市区"))
            return
        }
        if (currentFromDetail.isEmpty()) {
            eventToast.setValue(Event("请填写寄件详细地址"))
            return
        }
        if (currentToProvince.isEmpty() || currentToCity.isEmpty() || currentToArea.isEmpty()) {
            eventToast.setValue(Event("请选择完整的收件省市区"))
            return
        }
        if (currentToDetail.isEmpty()) {
            eventToast.setValue(Event("请填写收件详细地址"))
            return
        }
        if (currentBrand == null || currentBrand.comCode.isBlank()) {
            eventToast.setValue(Event("请选择快递品牌"))
            return
        }

        // hideLoading is also called here because an exception skips the rest of the block.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            hideLoading()
        }) {
            showLoading("查询中...")
            try {
                // Each query gets a fresh random uuId, and expressCodeList holds only the selected
                // brand's code.
                val requestData = OrderAddressInfo(
                    uuId = UUID.randomUUID().toString(),
                    fromProvince = currentFromProvince,
                    fromCity = currentFromCity,
                    fromArea = currentFromArea,
                    fromAddress = currentFromDetail,
                    toProvince = currentToProvince,
                    toCity = currentToCity,
                    toArea = currentToArea,
                    toAddress = currentToDetail,
                    expressCodeList = listOf(currentBrand.comCode)
                )
                val queryResult = StopQueryService.queryReachable(requestData)
                // A null reply shows a toast and leaves resultLiveData null.
                if (queryResult == null) {
                    eventToast.value = Event("未查询到结果，请稍后重试")
                    return@launch
                }
                // Status comes from the reply's unreachable value, while brand name and directions
                // come from the snapshot taken before the request.
                resultLiveData.value = StopQueryResultData(
                    status = StopQueryReachStatus.fromUnreachable(queryResult.unreachable),
                    reason = queryResult.reason,
                    companyName = currentBrand.name,
                    fromDirection = formatRegion(currentFromProvince, currentFromCity, currentFromArea),
                    toDirection = formatRegion(currentToProvince, currentToCity, currentToArea),
                    queryTime = System.currentTimeMillis().formatToYMDHMS()
                )
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Null or blank parts are dropped and the rest are joined with single spaces; ("X", null, " ")
     * gives "X", and all blank gives an empty string.
     */
    fun formatRegion(province: String?, city: String?, area: String?): String {
        return listOfNotNull(
            province.takeIf { !it.isNullOrBlank() },
            city.takeIf { !it.isNullOrBlank() },
            area.takeIf { !it.isNullOrBlank() }
        ).joinToString(" ")
    }
}
