/*
 * Shows the courier's friends in two expandable groups, same store and other stores, and lets the
 * user open a friend's details, filter by phone prefix, pick a friend to return to the caller, or
 * hand an order over to a friend, depending on the bit flags in the "extra_mode" extra. The
 * presenter loads the lists and reports back through onRefreshStart, onRefreshSuccess and
 * onRefreshFail. onRefreshSuccess caches both lists, and renderFriends, doSearch and restore draw
 * from that cache. In transfer mode a row click asks the presenter for the remaining transfer
 * count. The observed transferCount then opens a confirm dialog that sends requestTransfer with
 * the order id and reason read in onCreate.
 */
package com.eltara.courier.newcourier.module.friends

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.getEmptyView
import com.eltara.courier.base.ext.getErrorView
import com.eltara.courier.base.ext.getLoadingView
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.RecyclerIndentDivider
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.FriendListActivityBinding
import com.eltara.courier.mine.helper.EmployeeManagerHelper
import com.eltara.courier.mine.view.employee.EmployeeListPage
import com.eltara.courier.mine.view.platform_dispatch_orders.CallFriendDialog
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.TransferOrderConfirmDialog
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.newcourier.module.friends.entity.Store
import com.eltara.courier.newcourier.module.friends.response.QueryFriends
import com.eltara.courier.pojo.courier.CourierInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.MineYesOrNotDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 好友列表界面
 */
class FriendsActivity : BaseViewBindingActivity<FriendListActivityBinding>(),
    FriendsPresenter.FriendsView {
    companion object {
        private const val EXTRA_REASON = "EXTRA_REASON"

        /**
         * Puts the mode, the title and an order id under "id". Without a reason extra, transfer
         * mode falls back to an empty reason in onCreate.
         */
        fun newIntent(context: Context, title: String?, mode: Int = 0, expId: Long): Intent {
            return Intent(context, FriendsActivity::class.java).apply {
                putExtra("extra_mode", mode)
                putExtra("extra_title", title)
                putExtra("id", expId)
            }
        }

        /**
         * Same extras as above plus the transfer reason under EXTRA_REASON. onCreate reads that
         * reason only when the transfer flag is set.
         */
        fun newIntent(
            context: Context,
            title: String?,
            mode: Int = 0,
            expId: Long,
            reason: String
        ): Intent {
            return Intent(context, FriendsActivity::class.java).apply {
                putExtra("extra_mode", mode)
                putExtra("extra_title", title)
                putExtra("id", expId)
                putExtra(EXTRA_REASON, reason)
            }
        }

        /**
         * Leaves out "id", so onCreate reads the default 0 and passes it to setCurrentExpId, or
         * uses it as the order id in transfer mode.
         */
        fun newIntent(
            context: Context,
            title: String?,
            mode: Int = 0
        ): Intent {
            return Intent(context, FriendsActivity::class.java).apply {
                putExtra("extra_mode", mode)
                putExtra("extra_title", title)
            }
        }

        /**
         * Used for the employee list page; onActivityResult reloads friends only when that page
         * returns RESULT_OK.
         */
        const val REQUEST_CODE_MANAGE = 1

        /**
         * 模式：仅查询
         */
        const val MODE_SEARCH = 1

        /**
         * 模式：选择模式
         * 选择后返回该好友的ID
         */
        const val MODE_CHOICE = 2

        /**
         * 模式：转单
         */
        const val MODE_YX_TRANSFER = 4
    }

    /**
     * Passed to the adapter on every render. doSearch sets it true; restore and refresh set it
     * false.
     */
    private var isSearching = false
    /**
     * Unfiltered lists from the last successful load. doSearch filters these and restore redraws
     * them, so searching never needs a network call.
     */
    private var diffStoreData: List<Friend>? = null
    private var sameStoreData: List<Friend>? = null

    /**
     * 页面类型：
     * 1：仅查询
     * 2：选择模式
     */
    private var mode = 0

    /**
     * 对是否支持查询功能的判断
     */
    private val isSearchable get() = mode and MODE_SEARCH != 0

    /**
     * 对是否是选择模式的类型判断
     */
    private val isChoiceMode get() = mode and MODE_CHOICE != 0

    /**
     * 转单模式
     */
    private val isYXTransfer get() = mode and MODE_YX_TRANSFER != 0

    /**
     * Set on every click of a Friend row. showVirCallDialog and the transfer confirm listener read
     * it later, so they only work after a click; before that the lateinit access throws.
     */
    private lateinit var currentItemData: Friend

    /**
     * Shown and hidden by the presenter through showLoading and hideLoading.
     */
    private val progressHelper by lazy { ProgressHelper(this) }
    /**
     * One dialog instance is reused. showTransferConfirmDialog replaces its confirm listener each
     * time, so it acts on the friend clicked most recently.
     */
    private val transferConfirmDialog by lazy { TransferOrderConfirmDialog(this, 0) }
    /**
     * Kept for the activity's lifetime and handed to the helper on every detail open.
     */
    private val plaintextWorkerCache = HashMap<String, CourierInfo>()

    /**
     * 转单原因
     */
    private var reason = ""

    override fun createViewBinding(): FriendListActivityBinding {
        return FriendListActivityBinding.inflate(layoutInflater)
    }

    /**
     * Created and bound to this activity the first time a friend's details are opened.
     */
    private val employeeManagerHelper by lazy { EmployeeManagerHelper().bind(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be read first: the transfer branch below, initView and refresh all branch on the
        // mode flags.
        mode = intent.getIntExtra("extra_mode", 0)
        // Attached before any presenter call so that its callbacks and the transferCount observer
        // have a view to report to.
        presenter.attachView(this@FriendsActivity)
        presenter.onCreate()

        window.findViewById<View?>(Window.ID_ANDROID_CONTENT).fitsSystemWindows = true
        if (isYXTransfer) {
            // The "id" extra is kept on the activity only in transfer mode. Otherwise it goes to
            // the presenter and the field stays 0.
            id = intent.getLongExtra("id", 0)
            reason = intent.getStringExtra(EXTRA_REASON) ?: ""

            // 监听可转单次数
            presenter.transferCount.observe(
                this@FriendsActivity,
                Observer<Int> { showTransferConfirmDialog(it) })
        } else {
            presenter.setCurrentExpId(intent.getLongExtra("id", 0))
        }
        // initView creates friendAdapter, which the refresh callbacks use, so it has to run before
        // refresh.
        initView()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is shut down before its view is detached.
        presenter.onDestroy()
        presenter.detachView()
    }

    /**
     * 转单订单ID
     */
    @JvmField
    var id: Long = 0

    /**
     * The same-store group is added only when its list is non-empty. The other-store group is
     * added for managers even when empty, and never for other users. Each friend's isSameStore
     * flag is overwritten to match its group, and the click handling relies on that flag. Example:
     * same empty, diff [a], manager gives one other-store group holding a; a non-manager gets an
     * empty list.
     */
    private fun renderFriends(same: List<Friend>?, diff: List<Friend>?) {
        val results = mutableListOf<Store>()
        if (same.isNullOrEmpty().not()) {
            val sameStore = Store(getString(R.string.friend_same_store), true)
            same?.forEach {
                it.isSameStore = true
                sameStore.addSubItem(it)
            }
            results.add(sameStore)
        }
        if (LoginData.isManager()) {
            val diffStore = Store(getString(R.string.friend_diff_store), false)
            diff?.forEach {
                it.isSameStore = false
                diffStore.addSubItem(it)
            }
            results.add(diffStore)
        }
        friendAdapter.setIsSearching(isSearching)
        friendAdapter.replaceData(results)
        // Groups are opened after replaceData so that the friend rows show without a tap.
        friendAdapter.expandAll()
    }

    private lateinit var friendAdapter: FriendAdapter

    private fun initView() {
        // Falls back to a fixed title when the caller passed none.
        viewBind.toolbar.titleView.text = intent.getStringExtra("extra_title") ?: "我的好友"
        viewBind.toolbar.leftView.setOnClickListener { view: View? -> onBackPressed() }
        // Only managers get the add-friend button; the others have it hidden.
        if (LoginData.isManager()) {
            viewBind.toolbar.rightView.visibility = View.VISIBLE
            viewBind.toolbar.rightView.setOnClickListener {
                startActivity(FriendAddTypeActivity.newIntent(this))
            }
        } else {
            viewBind.toolbar.rightView.visibility = View.GONE
        }

        viewBind.swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        viewBind.swipeLayout.setOnRefreshListener { refresh() }

        viewBind.recyclerFriends.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        friendAdapter = FriendAdapter()
        // Clicks on group rows are ignored because only Friend items are handled. Transfer mode is
        // checked before choice mode, so when both flags are set a click leads to a transfer. With
        // neither flag set, it opens the details.
        friendAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            val any = friendAdapter.getItem(i)
            if (any is Friend) {
                currentItemData = any
                // 转单模式下，处理选中事件
                if (isYXTransfer) {
                    // 判断是否拨打电话或同门店，请求可转单数量
                    if (any.isSameStore || any.dialStatus == 1) {
                        presenter.getTransferCount(id)
                    } else {
                        // 未完成校验流程，显示校验弹窗
                        showVirCallDialog(any)
                    }
                    return@setOnItemClickListener
                }

                // 选择模式下，选中新人接单
                if (isChoiceMode) {
                    // A same-store pick returns at once; a cross-store pick needs confirmation
                    // first.
                    if (any.isSameStore) {
                        setResult(any)
                    } else {
                        showConfirmDialog(any)
                    }
                    return@setOnItemClickListener
                }

                openFriendDetail(any)
            }
        }
        // Lets the header view stay visible while the empty placeholder is shown.
        friendAdapter.setHeaderAndEmpty(true)
        friendAdapter.onManagerClick = {
            startActivityForResult(Intent(this, EmployeeListPage::class.java), REQUEST_CODE_MANAGE)
        }
        friendAdapter.onAddFriendClick = {
            startActivity(FriendAddTypeActivity.newIntent(this))
        }
        val dividerItemDecoration = RecyclerIndentDivider.Builder()
            .context(context())
            .dividerHeight(0.5f)
            .dividerIndent(68f)
            .apply {
                color(R.color.divider)
            }
            .build()
        viewBind.recyclerFriends.addItemDecoration(dividerItemDecoration)
        // Without search, the list gets top padding, and managers also get the friend-request
        // header. With search, the search box is set up instead.
        if (!isSearchable) {
            viewBind.recyclerFriends.clipChildren = false
            viewBind.recyclerFriends.clipToPadding = false
            val dimenPadding = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
            viewBind.recyclerFriends.setPadding(0, dimenPadding, 0, 0)
            if (LoginData.isManager()) {
                friendAdapter.addHeaderView(headerView)
            }
        } else {
            initSearchView()
        }
        viewBind.recyclerFriends.let {
            it.adapter = friendAdapter
            // The loading view is the placeholder until the first response. It is then replaced by
            // the error view or by the empty view with retry.
            friendAdapter.setEmptyView(layoutInflater.getLoadingView(it))
        }
    }

    private fun openFriendDetail(item: Friend) {
        // Returns silently when there is no worker or no worker id.
        val sworker = item.sworker ?: return
        val workerId = sworker.id?.toString() ?: return

        // 明文查询
        val worker = CourierInfo().apply {
            id = workerId
            name = sworker.name
            // The working number is preferred; the personal number is used only when the working
            // number is null.
            phone = sworker.workingmobile ?: sworker.mobile
            iconUrl = sworker.img
        }
        employeeManagerHelper.openEmployeeDetail(
            plaintextWorkerCache,
            worker
        ) {
            // The phone handed back by the helper is written into both number fields before the
            // detail page is opened. The detail page chosen depends on isSameStore.
            sworker.workingmobile = it.phone
            sworker.mobile = it.phone
            if (item.isSameStore) {
                startActivity(FriendDetailSameActivity.newIntent(this, item))
            } else {
                startActivity(FriendDetailActivity.newIntent(this, item))
            }
        }
    }

    /**
     * 显示虚拟拨号弹窗
     */
    private fun showVirCallDialog(item: Friend) {
        // A successful call sets dialStatus to 1, so the next click on this friend skips the
        // dialog, and then requests the transfer count. A missing worker id is sent as 0.
        CallFriendDialog().expId(id)
            .workerId(currentItemData.sworker.id ?: 0)
            .successListener {
                item.dialStatus = 1
                presenter.getTransferCount(id)
            }
            .show(supportFragmentManager, null)
    }

    private fun initSearchView() {
        // Hidden at first; onRefreshSuccess shows the search box once any friends have loaded.
        viewBind.layoutSearch.root.visibility = View.GONE
        viewBind.layoutSearch.edtSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Clearing the text restores the full lists, and each other change filters again
                // from the cached data.
                if (s.isNullOrEmpty()) {
                    restore()
                } else {
                    doSearch(s.toString())
                }
            }
        })
    }

    /**
     * 退出搜索模式，恢复数据
     */
    private fun restore() {
        isSearching = false
        renderFriends(sameStoreData, diffStoreData)
    }

    /**
     * 本地搜索，查找以输入内容开头的手机号
     */
    private fun doSearch(input: String) {
        // Matching is only by prefix of the working number. For example, "138" matches
        // "13800001111" but not "01380000". firstItem ends up as the first same-store match, or
        // else the first other-store match.
        isSearching = true
        val sameResults = mutableListOf<Friend>()
        val diffResults = mutableListOf<Friend>()
        var firstItem: Friend? = null

        sameStoreData?.forEach {
            if (it.sworker?.workingmobile?.startsWith(input) == true) {
                sameResults.add(it)
                if (firstItem == null) {
                    firstItem = it
                }
            }
        }

        diffStoreData?.forEach {
            if (it.sworker?.workingmobile?.startsWith(input) == true) {
                diffResults.add(it)
                if (firstItem == null) {
                    firstItem = it
                }
            }
        }

        renderFriends(sameResults, diffResults)
        firstItem?.let {
            // The adapter data holds group rows and expanded friend rows. Adding headerLayoutCount
            // turns the data index into a RecyclerView position.
            val position = friendAdapter.data.indexOf(it)
            val offset = position + friendAdapter.headerLayoutCount
            viewBind.recyclerFriends.scrollToPosition(offset)
        }
    }

    private fun refresh() {
        // Any later render shows the normal, non-search state. The search text itself is left as
        // it is.
        isSearching = false
        if (isYXTransfer) {
            // In transfer mode friends are loaded for the order id; otherwise the plain friend
            // list is loaded.
            presenter.getYXTransferFriends(id)
        } else {
            presenter.getFriends()
        }
    }

    private fun setResult(item: Friend) {
        val intent = Intent()
        // Returns the friend record id as "fid" and the worker id as "courierid", then closes with
        // RESULT_OK.
        intent.putExtra("fid", item.id)
        intent.putExtra("courierid", item.sworker.id)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showConfirmDialog(friend: Friend) {
        val dialog = MineYesOrNotDialog(context())
        dialog.setDialogTitle("“${friend.sworker.name}”是跨门店好友,\n 确定将该订单转给他?")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("确定")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            // Only the right button returns the friend; the left button just closes the dialog and
            // leaves the page open.
            override fun rightButtonClick() {
                setResult(friend)
            }

            override fun leftButtonClick() {}
        })
        dialog.show()
    }

    /**
     * Runs on every transferCount emission. Same-store transfers send the worker id, and
     * cross-store transfers send the worker's mktid. When that value is null, a toast appears and
     * nothing is sent. Confirmation is sent as 1 or 0, and the dialog closes either way.
     */
    private fun showTransferConfirmDialog(count: Int?) {
        transferConfirmDialog.setTransferEnableNum(count)
        transferConfirmDialog.setOnConfirmClickedListener { confirmed ->
            if (currentItemData.isSameStore) {
                currentItemData.sworker.id?.let {
                    presenter.requestTransfer(
                        currentItemData.isSameStore,
                        id, if (confirmed) 1 else 0,
                        it,
                        reason
                    )
                } ?: toast("获取快递员信息失败，请联系客服")
            } else {
                currentItemData.sworker.mktid?.let {
                    presenter.requestTransfer(
                        currentItemData.isSameStore,
                        id,
                        if (confirmed) 1 else 0,
                        it,
                        reason
                    )
                } ?: toast("获取快递员信息失败，请联系客服")
            }
            transferConfirmDialog.dismiss()
        }
        transferConfirmDialog.show()
    }

    /**
     * 好友申请入口头部
     */
    private val headerView: View
        get() {
            // Each read inflates a new header. initView reads it once, and only for managers on
            // the non-search layout.
            val view = layoutInflater.inflate(R.layout.friend_item_courier_header, viewBind.recyclerFriends, false)
            view.setOnClickListener { startActivity(FriendRequestActivity.newIntent(this@FriendsActivity)) }
            return view
        }

    private val presenter by lazy {
        // Created lazily on first use, which is the attachView call in onCreate.
        FriendsPresenter()
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        viewBind.swipeLayout.isRefreshing = true
    }

    override fun onRefreshFail(error: String) {
        super.onRefreshFail(error)
        viewBind.swipeLayout.isRefreshing = false
        val recyclerView = viewBind.recyclerFriends
        // The error placeholder's retry runs the same refresh as pull-to-refresh.
        friendAdapter.setEmptyView(layoutInflater.getErrorView(recyclerView) { refresh() })
    }

    override fun onRefreshSuccess(result: QueryFriends?) {
        viewBind.swipeLayout.isRefreshing = false
        val recyclerView = viewBind.recyclerFriends
        // The empty view is set before the data. A null result leaves the cached lists and the
        // shown rows unchanged.
        friendAdapter.setEmptyView(layoutInflater.getEmptyView(recyclerView) { refresh() })
        result?.run {
            sameStoreData = sameMkts
            diffStoreData = diffMkts

            renderFriends(sameMkts, diffMkts)
        }

        if (isSearchable) {
            // 数量为0时，查找功能为隐藏状态
            val count = (sameStoreData?.size ?: 0) +
                    (diffStoreData?.size ?: 0)
            viewBind.layoutSearch.root.visibility = if (count == 0) View.GONE else View.VISIBLE
        }
    }

    override fun onLoadMoreStart() {
        // The load-more and message callbacks below only pass through to the defaults of the base
        // class.
        super.onLoadMoreStart()
    }

    override fun onLoadMoreSuccess(result: QueryFriends?) {
        super.onLoadMoreSuccess(result)
    }

    override fun onLoadMoreFail(error: String) {
        super.onLoadMoreFail(error)
    }

    override fun showLoading(message: String) {
        progressHelper.show(message)
    }

    override fun hideLoading() {
        progressHelper.hide()
    }

    override fun showSuccess(message: String, position: Int) {
        super.showSuccess(message, position)
    }

    override fun showError(message: String, position: Int) {
        super.showError(message, position)
    }

    /**
     * Used by the presenter and the dialogs that need a Context.
     */
    override fun context(): Context = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from any page are ignored.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_MANAGE) {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
