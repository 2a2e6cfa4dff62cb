/*
 * Searches SMS records by the keyword typed into the host activity's search box and shows them as
 * a paged list grouped under date headers. The IME search action calls refresh, and startLoad only
 * goes ahead when the box holds non-blank text. Each page request reads the keyword again, asks
 * for records from offset page * pageSize, and maps them into header and item sections. When a
 * later page starts with the same date as the last item already shown, its header is dropped so
 * that date is not shown twice. The record type comes from the fragment arguments and falls back
 * to COURIERSEND.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.base.ui.DividerDecoration
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecord
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecordSection
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 短信列表搜索
 */
class SmsRecordSearchFragment : BasePagingFragment<SmsRecordSection, SmsRecordAdapter>() {

    private var recordType = "COURIERSEND"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to COURIERSEND when there are no arguments or when EXTRA_TYPE is absent.
        recordType = arguments?.getString(EXTRA_TYPE) ?: "COURIERSEND"
    }

    override fun getEmptyView(): View {
        return layoutInflater.inflate(R.layout.dispatch_sms_record_search_empty, getRecyclerView(), false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Keeps the divider at least one pixel thick even if dip2px rounds down to zero.
        val dd = DividerDecoration(color(R.color.divider), Math.max(dip2px(1f), 1))
        dd.setDrawLastItem(false)
        return dd
    }

    override fun createAdapter(): SmsRecordAdapter {
        return SmsRecordAdapter()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val footer = layoutInflater.inflate(R.layout.dispatch_sms_record_footer, getRecyclerView(), false)
        getAdapter()?.setFooterView(footer)
        prepareSearch()
    }

    private fun prepareSearch() {
        getSearchView()?.run {
            // Returning false lets the editor go on handling the action. A blank keyword shows the
            // field's hint as a toast instead of searching.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = text.toString().trim()
                    if (TextUtils.isEmpty(keyword)) {
                        toastCenter(hint.toString())
                    } else {
                        activity?.hideKeyboard()
                        refresh(true);
                    }
                }
                false
            }
            requestFocus()
        }
    }

    private fun mapData(data: List<SmsRecord>?): List<SmsRecordSection> {
        val list: MutableList<SmsRecordSection> = ArrayList()

        // groupBy keeps the order in which dates first appear, so records dated A, A, B become
        // header A, A item, A item, header B, B item. Null data gives an empty list.
        val groupedMap: Map<String?, List<SmsRecord>> = if (data == null) {
            emptyMap()
        } else {
            data.groupBy {
                it.date
            }
        }

        for ((key, value) in groupedMap) {
            if (value.isNotEmpty()) {
                list.add(SmsRecordSection(true, key))
                value.forEach {
                    list.add(SmsRecordSection(it))
                }
            }
        }
        return list
    }

    override fun hasNoMoreData(dataPerPage: List<SmsRecordSection>): Boolean {
        val dataPerPageCount = dataPerPage.count { !it.isHeader }
        // Only non-header sections count. A page of 20 records under 3 date headers has 23
        // sections but still counts as full, while 19 records means there is nothing more to load.
        return dataPerPageCount < getPageSize()
    }

    private fun getSearchView(): EditText? {
        // The host activity must be SmsRecordSearchActivity, because the cast is not checked.
        return (activity as SmsRecordSearchActivity).searchView
    }

    override fun startLoad() {
        // With a blank keyword nothing is loaded, so the list stays empty until a search is made.
        if (!TextUtils.isEmpty(getSearchView()?.text.toString().trim())) {
            super.startLoad()
        }
    }

    override fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<SmsRecordSection>>> {
        val keyword = getSearchView()?.text.toString().trim()
        // The offset comes from the page number, so page 2 with a page size of 20 asks for records
        // starting at 40.
        return DispatchRepository.fetchSmsTaskListByKeyword(keyword, page * pageSize, pageSize, recordType).map {
            // Keeps the paging and status fields of the response and swaps its data for the date
            // sections.
            ApiDataResult(it.total, it.count, it.result, it.status, it.message, mapData(it.data))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun processPageDataAfterLoadMore(pageData: List<SmsRecordSection>) {
        if (pageData.isNotEmpty()) {
            val head = pageData[0]

            val adapter = getAdapter()
            val tail = adapter?.data?.last()

            val tailSection = tail?.t
            // If the last item shown has the same date as the new page's first header, that header
            // is skipped and the items join the existing group. An empty page is not passed on.
            if (tailSection != null && tailSection.date == head.header) {
                super.processPageDataAfterLoadMore(pageData.subList(1, pageData.size))
            } else {
                super.processPageDataAfterLoadMore(pageData)
            }
        }
    }

    override fun getPageSize(): Int = 20

    override fun isShowNoMoreView(): Boolean {
        // The no-more view is turned off, since the footer set in initView is the only thing shown
        // at the end of the list.
        return false
    }

    companion object {

        /**
         * 搜索记录类型
         */
        private const val EXTRA_TYPE = "extra_type"

        fun newInstance(): SmsRecordSearchFragment {
            val fragment = SmsRecordSearchFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A call to newInstance() with no arguments resolves to the overload above, which leaves
         * EXTRA_TYPE unset.
         */
        fun newInstance(recordType: String = "COURIERSEND"): SmsRecordSearchFragment {
            val fragment = SmsRecordSearchFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, recordType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
