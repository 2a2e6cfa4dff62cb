/*
 * Hosts the template preview screen as a single fragment, passing the launch intent's extras to
 * TemplatePreviewFragment and colouring the status bar dark blue.
 */
package com.eltara.courier.ele

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.eltara.base.SingleFragmentActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.color

class TemplatePreviewActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        // extra_type falls back to 1 when the intent lacks it, and each string extra comes through
        // as null when absent.
        return TemplatePreviewFragment.newInstance(
            intent.getIntExtra("extra_type", 1),
            intent.getStringExtra("comcode"),
            intent.getStringExtra("id"),
            intent.getStringExtra("extra_data"))
    }

    override fun getStatusBarColor(): Int {
        return color(R.color.dark_blue)
    }

    companion object {
        /**
         * Builds the launch intent, and its keys must match those read in createFragment.
         */
        fun newIntent(context: Context?, type: Int, comCode: String?, tempId: String?): Intent {
            val intent = Intent(context, TemplatePreviewActivity::class.java)
            intent.putExtra("extra_type", type)
            intent.putExtra("comcode", comCode)
            intent.putExtra("id", tempId)
            return intent
        }
    }
}
