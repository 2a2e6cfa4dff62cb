/*
 * Hosts FenceSettingFragment and asks before leaving the screen when fences were changed. onCreate
 * passes the apply id and type from the intent to FenceSettingViewModel before adding the
 * fragment. Back presses check isModified to decide between closing and asking whether to save.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.databinding.FenceSettingActivityBinding
import com.eltara.courier.pdo.model.entity.ApplyType

class FenceSettingActivity : BaseViewBindingActivity<FenceSettingActivityBinding>() {

    private lateinit var viewModel: FenceSettingViewModel

    override fun createViewBinding() = FenceSettingActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(FenceSettingViewModel::class.java)

        // The keys and the -1 default match newIntent; a missing or wrongly typed type extra gives
        // null.
        val id = intent.getLongExtra("id", -1)
        val applyType = intent.getSerializableExtra("extra_type") as? ApplyType

        viewModel.setApplyId(id)
        viewModel.setApplyType(applyType)

        viewBind.toolbar.getLeftView().setOnClickListener {
            onBackPressed()
        }

        // Adds the fragment only when the container is empty, so recreation after a configuration
        // change does not stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, FenceSettingFragment.newInstance())
            }.commit()
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun showPromptDialog(negative: () -> Unit, action: () -> Unit) {
        showAlert(
            title = "提示",
            content = "收件范围已经修改，确定要保存修改后的内容吗?",
            negativeText = "不保存",
            onNegative = { negative() },
            positiveText = "保存",
            onPositive = { action() }
        )
    }

    /**
     * Asks only when there are unsaved changes and no fragment is on the back stack; otherwise
     * back behaves normally and pops an inner fragment first. Choosing save calls
     * saveSelectedZones and does not close the screen here.
     */
    override fun onBackPressed() {
        when {
            !viewModel.isModified() || supportFragmentManager.backStackEntryCount != 0 -> super.onBackPressed()
            else -> showPromptDialog(
                negative = {
                    super.onBackPressed()
                }, action = {
                    viewModel.saveSelectedZones()
                }
            )
        }
    }

    companion object {
        fun newIntent(context: Context?, applyId: Long = -1, applyType: ApplyType): Intent = Intent(
            context,
            FenceSettingActivity::class.java
        ).putExtra("id", applyId)
            .putExtra("extra_type", applyType)
    }

}
