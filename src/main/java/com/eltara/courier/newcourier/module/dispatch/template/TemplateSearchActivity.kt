/*
 * Hosts one template-list fragment behind a search box. onCreate reads the type, action and bundle
 * extras and puts a TemplateListFragment for type 1, 2 or 4 into the container. Each search-key
 * press is then passed to whatever fragment sits there, through getFragment. newIntent fills the
 * three extras this screen reads.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.databinding.DispatchSmsTemplateSearchActivityBinding

/**
 * @描述   模板搜索页面
 */
class TemplateSearchActivity : BaseViewBindingActivity<DispatchSmsTemplateSearchActivityBinding>() {


    override fun createViewBinding(): DispatchSmsTemplateSearchActivityBinding {
        return DispatchSmsTemplateSearchActivityBinding.inflate(layoutInflater)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type extra falls back to 1.
        val type = intent.getIntExtra(EXTRA_TYPE, 1)
        // Bitwise OR sets the 4 bit on whatever action arrived, so 0 becomes 4 and 1 becomes 5;
        // the fragment never gets an action without that bit.
        val action = intent.getIntExtra(EXTRA_ACTION, 0) or 4
        val data = intent.getBundleExtra(EXTRA_DATA)
        // The fragment is built only when the container is empty, so a recreated activity keeps
        // the fragment the framework restored instead of adding a second one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().apply {
                // 按模板类型创建对应的模板列表Fragment并放入FragmentContainer

                val fragment = when (type) {
                    1 -> {
                        TemplateListFragment.newInstance(1, action, data)
                    }
                    2 -> {
                        TemplateListFragment.newInstance(2, action, data)
                    }
                    4 -> {
                        TemplateListFragment.newInstance(4, action, data)
                    }
                    else -> {
                        // Any type other than 1, 2 or 4 throws here and ends onCreate.
                        throw IllegalStateException("暂不支持其他类型")
                    }
                }
                replace(R.id.fragment_container, fragment)
            }.commit()
        }
        viewBind.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = viewBind.etSearch.text.toString().trim()
                getFragment()?.search(keyword)
                hideKeyboard()
            }
            // Returning false leaves the editor action unconsumed, so the editor's default
            // handling still runs after the search.
            return@setOnEditorActionListener false
        }

        viewBind.btnCancel.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * This is the container's fragment cast to Searchable; it is null when no fragment is there,
     * so a search before one exists does nothing.
     */
    private fun getFragment() =
        supportFragmentManager.findFragmentById(R.id.fragment_container) as Searchable?


    companion object {
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_ACTION = "extra_action"
        fun newIntent(context: Context, type: Int, action: Int, actionData: Bundle? = null): Intent {
            return Intent(context, TemplateSearchActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_ACTION, action)
                .putExtra(EXTRA_DATA, actionData)
        }
    }

}
