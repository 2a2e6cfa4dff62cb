/*
 * Shows three daily figures for the courier in the shared stat layout: today's parcel count,
 * today's collected payments, and a third figure whose label and amount both come from the view
 * model. All data comes from the MineViewModel owned by the parent fragment, so this fragment must
 * be hosted inside a fragment, and the view model must exist before initView registers its
 * observers. Clicks on the first two cells open web statistics pages, and the third cell's click
 * is passed to the view model. The bind-WeChat and withdraw events that the view model exposes are
 * turned into activity launches here.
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
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.martin.mine.presenter.MineViewModel
import com.eltara.martin.mine.view.BindWeixinGuide
import com.eltara.martin.mine.view.getcash.GetCashActivity
import com.qmuiteam.qmui.widget.QMUIFontFitTextView

import java.text.DecimalFormat

class StatDataFragment : CacheViewFragment() {

    private lateinit var shareViewModel: MineViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so that sibling fragments share one MineViewModel
        // instance; parentFragment!! throws if this fragment is attached directly to an activity.
        shareViewModel = ViewModelProviders.of(parentFragment!!)[MineViewModel::class.java]
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {


        requireView().findViewById<TextView>(R.id.tv_desc_first).apply {
            text = "今日收件"
        }
        requireView().findViewById<TextView>(R.id.tv_desc_second).apply {
            text = "今日收款"
        }

        shareViewModel.statData.observe(
            this,
            NoNullObserver {
                requireView().findViewById<QMUIFontFitTextView>(R.id.tv_data_first).apply {
                    // 这里更新数据
                    text = it.todayCount.toString()
                }

                requireView().findViewById<QMUIFontFitTextView>(R.id.tv_data_second).apply {
                    // 这里更新数据
                    text = "${DecimalFormat("0.##").format(it.todayPay)}"
                }
            }
        )


        // A pair of label and amount: first replaces the third cell's caption, and second is
        // formatted like the payment figure.
        shareViewModel.withDrawOrLastMothAmount.observe(
            this,
            NoNullObserver { value ->
                requireView().findViewById<TextView>(R.id.tv_desc_third).apply {
                    // 这里更新数据
                    text = value.first
                }

                requireView().findViewById<QMUIFontFitTextView>(R.id.tv_data_third).apply {
                    // 这里更新数据
                    text = "${DecimalFormat("0.##").format(value.second)}"
                }
            }
        )


        shareViewModel.eventBindWeChat.observe(this, EventObserver {
            startActivity(Intent(context, BindWeixinGuide::class.java))
        })

        shareViewModel.eventWithDraw.observe(this, EventObserver { nickName ->
            Intent(context, GetCashActivity::class.java).apply {
                // The event's nickname is passed under the extra key weixinName.
                putExtra("weixinName", nickName)
            }.run {
                startActivity(this)
            }
        })

        requireView().findViewById<LinearLayout>(R.id.item_first).setOnClickListener {
            WebHelper.openWeb(
                context,
                "http://m.parcel-service.example/order/app/courierGetToday.jsp?type=2", "收件统计",
                true
            )
        }

        requireView().findViewById<LinearLayout>(R.id.item_second).setOnClickListener {
            WebHelper.openWeb(
                context,
                "http://m.parcel-service.example/order/app/courierGetToday.jsp?type=1", "收款统计",
                true
            )
        }

        requireView().findViewById<LinearLayout>(R.id.item_third).setOnClickListener {
            shareViewModel.onWithDrawOrLastMonthClick()
        }
    }

    override fun getLayoutResId(): Int = R.layout.mine_stat_fragment
}
