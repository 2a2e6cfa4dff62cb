/*
 * Centered tip dialog whose content comes from DialogNewUserGiftTipBinding, inflated in onCreate;
 * tapping the image records in UserPref that the tip was shown, then dismisses it.
 */
package com.eltara.courier.guide.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.databinding.DialogNewUserGiftTipBinding

class NewUserGiftTipDialog(context: Context) : Dialog(context, R.style.style_dialog_center) {

    companion object {
        /**
         * Preference key under which the image tap stores true.
         */
        const val SP_KEY_NEW_USER_GIFT_TIP_SHOWED = "SP_KEY_NEW_USER_GIFT_TIP_SHOWED"
    }

    /**
     * The window gravity is set at construction, before onCreate runs, so the dialog opens
     * centered.
     */
    init {
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
    }

    protected lateinit var viewBind: DialogNewUserGiftTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = DialogNewUserGiftTipBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBind.root)

        viewBind.dialogGiftTipIvImg.setOnClickListener {
            // Only this tap writes the flag; dismissing the dialog by other means leaves it unset.
            UserPref.putBoolean(SP_KEY_NEW_USER_GIFT_TIP_SHOWED, true)
            dismiss()
        }
    }
}
