/*
 * Holds one AiEstimateData and turns it into LiveData for a screen: its tracking number, company
 * code and most recent logistics list. The expected order is bind with the activity, then initData
 * with the estimate, then queryData, which publishes the list or an empty one. Company name, logo
 * and contact are not stored; each read looks them up through DBUtil by the current company code.
 * Every publish also bumps a counter wrapped in an Event on updateAiFlag, so observers get a fresh
 * value even when the list itself is unchanged.
 */
package com.eltara.delivery.vm

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.sqlite.DBUtil
import com.eltara.delivery.model.AiEstimateData
import com.eltara.delivery.model.LogisticsData
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class MapQueryViewModel : BaseViewModel(), DefaultLifecycleObserver {
    companion object {
        private const val TAG = "MapQueryViewModel"
    }

    private var mFeedbackRunnable: Runnable? = null
    private var mFeedbackTimer: Handler? = null

    var isQuerying = true

    private var mExpNumber: String? = ""
    private var mCompanyNumber: String? = null
    private var mValidCode: String? = null
    private var mIsDel = 0
    var mSubStatus: String? = null
    private var mNextQueryShowCodeDialog: Boolean = false
    private var mChangeCompanyLauncher: ActivityResultLauncher<Intent>? = null
    private var officeUrl: String? = null
    var mDisposable: Disposable? = null

    /**
     * Registers this object as a lifecycle observer and keeps the activity, returning this so the
     * call can be chained.
     */
    fun bind(activity: FragmentActivity): MapQueryViewModel {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    private val _expressList = MutableLiveData<List<LogisticsData>>()
    val expressList: LiveData<List<LogisticsData>> = _expressList

    private val _remark = MutableLiveData<String>()
    val remark: LiveData<String> = _remark

    private val _firstQuerying = MutableLiveData(true) // 第一次查询完成后再展示页面
    /**
     * Starts true and is set to false by dealDeliveryResult, noData and handleQueryResult.
     */
    val loading: LiveData<Boolean> = _firstQuerying

    private val _userSetSigned = MutableLiveData(false) // 用户设置已签收
    val userSetSigned: LiveData<Boolean> = _userSetSigned

    private var aiEstimate: AiEstimateData? = null


    /**
     * A null estimate leaves both numbers as empty strings, and a later queryData then takes the
     * no-data path.
     */
    fun initData(estimate: AiEstimateData?) {
        aiEstimate = estimate
        // 直接展示最近的物流
        mExpNumber = estimate?.kuaidiNum ?: ""
        mCompanyNumber = aiEstimate?.kuaidiCom ?: ""
    }

    val expressNum: String
        get() = mExpNumber ?: ""
    /**
     * Each read queries DBUtil again with comCode, and the result is an empty string when no
     * company matches.
     */
    val comName: String
        get() = DBUtil.getCompanyByNumber(context, comCode)?.shortName ?: ""
    val comCode: String
        get() = mCompanyNumber ?: ""
    val comLogo: String
        get() = DBUtil.getCompanyByNumber(context, comCode)?.logoUrl ?: ""
    val contract: String?
        get() = DBUtil.getCompanyByNumber(context, comCode)?.contact

    /**
     * Disposes mDisposable only if something outside this class assigned it.
     */
    override fun onCleared() {
        super.onCleared()
        mDisposable?.dispose()
    }

    fun queryData() {
        dealDeliveryResult()
    }

    /**
     * For example, a null lastResult or an empty data list goes to noData. A lastResult whose data
     * is null passes the check, because null == true is false, and then publishes an empty list
     * through orEmpty. Three entries publish all three.
     */
    private fun dealDeliveryResult() {
        isQuerying = false
        _firstQuerying.value = false
        // 仅当有最近结果且其数据不是空列表时展示
        if (aiEstimate?.lastResult == null || aiEstimate?.lastResult?.data?.isEmpty() == true) {
            noData()
        } else {
            _expressList.value = aiEstimate?.lastResult?.data.orEmpty()
            updateAiState()
        }
    }

    private fun handleQueryResult(jsonResult: JSONObject, validCode: String?, expNumber: String?) {
        isQuerying = false

        // optString returns an empty string when the key is absent.
        officeUrl = jsonResult.optString("officeUrl")

        _firstQuerying.value = false
    }

    private fun method_query() {
        return
    }

    var iUpdateAiFlag = 0
    private var activity: FragmentActivity? = null

    private fun updateAiState() {
        // The postfix increment sends the current count and then advances it, so the first Event
        // carries 0 and the next carries 1.
        updateAiFlag.value = Event(iUpdateAiFlag++)
    }

    var updateAiFlag = MutableLiveData<Event<Int>>()

    fun expressIsDelivering(): Boolean {
        // True only when an estimate is set and its isSending returns true.
        return aiEstimate?.isSending() == true
    }

    // 数据为空，配合没有数据的布局展示
    private fun noData() {
        // The flag is bumped before the empty list is posted, so updateAiFlag observers run while
        // expressList still holds its previous value.
        _firstQuerying.value = false
        updateAiState()
        _expressList.value = emptyList()
    }

    fun copyContentToClipboard(context: Context, content: String, contentName: String) {
        // Empty content copies nothing and shows no toast.
        if (!TextUtils.isEmpty(content)) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content))
            toast("${contentName}已复制到剪切板")
        }
    }
}
