/*
 * Shows TemplatePostFragment inside a titled single-fragment activity. newIntent packs a type, an
 * action and an optional Bundle into extras, and createFragment reads them back to build the
 * fragment.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity
import kotlin.Pair

/**
 * 自建模板页面，承载 TemplatePostFragment
 */
class TemplatePostActivity : SingleFragmentWithTitleActivity() {

    companion object {

        /**
         * action defaults to 0 and actionData to null; the extra keys must match those read in
         * createFragment.
         */
        fun newIntent(context: Context, selectType: Int, action: Int = 0, actionData: Bundle? = null): Intent {
            val intent = Intent(context, TemplatePostActivity::class.java)
            intent.putExtra("extra_type", selectType)
            intent.putExtra("extra_action", action)
            intent.putExtra("extra_data", actionData)
            return intent
        }
    }

    override fun createFragment(): Pair<Fragment, String> {
        // Without the extra, type falls back to 2, while action falls back to 0, the same as
        // newIntent's default.
        val type = intent.getIntExtra("extra_type", 2)
        val action = intent.getIntExtra("extra_action", 0)
        val bundle: Bundle? = intent.getBundleExtra("extra_data")
        val fragment = TemplatePostFragment.newInstance(type, action, bundle)
        return Pair(fragment, "");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "自建模板"
    }
}
