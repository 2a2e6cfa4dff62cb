/*
 * A plain screen that inflates its layout and sets the top bar's title and a back button that
 * finishes the activity. newIntent builds an explicit intent with no extras to open it.
 */
package com.eltara.martin.mine.view.month

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.qmuiteam.qmui.widget.QMUITopBar

class ShareMonthlyResultActivity : BaseAppCompatActivity() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, ShareMonthlyResultActivity::class.java)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_monthly_result)
        this.initView()
    }

    private fun initView() {
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("添加协议客户")
        findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton().setOnClickListener {finish()  }
    }
}
