/*
 * Hosts a search screen: onCreate places a JDCustSearchFragment in the fragment container, and a
 * search action from the keyboard hands the trimmed keyword to whatever fragment sits there,
 * provided it implements Searchable. The fragment must be in place before any search, because
 * startSearchByKeyword looks it up by the container id.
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

class JDCustSearchActivity : BaseViewBindingActivity<CustMonthSearchActivityBinding>() {
    override fun createViewBinding(): CustMonthSearchActivityBinding {
        return CustMonthSearchActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragment_container, JDCustSearchFragment())
            commit()
        }
        viewBind.tvBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.etSearch.run {
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            hint = "输入金蝶客户名称或手机号"
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val text = viewBind.etSearch.text.toString().trim()
                        // A blank or whitespace-only entry starts no search, and the hint text
                        // itself is shown as the toast message.
                        if (TextUtils.isEmpty(text)) {
                            toastCenter(viewBind.etSearch.hint.toString())
                        } else {
                            this@JDCustSearchActivity.hideKeyboard()
                            startSearchByKeyword(text)
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                false
            }
            viewBind.etSearch.requestFocus()
        }
    }

    private fun startSearchByKeyword(keyword: String) {
        val page = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // If the container holds no fragment, or one that is not Searchable, the keyword is
        // silently dropped.
        if (page is Searchable) {
            page.search(keyword)
        }
    }

}
