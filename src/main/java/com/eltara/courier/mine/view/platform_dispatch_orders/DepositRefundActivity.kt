/*
 * Hosts the deposit refund screen as a single-fragment activity and reacts when the view model
 * reports a successful refund. For the KDY_PAYAFTER pay way it shows a tip dialog and finishes
 * with RESULT_OK once the user acknowledges it. For any other pay way it replaces the hosted
 * fragment with the success fragment, which carries the RefundResult.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.pdo.model.entity.PayWay
import com.eltara.courier.pdo.model.vo.RefundResult

class DepositRefundActivity : SingleFragmentActivity() {

    private lateinit var viewModel: DepositMineViewModel

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, DepositRefundActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return DepositRefundFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the observer is registered, because the callback reads getPayWay from
        // it.
        viewModel = getViewModel(DepositMineViewModel::class.java)
        // Observed with this activity as the lifecycle owner, so callbacks stop once the activity
        // is destroyed.
        viewModel.successEvent.observe(this, EventObserver { result: RefundResult ->
            if (viewModel.getPayWay() == PayWay.KDY_PAYAFTER) {
                showSuccessDialog {
                    // RESULT_OK is returned only on the dialog path; the fragment path leaves the
                    // activity open.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                val fragment = DepositRefundSuccessFragment.newInstance(result)
                supportFragmentManager.beginTransaction().run {
                    // Replacing the fragment in the fragmentId container removes the refund form.
                    // With no back stack entry, pressing back leaves the activity instead of
                    // returning to the form.
                    replace(fragmentId, fragment)
                    commit()
                }
            }
        })
    }

    private fun showSuccessDialog(action: () -> Unit) {
        showTip(
            "提示",
            "您已关闭微信支付分免押金服务,与保证金相关的业务也会被关闭。",
            "知道了",
            { action() }
        )
    }
}
