/*
 * Shows a centred dialog that asks for a Wi-Fi name and password, and hands both to a callback
 * when the user confirms. Callers chain wifiName and confirmListener on a new instance before
 * showing it; these values are held only in fields. onViewCreated chooses between a fixed name
 * label and an editable name field, depending on whether a name was given, and getWifiName reads
 * whichever one is visible. Empty inputs are rejected with a toast of that field's hint instead of
 * closing the dialog.
 */
package com.eltara.sendbox

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import android.widget.EditText
import android.widget.TextView

class WifiInputDialog : DialogFragment() {

    private var wifiName: String? = null
    private var confirmListener: ((String, String) -> Unit)? = null

    // Views of send_box_wifi_dialog (formerly Kotlin synthetic accessors).
    private val tvWifiName: TextView get() = requireView().findViewById(R.id.tvWifiName)
    /**
     * Each view getter looks the view up again on every access and throws if the view does not
     * exist yet, so they are usable only from onViewCreated onward.
     */
    private val etWifiName: EditText get() = requireView().findViewById(R.id.etWifiName)
    private val etWifiPassword: EditText get() = requireView().findViewById(R.id.etWifiPassword)
    private val btnCancel: View get() = requireView().findViewById(R.id.btnCancel)
    private val btnConnect: View get() = requireView().findViewById(R.id.btnConnect)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.baidu.ocr.ui.R.style.style_dialog_bottom
        )
    }

    fun wifiName(name: String?): WifiInputDialog {
        this.wifiName = name
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.send_box_wifi_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = requireDialog()

        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            val wm = window.windowManager
            val size = Point()
            wm.defaultDisplay.getSize(size)
            // Width is seven eighths of the screen width, using integer division: a display 1080
            // pixels wide gives 1080 * 7 / 8 = 945.
            attributes.width = size.x * 7 / 8
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // Cancelling by the back key or by a touch outside the dialog also dismisses the
            // fragment.
            dialog.setOnCancelListener { dismiss() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-empty preset name is shown read-only; a null or empty name lets the user type one.
        if (!TextUtils.isEmpty(wifiName)) {
            tvWifiName.visible()
            etWifiName.gone()
            tvWifiName.text = wifiName
        } else {
            tvWifiName.gone()
            etWifiName.visible()
        }

        btnCancel.setOnClickListener { dismiss() }
        btnConnect.setOnClickListener {
            if (TextUtils.isEmpty(getWifiName())) {
                etWifiName.hint.toString().toast()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(getWifiPassword())) {
                etWifiPassword.hint.toString().toast()
                return@setOnClickListener
            }

            confirmListener?.invoke(getWifiName(), getWifiPassword())
            dismiss()
        }
    }

    fun confirmListener(listener: (String, String) -> Unit) = this.apply {
        confirmListener = listener
    }

    /**
     * Reads from whichever of the two name views onViewCreated made visible, trimmed so that input
     * made only of spaces counts as empty in the click checks.
     */
    private fun getWifiName(): String =
        if (tvWifiName.isVisible()) {
            tvWifiName.text.toString().trim()
        } else {
            etWifiName.text.toString().trim()
        }

    private fun getWifiPassword(): String =
        etWifiPassword.text.toString().trim()
}
