/*
 * Hosts a customer list fragment on a search screen and passes the trimmed keyword from the search
 * field to it when the keyboard's search action fires. onCreate adds the fragment, then the editor
 * listener either shows the field's hint as a toast for empty input or hides the keyboard and
 * calls startSearchByKeyword, which finds the fragment by container id.
 */
package com.eltara.courier.market.customer

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.databinding.CustCommSearchActivityBinding
import com.eltara.courier.newcourier.module.dispatch.template.Searchable

/**
 * 客户搜索页面，承载客户列表，并把输入的关键词交给列表搜索
 */
class CommCustSearchActivity : BaseViewBindingActivity<CustCommSearchActivityBinding>() {

    override fun createViewBinding(): CustCommSearchActivityBinding {
        return CustCommSearchActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only when the container is empty, so after the activity is
        // recreated the restored fragment is kept rather than replaced by a new one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, CommCustListFragment.newInstance())
                commit()
            }
        }


        viewBind.tvBack.setOnClickListener {
            onBackPressed()
        }

        // Asks for a numeric keyboard for the search field.
        viewBind.etSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        viewBind.etSearch.setOnEditorActionListener { view, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchKeyWords = viewBind.etSearch.text.toString().trim()

                // Text made only of spaces trims to empty, so input such as "  " shows the hint
                // instead of starting a search.
                if (TextUtils.isEmpty(searchKeyWords)) {
                    toastCenter(viewBind.etSearch.hint.toString())
                } else {
                    hideKeyboard()
                    startSearchByKeyword(searchKeyWords)
                }
            }
            // Returning false does not mark the action as handled, so the editor's default
            // handling for the action can still run.
            false
        }

        viewBind.etSearch.requestFocus()

    }

    /**
     * 启动搜索
     */
    private fun startSearchByKeyword(kw: String?) {

        // With no fragment in the container the keyword is dropped and nothing is searched.
        val fragment =
            supportFragmentManager?.findFragmentById(R.id.fragment_container) ?: return

        // A fragment that does not implement Searchable receives nothing, so the search is
        // silently skipped.
        if (fragment is Searchable) {
            fragment.search(kw)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
