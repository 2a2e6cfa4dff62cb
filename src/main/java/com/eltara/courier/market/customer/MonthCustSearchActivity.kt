/*
 * Hosts a number-pad search box above a results fragment and passes each submitted keyword to that
 * fragment. The fragment is added once, on first creation. When the keyboard's search action fires
 * with non-blank trimmed text, the activity hides the keyboard and calls search on the fragment
 * currently in the container. Blank input shows the field's hint as a centered toast instead.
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
import com.eltara.courier.databinding.CustMonthSearchActivityBinding
import com.eltara.courier.newcourier.module.dispatch.template.Searchable

class MonthCustSearchActivity : BaseViewBindingActivity<CustMonthSearchActivityBinding>() {

    override fun createViewBinding() = CustMonthSearchActivityBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation onCreate runs again, and the restored fragment is kept instead of being
        // swapped for a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, MonthCustSearchFragment())
                .commit()
        }

        viewBind.tvBack.setOnClickListener { onBackPressed() }

        // The keyboard opens as a number pad, but this line does not restrict what text the field
        // accepts.
        viewBind.etSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL)
        viewBind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val textTrim = viewBind.etSearch.text.toString().trim()
                if (TextUtils.isEmpty(textTrim)) {
                    // For input like "   ", trimming leaves an empty string, so the hint is shown
                    // and no search runs.
                    toastCenter(viewBind.etSearch.hint.toString())
                } else {
                    hideKeyboard()
                    startSearchByKeyword(textTrim)
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling of it
            // still runs.
            false
        }

        // Focus starts in the search field.
        viewBind.etSearch.requestFocus()
    }

    /**
     * The keyword is dropped without notice if the container is empty or holds a fragment that
     * does not implement Searchable.
     */
    private fun startSearchByKeyword(keyword: String) {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is Searchable){
            fragment.search(keyword)
        }
    }
}
