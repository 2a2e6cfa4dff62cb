/*
 * Lets the user type part of a phone number into the hosting PackageSearchActivity's search field,
 * looks up matching recipient mobiles, and then either lists them or hands a search off to the
 * activity. Typing restarts a 1500 ms debounce that runs checkHasMultiMobiles; the keyboard search
 * action runs it at once. The lookup runs on the io scheduler and is handled on the main thread:
 * exactly one match starts a mobile search directly, and any other count fills the list for the
 * user to pick from. The activity shows results and runs searches, so the fragment relies on being
 * hosted by a PackageSearchActivity.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ui.DividerDecoration
import com.eltara.courier.base.util.TextWatcherAdpater
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 描述：通过手机号搜索任务
 */
class PackageSearchMobileFragment : Fragment() {

    private val mobileAdapter: MobileAdapter by lazy {
        MobileAdapter()
    }
    /**
     * Set in onViewCreated; each successful lookup rewrites it with the match count.
     */
    private lateinit var headerView: TextView

    /**
     * Holds at most one running lookup: checkHasMultiMobiles unsubscribes the previous one before
     * starting another, and onDestroy cancels it.
     */
    private var searchMobileTask: Subscription? = null
    private val handler = Handler()
    /**
     * Keywords shorter than four characters are ignored, so "138" does nothing while "1381" starts
     * a lookup.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            val searchView = getSearchView()
            val keyword = searchView?.text.toString().trim()
            if (keyword.length >= 4)
                checkHasMultiMobiles(keyword)
        }
    }
    private val searchTextWatcher = object : TextWatcherAdpater() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Removing before posting keeps only the last edit's timer, so edits at 0, 1000 and
            // 2000 ms lead to one run at 3500 ms.
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 1500)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_recycler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The divider is 1 dp converted to pixels, clamped to at least 1 px so it cannot round
        // down to zero height.
        recyclerView.addItemDecoration(DividerDecoration(color(context!!, R.color.divider), dip2px(context!!, 1f).coerceAtLeast(1)))

        headerView = layoutInflater.inflate(R.layout.dispatch_item_record_mobile_header, recyclerView, false) as TextView
        val emptyView = layoutInflater.inflate(R.layout.dispatch_search_record_empty_datalist, recyclerView, false)
        mobileAdapter.addHeaderView(headerView)
        mobileAdapter.emptyView = emptyView
        // With false, the header is not shown while the empty view is displayed.
        mobileAdapter.setHeaderAndEmpty(false)
        recyclerView.adapter = mobileAdapter

        mobileAdapter.setOnItemClickListener { _, _, position ->
            //点击手机号，开始搜索任务
            getSearchView()?.removeTextChangedListener(searchTextWatcher)
            val mobile = mobileAdapter.data[position]
            getSearchView()?.setText(mobile)
            // Puts the cursor after the last digit.
            getSearchView()?.setSelection(mobile.length)
            getSearchView()?.addTextChangedListener(searchTextWatcher)

            showResultFragment()
            startSearchByMobile(mobile)
        }

        prepareSearch()
    }

    private fun getSearchView(): EditText? {
        // Casts the host activity; the field itself may be null, so callers use safe calls.
        return (activity as PackageSearchActivity).searchView
    }

    private fun prepareSearch() {
        val etSearch = getSearchView() ?: return
        // Asks for a numeric keyboard for the phone digits.
        etSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    handler.removeCallbacks(refreshRunnable)
                    val keyword = etSearch.text.toString().trim()
                    if (TextUtils.isEmpty(keyword)) {
                        // An empty keyword only shows the field's hint as a centered toast.
                        toastCenter(etSearch.hint.toString())
                    } else {
                        activity?.hideKeyboard()
                        checkHasMultiMobiles(keyword)
                    }
                }
                // Returning false leaves the editor action unconsumed.
                return false
            }
        })
        etSearch.addTextChangedListener(searchTextWatcher)
        etSearch.requestFocus()
    }

    private fun showLoading(message: String) {
        if (activity is PackageSearchActivity)
            (activity as PackageSearchActivity).showLoading(message)
    }

    private fun hideLoading() {
        if (activity is PackageSearchActivity)
            (activity as PackageSearchActivity).hideLoading()
    }

    /**
     * 查询是否有多个手机号
     */
    private fun checkHasMultiMobiles(keyword: String) {
        searchMobileTask?.unsubscribe()
        searchMobileTask = DispatchRepository.findMobiles(keyword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiDataResultSubscriber<List<String>>() {
                    override fun onStart() {
                        super.onStart()
                        // Clears the previous list and hides results before each request, so stale
                        // matches never stay on screen during loading.
                        mobileAdapter.replaceData(arrayListOf())
                        hideResultFragment()
                        showLoading("搜索中...")
                    }

                    override fun onSuccess(t: List<String>?) {
                        hideLoading()
                        val mobiles = t ?: emptyList()
                        headerView.text = "搜索到" + mobiles.size + "个取件人的手机号码"
                        // Only one match skips the list; zero matches leaves the adapter empty, so
                        // the empty view shows and the header reads 0.
                        if (mobiles.size == 1) {
                            showResultFragment()
                            startSearchByMobile(mobiles[0])
                        } else {
                            mobileAdapter.replaceData(mobiles)
                        }
                    }

                    override fun onError(msg: String) {
                        hideLoading()
                        // When serverCode is "201", the typed text is searched as a plain keyword
                        // instead; any other error just shows its message.
                        if (serverCode == "201") {
                            showResultFragment()
                            startSearchByKeyword(keyword)
                        } else {
                            toast(msg)
                        }
                    }
                })
    }

    /**
     * Passes true to the activity's search, while startSearchByKeyword passes false for the same
     * method.
     */
    private fun startSearchByMobile(mobile: String) {
        (activity as PackageSearchActivity).startSearchByKeyword(mobile, true)
    }

    private fun startSearchByKeyword(keyword: String) {
        (activity as PackageSearchActivity).startSearchByKeyword(keyword, false)
    }

    private fun showResultFragment() {
        (activity as PackageSearchActivity).showResultFragment()
    }

    private fun hideResultFragment() {
        (activity as PackageSearchActivity).hideResultFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the running lookup and every pending runnable, so no callback reaches this
        // fragment after it is destroyed.
        searchMobileTask?.unsubscribe()
        handler.removeCallbacksAndMessages(null)
    }

    //手机号搜索记录
    inner class MobileAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dispatch_item_record_mobile) {
        /**
         * Each row shows one mobile string.
         */
        override fun convert(helper: BaseViewHolder, mobile: String) {
            helper.setText(R.id.tv_mobile, mobile)
        }
    }

    companion object {
        /**
         * Takes no arguments; all state is built in onViewCreated.
         */
        fun newInstance(): PackageSearchMobileFragment {
            return PackageSearchMobileFragment()
        }
    }
}
