/*
 * Opens TemplateListFragment for template type 2 as the only content of a titled activity, with no
 * tabs. newIntent packs the action and optional data under the same keys that createFragment reads
 * back.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity

class TemplatePostInnerActivity : SingleFragmentWithTitleActivity() {
    companion object {
        fun newIntent(context: Context, action: Int = 0, actionData: Bundle? = null) =
            Intent(context, TemplatePostInnerActivity::class.java).apply {
                putExtra("extra_action", action)
                putExtra("extra_data", actionData)
            }
    }

    override fun createFragment(): Pair<Fragment, String> {
        // A missing extra gives action 0 and null data, the same defaults newIntent uses.
        val action = intent.getIntExtra("extra_action", 0)
        val actionData = intent.getBundleExtra("extra_data")
        val fragment = TemplateListFragment.newInstance(2,
            action,
            actionData)
        return fragment to ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the same title that TemplatePostFragment gives its page for type 2.
        titleView.text = "自建模板"
    }
}
