/*
 * Hosts a single SendBoxEditFragment. newIntent packs the box and an action string into extras,
 * and createFragment reads them back to build the fragment.
 */
package com.eltara.sendbox

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.eltara.base.SingleFragmentActivity
import com.eltara.sendbox.bean.SendBox

import java.io.Serializable

class SendBoxEditActivity : SingleFragmentActivity() {

    companion object {
        fun newIntent(context: Context, sendBox: SendBox?, action: String): Intent {
            return Intent(context, SendBoxEditActivity::class.java)
                    .putExtra("box", sendBox as Serializable?)
                    .putExtra("action", action)
        }
    }

    override fun createFragment(): Fragment {
        // A missing or non-SendBox extra becomes null rather than throwing, and a missing action
        // becomes an empty string.
        val box = intent.getSerializableExtra("box") as? SendBox
        val action = intent.getStringExtra("action")
        return SendBoxEditFragment.newInstance(box, action.orEmpty())
    }
}
