/*
 * Shows one confirmation screen from the pdo_order_transfer_succ_activity layout, passes RESULT_OK
 * back to the screen that opened it, and closes when the OK button is tapped.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.R

class OrderTransferSuccActivity : AppCompatActivity() {

    companion object {

        /**
         * Builds a plain explicit Intent with no extras. The caller only receives RESULT_OK if it
         * starts this activity for a result.
         */
        fun newIntent(context: Context) = Intent(context, OrderTransferSuccActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdo_order_transfer_succ_activity)
        // RESULT_OK is set as soon as the screen opens, so the caller gets it whether the user
        // taps OK or leaves another way.
        setResult(Activity.RESULT_OK)

        findViewById<Button>(R.id.btnOK).setOnClickListener {
            finish()
        }
    }

}
