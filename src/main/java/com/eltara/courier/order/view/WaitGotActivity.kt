/*
 * Activity that hosts OrderDetailNewFragment for the order id carried in its intent and sends back
 * presses to OrderManagerViewModel instead of the default handling.
 */
package com.eltara.courier.order.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.order.viewmodel.OrderManagerViewModel

/**
 * <pre>
 *     desc  : 待揽收订单
 * </pre>
 */
class WaitGotActivity : BaseAppCompatActivity() {

    /**
     * Set at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: OrderManagerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removes the window background drawable, so only the content layout is drawn.
        window.setBackgroundDrawable(null)
        viewModel = getViewModel(this, OrderManagerViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_container)
        // A missing intent or "id" extra gives an empty id, which is still passed to the fragment.
        val orderId = intent?.getStringExtra("id") ?: ""

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so replacing again would discard that restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, OrderDetailNewFragment.newInstance(orderId))
                .commitAllowingStateLoss()
        }
    }

    /**
     * super is not called, so the back press does nothing beyond viewModel.finishActivity.
     */
    override fun onBackPressed() {
        viewModel.finishActivity()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Puts the order id under the "id" key that onCreate reads back; the context is passed to
         * the Intent constructor as given.
         */
        fun newIntent(context: Context?, expId: String): Intent {
            return Intent(context, WaitGotActivity::class.java)
                .putExtra("id", expId)
        }
    }
}
