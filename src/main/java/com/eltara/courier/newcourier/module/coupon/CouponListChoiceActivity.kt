/*
 * Hosts the coupon choosing list and hands the picked coupon back to the screen that opened it.
 * onCreate wires the toolbar back button and puts a new CouponListChoiceFragment into the fragment
 * container. It also sets up the complete button. With a selection, that button sets RESULT_OK
 * with the coupon under "extra_result_data" and finishes. Without one, it shows a toast and the
 * screen stays open. The result reaches a caller only if that caller started this activity for a
 * result.
 */
package com.eltara.courier.newcourier.module.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.widget.Toolbar

class CouponListChoiceActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_list_choice_activity)
        findViewById<Toolbar>(R.id.toolbar)
                .leftView.setOnClickListener { onBackPressed() }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The complete button later looks the fragment up by this same container id, so both
        // places must use one id.
        fragmentTransaction.replace(R.id.fragment_container, CouponListChoiceFragment.newInstance())
        fragmentTransaction.commit()
        findViewById<Button>(R.id.btn_complete).setOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // The nullable cast gives null when the container holds no fragment, so the button
            // then takes the toast branch.
            val selectCoupon = (fragment as CouponListChoiceFragment?)?.selectCoupon
            if (selectCoupon != null) {
                setResult(Activity.RESULT_OK,
                        Intent().putExtra("extra_result_data",
                                selectCoupon))
                finish()
            } else {
                "请先选择优惠券".toast()
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CouponListChoiceActivity::class.java)
        }
    }
}
