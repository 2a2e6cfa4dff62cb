/*
 * Hosts the deposit payment screen. It reads the application id, starts the view model with it,
 * and replaces the hosted fragment with the success fragment when the view model signals a
 * payment. The id is written back on each state save, so a recreated activity restarts with the
 * same one.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.eltara.base.SingleFragmentWithTitleActivity
import com.eltara.courier.base.arch.result.EventObserver

class DepositPayActivity : SingleFragmentWithTitleActivity() {

    companion object {

        /**
         * The id is stored under the "id" extra, which onCreate reads back; it defaults to -1 when
         * the caller gives none.
         */
        fun newIntent(context: Context, applyId: Long = -1): Intent {
            return Intent(context, DepositPayActivity::class.java)
                    .putExtra("id", applyId)
        }
    }

    override fun createFragment(): Fragment {
        return DepositPayFragment.newInstance()
    }

    private lateinit var viewModel: DepositPayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.text = "缴纳保证金"

        viewModel = ViewModelProviders.of(this).get(DepositPayViewModel::class.java)

        // A saved id takes priority over the intent extra, and both fall back to -1.
        applyId = savedInstanceState?.getLong("id", -1) ?: intent.getLongExtra("id", -1)

        viewModel.start(applyId)

        viewModel.paySuccessEvent.observe(this, EventObserver {
            supportFragmentManager?.beginTransaction()?.run {
                replace(fragmentId, DepositPaySuccessFragment())
                // commitAllowingStateLoss lets the replacement go through even if the event
                // arrives after the state has been saved.
                commitAllowingStateLoss()
            }
        })
    }

    /**
     * Declared after onCreate, but onCreate assigns it before passing it to start;
     * onSaveInstanceState then persists it.
     */
    private var applyId: Long = -1

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("id", applyId)
    }

}
