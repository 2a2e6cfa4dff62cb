/*
 * Shows a paged, searchable, drag-sortable list of templates for one type code, delegating
 * fetching, the shared selection and order uploads to a TemplateListType. The action argument is a
 * bit set of select, send and search flags. It decides the header, the bottom button, and what a
 * tap or a returning child screen does. In select mode the picked template is returned; in send
 * mode SMS are sent for the order ids in the action data. Network calls run in uiScope with
 * per-call exception handlers. A changed drag order is uploaded when the drag ends and again on
 * destroy.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.AppRouter
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.PagingDataSource
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.startActivity
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.mine.view.setting.UnBindIdPage
import com.eltara.courier.newcourier.module.dispatch.ManagerAuthHelper
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The action flags are single bits so they can be combined: action 3 means select plus send, and 5
 * means select on a search page.
 */
const val FLAG_TEMPLATE_ACTION_SELECT = 1

const val FLAG_TEMPLATE_ACTION_SEND = 2

const val FLAG_TEMPLATE_ACTION_SEARCH = 4

/**
 * 模板列表
 */
class TemplateListFragment : PagingFragment<SmsTemplate>(), Searchable, Draggable, TemplateTab {

    companion object {

        const val REQUEST_CODE_TEMPLATE_SEARCH = 100
        const val REQUEST_CODE_ADD_TEMPLATE = 200
        const val REQUEST_CODE_EDIT_TEMPLATE = 300

        /**
         * type picks the TemplateListType in onCreate: 1, 2 or 4, and anything else throws.
         * actionData travels with the result and to the search screen, and in send mode holds the
         * order ids under "ids".
         */
        fun newInstance(type: Int, action: Int = 0, actionData: Bundle? = null): TemplateListFragment {
            return TemplateListFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", type)
                    putInt("extra_action", action)
                    putBundle("extra_data", actionData)
                }
            }
        }
    }

    /**
     * Bit set of FLAG_TEMPLATE_ACTION_* values; 0 means plain browsing with a create button.
     */
    var action = 0

    private var actionData = Bundle()

    /**
     * Read by every page fetch, so search() only has to set it and refresh.
     */
    private var keyword: String? = null

    private lateinit var templateListType: TemplateListType

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the scope is cancelled in
     * onDestroy.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set after each drag to whether the order changed, so onDestroy uploads it once more.
     */
    private var willSyncSortState = false

    private val pagingDataSource = object :
            PagingDataSource<SmsTemplate>(20) {
        override fun fetchDataFromNetwork(
                offset: Int,
                limit: Int,
                isRefresh: Boolean
        ): LiveData<Result<List<SmsTemplate>>> {
            return asPagingLiveData {
                templateListType.requestPageData(offset, limit, keyword)
            }
        }
    }

    override fun search(keyword: String?) {
        this.keyword = keyword
        refreshManually()
    }

    /**
     * Gives the adapter the type's shared selection holder so it can mark the selected template.
     */
    override fun createAdapter(): TemplateAdapter {
        return TemplateAdapter(templateListType.type).apply {
            setUserTemplate(templateListType.getUserTemplate())
        }
    }

    override fun getListing(): Listing<SmsTemplate> {
        return pagingDataSource.listing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to type 1 and no action when arguments are missing.
        val type = arguments?.getInt("extra_type") ?: 1
        action = arguments?.getInt("extra_action") ?: 0
        actionData = arguments?.getBundle("extra_data") ?: Bundle()
        templateListType = createTemplateListType(type)
    }

    override fun getTemplateTab(): Int {
        return templateListType.type
    }

    private fun createTemplateListType(type: Int): TemplateListType {
        return when (type) {
            1 -> TemplateListTypeSms()
            2 -> TemplateListTypeInner()
            4 -> TemplateListTypeOuter()
            else -> throw IllegalArgumentException()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The search bar header is left out when this list is itself the search page.
        if (!isInSearchMode()) {
            adapter.addHeaderView(getHeaderView())
        }
        val callback = ItemTouchCallback()
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        handleBottomButton()
        val templateAdapter = adapter as TemplateAdapter
        templateAdapter.onEditClickListener = {
            startActivityForResult(
                    TemplateEditActivity.newIntent(
                            requireContext(),
                            templateListType.type,
                            it
                    ),
                    REQUEST_CODE_EDIT_TEMPLATE
            )
        }
        templateAdapter.onDeleteClickListener = {
            deleteTemplate(it)
        }
        // Selecting saves the template into the type's shared holder. In select mode it also ends
        // the screen with that template as the result.
        templateAdapter.onSelectClickListener = {
            templateListType.getUserTemplate().save(it)
            if (isInSelectMode()) {
                setSelectSuccessAndFinish(it)
            }
        }
        // Any change to the stored selection redraws the whole list so the selected mark moves.
        templateListType.getUserTemplate().observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 是否是选择模式
     */
    private fun isInSelectMode(): Boolean {
        // Bit test: with action 3, both this and isInSendMode return true while isInSearchMode
        // returns false.
        return (action and FLAG_TEMPLATE_ACTION_SELECT) != 0
    }

    /**
     * 是否是发送模式
     */
    private fun isInSendMode(): Boolean {
        return (action and FLAG_TEMPLATE_ACTION_SEND) != 0
    }

    /**
     * 是否是搜索模式
     */
    private fun isInSearchMode(): Boolean {
        return (action and FLAG_TEMPLATE_ACTION_SEARCH) != 0
    }

    /**
     * 是否仅用于搜索的页面
     */
    private fun isJustForSearch(): Boolean {
        // Exact match, unlike isInSearchMode: action 4 is search-only, but action 5 (search plus
        // select) is not.
        return action == FLAG_TEMPLATE_ACTION_SEARCH
    }

    private fun deleteTemplate(template: SmsTemplate) {
        // The delete request runs only after the user confirms. On failure the handler hides the
        // progress and passes the error to defaultHandle; on success a toast shows and
        // refreshSilently is called.
        context?.showAlert(title = "提示", content = "确定删除该模板?", onPositive = {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                hideProgress()
                defaultHandle(throwable)
            }
            uiScope.launch(exceptionHandler) {
                showProgress("正在删除...")
                DispatchService.delSmsTemplate(template.id!!)
                hideProgress()
                toast("删除成功")
                refreshSilently()
            }
        })
    }

    override fun startLoad() {
        super.startLoad()
        refreshManually()
    }

    /**
     * Runs the action with the id of the currently stored selection; with no selection it shows a
     * toast instead.
     */
    private fun checkAndDo(doSomething: (id: Long) -> Unit) {
        val smsTemplate = templateListType.getUserTemplate().value
        if (smsTemplate == null) {
            toast("请先选择模板")
        } else {
            doSomething(smsTemplate.id!!)
        }
    }

    private fun startSend() {
        // Order ids come from the action data's "ids" array. With none the tap does nothing;
        // otherwise the user confirms the count before sending.
        checkAndDo { templateId ->
            val orderIds = actionData.getLongArray("ids") ?: longArrayOf()
            // 再判断选择的数量是否为空
            if (orderIds.isNotEmpty()) {
                showSmsSendConfirmDialog(orderIds.size) {
                    sendSmsWithTemplate(orderIds, templateId)
                }
            }
        }
    }

    private fun handleBottomButton() {
        val bottomButton: Button = getBottomLayout().findViewById(R.id.btn_action)
        // Send mode takes precedence with a send button. Otherwise the button is hidden on a
        // search-only page or when the type has no create text, and in the remaining case it opens
        // the create screen.
        if (isInSendMode()) {
            bottomButton.text = "发送"
            bottomButton.setOnClickListener {
                startSend()
            }
        } else if (isJustForSearch() || TextUtils.isEmpty(templateListType.getCreateText())) {
            bottomButton.gone()
        } else {
            bottomButton.text = templateListType.getCreateText()
            bottomButton.setOnClickListener {
                // A non-empty message from checkCreatePermission blocks creation and is shown as a
                // toast; null or empty allows it.
                val tip = templateListType.checkCreatePermission()
                if (!tip.isNullOrEmpty()) {
                    toast(tip)
                } else {
                    startActivityForResult(
                            TemplateEditActivity.newIntent(
                                    requireContext(),
                                    templateListType.type
                            ),
                            REQUEST_CODE_ADD_TEMPLATE
                    )
                }
            }
        }
    }

    /**
     * 通过模板发送出去
     */
    fun sendSmsWithTemplate(orderIds: LongArray, templateId: Long) {
        // Code 501 opens the low-balance dialog, and codes 40111, 40112 and 40113 open the
        // identity-check flow. Every other error, including other ServerCodeError codes, goes to
        // defaultHandle.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            if (throwable is ServerCodeError && throwable.code == "501") {
                // 余额不足
                showSmsNoEnoughDialog()
                return@CoroutineExceptionHandler
            } else if (throwable is ServerCodeError) {
                // 需要身份认证的错误码
                if (throwable.code == "40111" || throwable.code == "40112" || throwable.code == "40113") {
                    showFaceAuthDialog(throwable.code)
                    return@CoroutineExceptionHandler
                }
            }
            defaultHandle(throwable)
        }
        uiScope.launch(exceptionHandler) {
            showProgress("正在提交")
            DispatchService.sendSms(
                    orderIds,
                    templateId
            )
            hideProgress()
            // A batch of more than one order gets a longer notice; either way the screen then
            // finishes with RESULT_OK.
            if (orderIds.size > 1) {
                toastCenter("提交成功,批量发送短信会造成一定时延，请耐心等待")
            } else {
                toastCenter("提交成功")
            }
            setSendSuccessAndFinish()
        }
    }

    /**
     * 40113 always shows the staff tip. For other codes, managers get a dialog whose confirm
     * button routes 40111 to ID card verification and 40112 to UnBindIdPage, while non-managers
     * get the staff tip.
     */
    fun showFaceAuthDialog(errorCode: String?) {
        if (TextUtils.equals(errorCode, "40113")) {
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
            return
        }
        if (LoginData.isManager()) {
            requireActivity().showAlert2(
                            "温馨提示",
                            "9 月 1 日开始，需完成实人认证后才可以使用短信功能。请先完成认证。",
                            "去认证", {
                        if (TextUtils.equals(errorCode, "40111")) {
                            AppRouter.navToIdCardAuthToNext(this, 0)
                        } else if (TextUtils.equals(errorCode, "40112")) {
                            startActivity(Intent(requireActivity(), UnBindIdPage::class.java))
                        }
                        it?.dismiss()
                    },
                    "跳过，暂不使用",
                    {
                        it?.dismiss()
                    }
            )?.setTextSize(contentSize = 16f, leftTextSize = 15f, rightTextSize = 15f)
                    ?.setGravity(contentGravity = Gravity.START)
        } else {
            ManagerAuthHelper.showAuthTipToStaff(requireActivity())
        }
    }


    /**
     * Returns the original action data, including the order ids, plus the type code to the caller.
     */
    private fun setSendSuccessAndFinish() {
        val intent = Intent().apply {
            putExtra("extra_result_data", actionData)
            putExtra("extra_result_type", templateListType.type)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * 弹出一个二次确认的dialog
     */
    private fun showSmsSendConfirmDialog(size: Int, action: () -> Unit) {
        context?.showAlert(
                title = "提示",
                content = "您本次选择了${size}条记录，是否确定发送？",
                negativeText = "取消",
                positiveText = "继续发送",
                onPositive = { action() })
    }

    /**
     * 提示余额不足的dialog
     */
    fun showSmsNoEnoughDialog() {
        context?.showAlert(
            title = "提示",
            content = "短信余额不足,请先去充值",
            negativeText = "取消",
            positiveText = "现在去充值",
            onPositive = {
                startActivity(ActivityMessageContainer.newIntent(requireContext()))
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Starts the upload of a pending order change before the scope is cancelled.
        if (willSyncSortState) {
            syncSortToServer()
        }
        uiScope.cancel()
    }

    private fun getHeaderView(): View {
        val view = layoutInflater.inflate(R.layout.layout_search_bar, recyclerView, false)
        val layoutSearch = view.findViewById<View>(R.id.layout_search)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        val s = templateListType.getTip()
        // The tip line appears only when the type supplies a non-empty tip.
        if (s.isNullOrEmpty()) {
            tvTip.gone()
        } else {
            tvTip.visible()
            tvTip.text = templateListType.getTip()
        }
        layoutSearch.setOnClickListener {
            // The search page gets the same type, action flags and action data; its result comes
            // back through REQUEST_CODE_TEMPLATE_SEARCH.
            startActivityForResult(
                    TemplateSearchActivity.newIntent(
                            requireContext(),
                            templateListType.type,
                            action,
                            actionData
                    ),
                    REQUEST_CODE_TEMPLATE_SEARCH
            )
        }
        return view
    }

    private fun syncSortToServer() {
        // Maps each id to its position in the adapter's current order and writes that position
        // into the item's sort field. For items [A id 7, B id 9] this yields {7=0, 9=1}. Every
        // item needs a non-null id, and upload errors are only printed.
        val templateIds = adapter.data.mapIndexed { index, smsTemplate ->
            smsTemplate.sort = index
            return@mapIndexed smsTemplate.id!! to index
        }.toMap()
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        uiScope.launch(exceptionHandler) {
            templateListType.uploadSortedTemplates(templateIds)
        }
    }

    /**
     * 设置选中某一项之后的处理
     */
    private fun setSelectSuccessAndFinish(item: SmsTemplate?) {
        val intent = Intent().apply {
            putExtra("extra_result_data", item)
            putExtra("extra_result_type", templateListType.type)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun toggleDrag() {
        (adapter as TemplateAdapter).toggleDrag()
    }

    /**
     * 拖拽排序
     */
    private inner class ItemTouchCallback : ItemTouchHelper.Callback() {

        private var lastIds: List<Long>? = null

        /**
         * Allows only vertical drag, with no swipe, and only while the adapter has drag enabled.
         * When a header exists, position 0 is the header and cannot be dragged.
         */
        override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
        ): Int {
            val templateAdapter = adapter as TemplateAdapter
            return makeMovementFlags(
                    if (templateAdapter.isEnableDrag() && (adapter.headerLayoutCount == 0 ||
                                    viewHolder.adapterPosition != 0))
                        (ItemTouchHelper.UP or ItemTouchHelper.DOWN) else 0, 0
            )
        }

        override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
        ): Boolean {
            val adapter = adapter as TemplateAdapter
            val headerCount = adapter.headerLayoutCount
            // Targets in the header or past the last data row are accepted without moving data.
            // With one header and five items, valid targets are positions 1 to 5, and a move from
            // 2 to 3 swaps data indices 1 and 2.
            if (target.adapterPosition < headerCount) {
                return true
            }
            if (target.adapterPosition > headerCount + adapter.data.lastIndex) {
                return true
            }
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            adapter.swapItem(fromPosition - headerCount, toPosition - headerCount)
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        /**
         * A null holder marks the end of a drag. The id order is then compared with the one
         * captured at the start and uploaded only if it differs. Pull-to-refresh is off during the
         * drag and restored from useRefresh afterwards.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (viewHolder == null) {
                Timber.d("拖动结束")
                val nowIds = (adapter as TemplateAdapter).getTemplateIds()
                willSyncSortState = nowIds != lastIds
                if (nowIds != lastIds) {
                    syncSortToServer()
                }
                setEnableRefresh(useRefresh())
            } else {
                Timber.d("拖动开始")
                lastIds = (adapter as TemplateAdapter).getTemplateIds()
                setEnableRefresh(false)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TEMPLATE_SEARCH -> {
                // Forwards a search result: in select mode the picked template becomes this
                // screen's result, and in send mode this screen finishes with its own action data.
                if (isInSelectMode()) {
                    val r = data?.getSerializableExtra("extra_result_data") as SmsTemplate?
                    setSelectSuccessAndFinish(r)
                } else if (isInSendMode()) {
                    setSendSuccessAndFinish()
                }
            }
            REQUEST_CODE_ADD_TEMPLATE -> {
                refreshManually()
            }
            REQUEST_CODE_EDIT_TEMPLATE -> {
                // If the edited template has the same id as the current selection, the selection
                // is cleared before the list reloads.
                val selectTemplate = templateListType.getUserTemplate().value
                val editedTemplate = data?.getSerializableExtra("extra_result_data") as SmsTemplate?
                if (selectTemplate?.id == editedTemplate?.id) {
                    templateListType.getUserTemplate().clear()
                }
                refreshManually()
            }
        }
    }

    override fun getBottomResId(): Int {
        return R.layout.bottom_single_button_orange
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

}
