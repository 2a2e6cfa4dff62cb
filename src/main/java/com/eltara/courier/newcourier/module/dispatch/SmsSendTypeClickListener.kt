/*
 * Click listener that shows an SMS send type picker with the fragment's current choice
 * preselected, then hands the picked position back to the fragment.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View

import com.eltara.courier.base.ext.showOptionPicker

class SmsSendTypeClickListener(
        val fragment: PackageInputFragment2
) : View.OnClickListener {

    /**
     * The callback gets this listener so it can reach the fragment and apply the selection.
     */
    override fun onClick(view: View?) {
        // 选择短信发送方式
        fragment.context().showOptionPicker(
                options = PackageInputFragment2.SmsSendType.SMS_TYPE_OPTIONS,
                callback = SmsSendTypeOptionCallback(this),
                index = fragment.smsSendType.optionPos
        )
    }
}
