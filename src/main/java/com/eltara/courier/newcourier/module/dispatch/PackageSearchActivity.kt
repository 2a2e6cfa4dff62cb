/*
 * Hosts a package search screen whose results appear as a PackageSearchFragment placed in the
 * result container. A keyword can come from the intent extra, the keyboard search action, or a
 * pause in typing. Every path ends in startSearchByKeyword, which replaces the fragment outright,
 * so only the latest keyword's result is shown. The shared handler holds the pending delayed
 * search: a keyboard search cancels it, and onDestroy clears it.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SimpleTextWatcher
import com.eltara.courier.databinding.DispatchPackageSearchActivityBinding

class PackageSearchActivity : BaseViewBindingActivity<DispatchPackageSearchActivityBinding>() {
    private val handler: Handler = Handler()
    private val searchTextWatcher = object : SimpleTextWatcher() {

        // Each edit removes the pending search before reposting it, so only the last edit in a
        // burst counts; typing five characters quickly gives one search 1500 ms after the fifth.
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 1500)
        }
    }

    private val refreshRunnable = Runnable {
        viewBind.etSearch.text.toString().trim().let {
            // Shorter text is skipped only on this delayed path; "123" does nothing until a fourth
            // character is typed, while the keyboard search action has no length limit.
            if (it.length >= 4) {
                startSearchByKeyword(it)
            }
        }
    }

    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    override fun createViewBinding(): DispatchPackageSearchActivityBinding {
        return DispatchPackageSearchActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBind.tvBack.ripple().setOnClickListener { onBackPressed() }
        // The extra may be null, because newIntent defaults the keyword to null.
        val keyword = intent.getStringExtra("keyword") ?: ""

        // This runs before prepareSearch attaches the text watcher, so setText here does not also
        // queue a delayed duplicate search.
        if (!keyword.isNullOrEmpty()) {
            viewBind.etSearch.setText(keyword)
            viewBind.etSearch.setSelection(keyword.length)
            startSearchByKeyword(keyword)
        }

        prepareSearch()
    }

    private fun prepareSearch() {
        viewBind.etSearch.setRawInputType(0x00000002)
        viewBind.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Cancels any queued delayed search, so the explicit search is not repeated 1.5 s
                // later.
                handler.removeCallbacks(refreshRunnable)
                viewBind.etSearch.text.toString().trim().let { keyword ->
                    if (TextUtils.isEmpty(keyword)) {
                        // Empty input shows the field's hint as a toast instead of searching.
                        viewBind.etSearch.hint.toString().toastCenter()
                    } else {
                        this.hideKeyboard()
                        startSearchByKeyword(keyword)
                    }
                }
            }
            // Returning false keeps the default editor-action handling.
            false
        }

        viewBind.etSearch.addTextChangedListener(searchTextWatcher)
        viewBind.etSearch.requestFocus()
    }

    fun showLoading(message: String) {
        progressHelper.show(message)
    }

    fun hideLoading() {
        progressHelper.hide()
    }

    fun startSearchByKeyword(keyword: String) {
        this.hideKeyboard()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_result, PackageSearchFragment.newInstance(keyword))
        }.apply {
            // After state is saved, or once the manager is destroyed, a commit would throw, so the
            // search is silently dropped instead.
            if (!supportFragmentManager.isDestroyed && !supportFragmentManager.isStateSaved) {
                commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a queued refreshRunnable, so it cannot read the view after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val REQUEST_TAKE_PHOTO = 100
        fun newIntent(context: Context, keyword: String? = null): Intent {
            return Intent(context, PackageSearchActivity::class.java).putExtra("keyword", keyword)
        }
    }
}
