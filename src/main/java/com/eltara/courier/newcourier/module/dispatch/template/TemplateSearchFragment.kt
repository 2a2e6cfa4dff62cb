/*
 * Pages through SMS or post templates that match the text in the host activity's search field,
 * reusing the list behaviour of TemplateListFragment. Each page request reads the current search
 * text, so the host must implement SearchableParent for a filter to apply. newInstance packs type,
 * action and order ids into the arguments before the fragment is shown.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.db.entity.SmsTemplate
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 类的介绍：模板搜索
 */
class TemplateSearchFragment : TemplateListFragment() {
    /**
     * The page number becomes a row offset, so page 2 with pageSize 20 asks for rows starting at
     * 40. A type of 0 selects courier send templates, and any other value selects post templates.
     */
    override fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<SmsTemplate>>> {
        val searchView = getSearchView()
        val text = searchView?.text.toString()
        return if (type == 0) {
            DispatchRepository.fetchCourierSendTemplate(page * pageSize, pageSize, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            DispatchRepository.fetchPostTemplate(page * pageSize, pageSize, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Only action 1 shows the bottom layout; any other action hides it.
        if (action == 1) getBottomLayout().visible()
        else getBottomLayout().gone()
    }

    private fun getSearchView(): EditText? {
        val activity = activity
        if (activity is SearchableParent) {
            return activity.searchView
        }
        return null
    }

    override fun isShowSearchHeader(): Boolean = false

    /**
     * Host activities implement this to hand over their search field; with any other host,
     * getSearchView returns null.
     */
    interface SearchableParent {
        val searchView: EditText
    }

    companion object {
        fun newInstance(
            type: Int, action: Int, orderIds: LongArray = longArrayOf()
        ): TemplateSearchFragment {
            val fragment = TemplateSearchFragment()
            val bundle = Bundle()
            bundle.putInt("extra_type", type)
            bundle.putInt("extra_action", action)
            bundle.putLongArray("ids", orderIds)
            fragment.arguments = bundle
            return fragment
        }
    }
}
