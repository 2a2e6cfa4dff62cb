/*
 * Hosts the deposit refund screen in a single-fragment activity and reacts when the view model
 * reports success. The activity gets DepositMineViewModel scoped to itself. On a success event,
 * the pay way picks the outcome: KDY_PAYAFTER shows a dialog and then finishes with RESULT_OK, and
 * any other pay way swaps in a success fragment built from the event's value.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.eltara.base.SingleFragmentActivity
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showTip

import com.eltara.courier.pdo.model.entity.PayWay

class DepositRefundActivity : SingleFragmentActivity() {
    private lateinit var viewModel: DepositMineViewModel

    override fun createFragment(): Fragment {
        return DepositRefundFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders.of(this) scopes the model to this activity, so another owner asking
        // with this activity gets the same instance.
        viewModel = ViewModelProviders.of(this).get(DepositMineViewModel::class.java)
        viewModel.successEvent.observe(
                this,
                EventObserver {
                    // On this path, setResult and finish run only when the dialog's button invokes
                    // the callback.
                    if (viewModel.getPayWay() == PayWay.KDY_PAYAFTER) {
                        showSuccessDialog {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    } else {
                        supportFragmentManager.beginTransaction().apply {
                            // The event's value `it` is passed to the success page, which replaces
                            // whatever fragment currently sits in fragmentId.
                            replace(fragmentId, DepositRefundSuccessFragment.newInstance(it))
                            commit()
                        }
                    }
                }
        )
    }

    /**
     * The action is handed to showTip as the button callback, so the caller decides what happens
     * after the tip is acknowledged.
     */
    internal fun showSuccessDialog(action: () -> Unit) {
        showTip("提示", "您已关闭微信支付分免押金服务,与保证金相关的业务也会被关闭。",
                "知道了", action)
    }

    companion object {

        /**
         * Builds an explicit intent with no extras.
         */
        fun newIntent(context: Context) = Intent(context, DepositRefundActivity::class.java)
    }
}
