/*
 * Shows the type 1 template list under a title bar. The action extra from newIntent goes to the
 * fragment unchanged, without the 4 bit the search screen adds.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity

/**
 * @描述   短信模板页面
 */
class TemplateSmsActivity : SingleFragmentWithTitleActivity() {
    override fun createFragment(): Pair<Fragment, String> {
        val action = intent.getIntExtra(EXTRA_ACTION, 0)
        val fragment = TemplateListFragment.newInstance(1, action)
        return Pair(fragment, "")
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Pair carries an empty title, so the title text is set here, after super.onCreate.
        titleView.text = "短信模板"
    }


    companion object {

        private const val EXTRA_ACTION = "extra_action"
        fun newIntent(context: Context, action: Int = 0): Intent {
            val it = Intent(context, TemplateSmsActivity::class.java)
            it.putExtra(EXTRA_ACTION, action)
            return it
        }
    }

}
