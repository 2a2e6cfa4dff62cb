/*
 * Hosts the send box detail fragment, built from either a serialized SendBox or a siid alone. Each
 * newIntent overload writes the extra that createFragment later reads back, and a box extra takes
 * priority over siid.
 */
package com.eltara.sendbox

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentActivity
import com.eltara.sendbox.bean.SendBox

class SendBoxDetailActivity : SingleFragmentActivity() {
    companion object {
        fun newIntent(context: Context, sendBox: SendBox): Intent {
            return Intent(context, SendBoxDetailActivity::class.java)
                .putExtra("box", sendBox)
        }

        fun newIntent(context: Context, siid: String): Intent {
            return Intent(context, SendBoxDetailActivity::class.java)
                .putExtra("siid", siid)
        }
    }

    override fun createFragment(): Fragment {
        val box = intent.getSerializableExtra("box") as? SendBox
        // 没有传入寄件柜时，使用siid打开详情页面
        val siid = intent.getStringExtra("siid")
        return if (box != null)
            SendBoxDetailFragment.newInstance(box)
        else {
            // An empty siid with no box throws here instead of opening a detail page with nothing
            // to load.
            if (siid.isEmpty()) {
                throw IllegalArgumentException("寄件柜详情传参错误")
            } else {
                SendBoxDetailFragment.newInstance(siid.orEmpty())
            }
        }
    }

}
