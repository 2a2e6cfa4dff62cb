/*
 * Screen that hosts the fence setting fragment and guards leaving with unsaved changes. onCreate
 * reads the apply id and type from the extras written by newIntent and passes them to the
 * activity-scoped FenceSettingViewModel before it adds the fragment. On a back press, if the view
 * model reports changes and no fragment is on the back stack, a dialog asks whether to save or
 * discard.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.widget.Toolbar
import com.eltara.courier.pdo.model.entity.ApplyType

class FenceSettingActivity : BaseAppCompatActivity() {

    private lateinit var viewModel: FenceSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fence_setting_activity)

        val viewModelProvider = ViewModelProviders.of(this)
        viewModel = viewModelProvider[FenceSettingViewModel::class.java]

        // Defaults to -1 when the extra is missing, which matches the default in newIntent.
        val applyId = intent.getLongExtra("id", -1)
        val applyType = intent.getSerializableExtra("extra_type") as? ApplyType
        viewModel.setApplyId(applyId)
        viewModel.setApplyType(applyType)

        findViewById<Toolbar>(R.id.toolbar).leftView.setOnClickListener {
            onBackPressed()
        }

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not replaced.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = FenceSettingFragment.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        // The prompt appears only at the root. With fragments on the back stack, back pops them as
        // usual. Choosing save only starts the save and stays on the screen.
        if (viewModel.isModified() && supportFragmentManager.backStackEntryCount == 0) {
            showPromptDialog(negative = { super.onBackPressed() }) {
                viewModel.saveSelectedZones()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun showPromptDialog(negative: () -> Unit, action: () -> Unit) {
        showAlert(
            "提示",
            "收件范围已经修改，确定要保存修改后的内容吗?",
            "不保存", { negative() },
            "保存", { action() }
        )
    }

    companion object {
        /**
         * The extra keys must match the ones read in onCreate.
         */
        fun newIntent(context: Context?, applyId: Long = -1, applyType: ApplyType): Intent {
            return Intent(context, FenceSettingActivity::class.java)
                .putExtra("id", applyId)
                .putExtra("extra_type", applyType)
        }
    }
}
