/*
 * Screen showing a dismissible video tile, a purchase card that opens a web page, and two tiles
 * that start StampPrintBeforePage and ScanStampActivity. onCreate sets the layout and then runs
 * initData before initListener, and both look views up by id on each call. Closing the video tile
 * stores false under SHOW_STAMP_VIDEO in shared preferences, so the tile stays hidden on later
 * launches.
 */
package com.eltara.martin.stamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.eltara.base.BaseAppCompatActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.receive.scan.view.ScanStampActivity
import com.eltara.util.SharedPrefsUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class StampProcessShowActivity : BaseAppCompatActivity() {

    companion object {
        private const val SHOW_STAMP_VIDEO = "showStampVideo"
        /**
         * Passes no extras; the screen's only state comes from shared preferences.
         */
        fun showStampProcessAct(context: Context) {
            context.startActivity(Intent(context, StampProcessShowActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.page_show_stamp_process)
        initData()
        initListener()
    }

    private fun initData() {
        findViewById<TextView>(R.id.activity_title_text).text = "邮码管理"

        // The flag defaults to true, so the video tile shows until the user closes it once.
        if (!SharedPrefsUtil.getValue(this, SHOW_STAMP_VIDEO, true)) {
            findViewById<RelativeLayout>(R.id.page_show_stamp_process_video_item).gone()
        }

        findViewById<CardView>(R.id.card_buy_stamp).setOnClickListener {
            WebHelper.openWeb(
                this@StampProcessShowActivity,
                "http://m.parcel-portal.example/order/app/newmall/#/list?key=%5B1%5D&type=commonType"
            )
        }
    }

    private fun initListener() {
        findViewById<ImageButton>(R.id.activity_title_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<RelativeLayout>(R.id.page_show_stamp_process_video_item).setOnClickListener {
            WebHelper.openWeb(
                this,
                "http://m.parcel-portal.example/order/app/collegeplay.jsp?id=1008508836",
                true
            )
        }
        // Writes false before hiding the tile, so that initData on the next launch hides it as
        // well.
        findViewById<ImageView>(R.id.page_show_stamp_process_video_cha).setOnClickListener {
            SharedPrefsUtil.putValue(this, SHOW_STAMP_VIDEO, false)
            findViewById<RelativeLayout>(R.id.page_show_stamp_process_video_item).gone()
        }
        findViewById<QMUIRoundLinearLayout>(R.id.page_show_stamp_process_before).setOnClickListener {
            startActivity(Intent(this, StampPrintBeforePage::class.java))
        }
        findViewById<QMUIRoundLinearLayout>(R.id.page_show_stamp_process_after).setOnClickListener {
            startActivity(Intent(this, ScanStampActivity::class.java))
        }
    }


}
