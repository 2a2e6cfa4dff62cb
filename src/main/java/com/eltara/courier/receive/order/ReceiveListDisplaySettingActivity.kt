/*
 * Shows the receive-list display setting as three exclusive mode rows plus seven field checkboxes,
 * and writes the chosen state back to ReceiveListDisplaySettingStore. onCreate loads the stored
 * setting and pushes it into the views through renderSetting. After that the views themselves hold
 * the state, with the mode kept in the radio buttons' selected flags. Mode taps only change the
 * views, and nothing is persisted until the save button reads every view back into a new
 * ReceiveListDisplaySetting.
 */
package com.eltara.courier.receive.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.databinding.ActivityReceiveListDisplaySettingBinding

class ReceiveListDisplaySettingActivity : BaseViewBindingActivity<ActivityReceiveListDisplaySettingBinding>() {

    /**
     * True only while renderSetting or selectMode is writing to the views; saveCurrentSetting
     * returns without saving while it is set.
     */
    private var isRendering = false

    override fun createViewBinding(): ActivityReceiveListDisplaySettingBinding {
        return ActivityReceiveListDisplaySettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTopBar()
        initListener()
        // Listeners are attached before the stored values are written to the checkboxes, so the
        // checked-change listener sees those writes.
        renderSetting(ReceiveListDisplaySettingStore.load())
    }

    private fun initTopBar() {
        viewBind.topBar.setTitle("列表设置")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
    }

    // Modes: 0 = highlight, 1 = simple, 2 = custom
    private fun initListener() {
        // Saving runs before finish, so the store already holds the new values when the screen
        // closes.
        viewBind.btnSave.setOnClickListener {
            saveCurrentSetting()
            finish()
        }
        // Each mode has two click targets, its row and its radio button, and both call selectMode
        // with the same number.
        viewBind.layoutModeHighlight.setOnClickListener {
            selectMode(0)
        }
        viewBind.layoutModeSimple.setOnClickListener {
            selectMode(1)
        }
        viewBind.layoutModeCustom.setOnClickListener {
            selectMode(2)
        }
        viewBind.rbModeHighlight.setOnClickListener {
            selectMode(0)
        }
        viewBind.rbModeSimple.setOnClickListener {
            selectMode(1)
        }
        viewBind.rbModeCustom.setOnClickListener {
            selectMode(2)
        }

        val checkedListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        }
        viewBind.cbSenderName.setOnCheckedChangeListener(checkedListener)
        viewBind.cbSenderMobile.setOnCheckedChangeListener(checkedListener)
        viewBind.cbSenderAddress.setOnCheckedChangeListener(checkedListener)
        viewBind.cbReceiverName.setOnCheckedChangeListener(checkedListener)
        viewBind.cbReceiverAddress.setOnCheckedChangeListener(checkedListener)
        viewBind.cbCargoName.setOnCheckedChangeListener(checkedListener)
        viewBind.cbRemark.setOnCheckedChangeListener(checkedListener)
    }

    private fun renderSetting(setting: ReceiveListDisplaySetting) {
        isRendering = true
        updateModeSelectedUI(setting.mode)
        viewBind.cbSenderName.isChecked = setting.showSenderName
        viewBind.cbSenderMobile.isChecked = setting.showSenderMobile
        viewBind.cbSenderAddress.isChecked = setting.showSenderAddress
        viewBind.cbReceiverName.isChecked = setting.showReceiverName
        viewBind.cbReceiverAddress.isChecked = setting.showReceiverAddress
        viewBind.cbCargoName.isChecked = setting.showCargoName
        viewBind.cbRemark.isChecked = setting.showRemark

        // The custom field list is shown only for mode 2; modes 0 and 1 hide it.
        val isCustomMode = setting.mode == 2
        viewBind.tvCustomTip.setGone(isCustomMode)
        viewBind.layoutCustomFields.visibility = if (isCustomMode) View.VISIBLE else View.GONE
        isRendering = false
    }

    private fun selectMode(mode: Int) {
        // Tapping the mode that is already selected leaves the views untouched; for example,
        // tapping the simple row while rbModeSimple is selected.
        if (currentMode() == mode) return

        isRendering = true
        updateModeSelectedUI(mode)
        val isCustomMode = mode == 2
        viewBind.tvCustomTip.setGone(isCustomMode)
        viewBind.layoutCustomFields.visibility = if (isCustomMode) View.VISIBLE else View.GONE
        isRendering = false
    }

    /**
     * Reads the selected flags, not the checked flags, testing simple and then custom. If neither
     * is selected, the result is 0, which is the highlight mode.
     */
    private fun currentMode(): Int {
        return when {
            viewBind.rbModeSimple.isSelected -> 1
            viewBind.rbModeCustom.isSelected -> 2
            else -> 0
        }
    }

    /**
     * For modes 0 to 2, exactly one radio button ends up selected. Any other value deselects all
     * three, and currentMode then reports 0.
     */
    private fun updateModeSelectedUI(mode: Int) {
        viewBind.rbModeHighlight.isSelected = mode == 0
        viewBind.rbModeSimple.isSelected = mode == 1
        viewBind.rbModeCustom.isSelected = mode == 2
    }

    private fun saveCurrentSetting() {
        if (isRendering) return

        // Checkbox values are stored even when the mode is not 2, so custom choices survive
        // switching to another mode and back.
        val setting = ReceiveListDisplaySetting(
            mode = currentMode(),
            showSenderName = viewBind.cbSenderName.isChecked,
            showSenderMobile = viewBind.cbSenderMobile.isChecked,
            showSenderAddress = viewBind.cbSenderAddress.isChecked,
            showReceiverName = viewBind.cbReceiverName.isChecked,
            showReceiverAddress = viewBind.cbReceiverAddress.isChecked,
            showCargoName = viewBind.cbCargoName.isChecked,
            showRemark = viewBind.cbRemark.isChecked
        )
        ReceiveListDisplaySettingStore.save(setting)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * The intent carries no extras, because the screen reads its starting state from the
         * store.
         */
        fun newIntent(context: Context) =
            Intent(context, ReceiveListDisplaySettingActivity::class.java)
    }
}
