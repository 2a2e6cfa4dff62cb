/*
 * Hosts the coupon management layout and creates CouponShareViewModel through getViewModel on
 * itself, the same activity that CouponInvalidFragment asks for its view model.
 */
package com.eltara.courier.newcourier.module.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel

class CouponManageActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: CouponShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_manage_activity)
        viewModel = getViewModel(CouponShareViewModel::class.java)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras for opening this activity.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CouponManageActivity::class.java)
        }
    }
}
