/*
 * Fills the same three-cell stat layout with customer, fan and mall order counts, all read from
 * the statData of the MineViewModel shared with the parent fragment. The captions are fixed, and
 * only the numbers change when statData emits. The fan cell opens the fans screen and the order
 * cell opens the mall web page.
 */
package com.eltara.martin.mine_new.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.martin.mine.MyFansActivity
import com.eltara.martin.mine.presenter.MineViewModel
import com.qmuiteam.qmui.widget.QMUIFontFitTextView

class StatDataFragment2 : CacheViewFragment() {

    private lateinit var shareViewModel: MineViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs a parent fragment, since parentFragment!! throws otherwise; this runs in onCreate
        // so the view model is ready before initView observes it.
        shareViewModel = ViewModelProviders.of(parentFragment!!)[MineViewModel::class.java]
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {


        requireView().findViewById<TextView>(R.id.tv_desc_first).apply {
            text = "客户数"
        }
        requireView().findViewById<TextView>(R.id.tv_desc_second).apply {
            text = "粉丝数"
        }
        requireView().findViewById<TextView>(R.id.tv_desc_third).apply {
            text = "商城订单数"
        }

        // Bound to viewLifecycleOwner, so updates are delivered only while this fragment's view is
        // alive; the counts are written as plain integers without any formatting.
        shareViewModel.statData.observe(viewLifecycleOwner, NoNullObserver {
            requireView().findViewById<QMUIFontFitTextView>(R.id.tv_data_first).apply {
                // 这里更新数据
                text = it.custCount.toString()
            }

            requireView().findViewById<QMUIFontFitTextView>(R.id.tv_data_second).apply {
                // 这里更新数据
                text = it.fansCount.toString()
            }

            requireView().findViewById<QMUIFontFitTextView>(R.id.tv_data_third).apply {
                // 这里更新数据
                text = it.shopCount.toString()
            }
        })


        requireView().findViewById<LinearLayout>(R.id.item_first).setOnClickListener {
            // No action on click
        }

        requireView().findViewById<LinearLayout>(R.id.item_second).setOnClickListener {
            startActivity(Intent(context, MyFansActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.item_third).setOnClickListener {
            WebHelper.openWeb(
                context,
                "https://m.parcel-service.example/order/app/newmall/?ADTAG=app#/home/index", true
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.mine_stat_fragment
}
