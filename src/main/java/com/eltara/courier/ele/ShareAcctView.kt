/*
 * Shows a shared account status in a vertical layout inflated from ele_share_account_view.
 * setShareStatus fills the name and remaining-count texts and makes the modify-record text forward
 * taps to the Dedicate given by setDedicate.
 */
package com.eltara.courier.ele

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.ele.model.EleBillShareStatus

class ShareAcctView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called when the modify-record text is tapped; with no Dedicate set, taps do nothing.
     */
    interface Dedicate {
        fun jumpToQueryModifyRecord()
    }

    private lateinit var mTvShareAcctName: TextView
    private lateinit var mTvRemainCount: TextView
    private lateinit var mTvModifyRecord: TextView

    private var mDedicate: Dedicate? = null

    init {
        // Runs the private init() so the child views exist before any setter uses them.
        init()
    }

    private fun init() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ele_share_account_view, this, true)

        mTvShareAcctName = findViewById(R.id.tv_share_acct_name)
        mTvRemainCount = findViewById(R.id.tv_share_remain_count)
        mTvModifyRecord = findViewById(R.id.tv_share_modify_record)
        mTvModifyRecord.ripple()
    }

    fun setShareStatus(status: EleBillShareStatus) {
        mTvShareAcctName.text = "共享电子面单 ( 来自好友：${status.shareName} ) "
        // A leftCount of -1 shows the "无限制" label; any other value, including 0, shows as its
        // number, e.g. 5 gives "剩余单量：5".
        mTvRemainCount.text = "剩余单量：${if (status.leftCount == -1) "无限制" else status.leftCount.toString()}"
        // The listener reads mDedicate at tap time, so setDedicate may be called before or after
        // this; each call replaces the previous listener.
        mTvModifyRecord.setOnClickListener {
            mDedicate?.jumpToQueryModifyRecord()
        }
    }

    fun setDedicate(dedicate: Dedicate?) {
        mDedicate = dedicate
    }
}
