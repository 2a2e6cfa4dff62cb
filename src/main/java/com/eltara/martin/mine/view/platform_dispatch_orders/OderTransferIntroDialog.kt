/*
 * Shows a bottom-sheet dialog that explains order transfer. It inflates its layout, makes the OK
 * button dismiss the dialog, and fills two text views with rich text. That text is built from
 * plain segments and phrases in 「」 brackets, which are tinted with the orange font color through
 * SpannableUtil.color.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.BottomDialogFragment
import com.eltara.courier.base.util.SpannableUtil

class OderTransferIntroDialog : BottomDialogFragment() {


    companion object {
        /**
         * Attaches an empty arguments Bundle, and nothing in this class reads from it.
         */
        fun newInstance(): OderTransferIntroDialog {
            val dialog = OderTransferIntroDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdo_order_transfer_intro_dialog, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lookups run after super.onViewCreated, when requireView returns the layout that
        // onCreateView inflated.
        requireView().findViewById<Button>(R.id.btnOK).setOnClickListener {
            dismiss()
        }


        // The segments are appended in order, so plain and colored spans alternate exactly as
        // listed. The color extension resolves the color resource through the fragment.
        requireView().findViewById<TextView>(R.id.tvIntroDesc).text =
            SpannableStringBuilder().apply {
                append("您可以将")
                append(
                    SpannableUtil.color(
                        color(R.color.font_color_orange),
                        "「超出取件范围」"
                    )
                )
                append("等原因")
                append(
                    SpannableUtil.color(
                        color(R.color.font_color_orange),
                        "「无法完成取件」"
                    )
                )
                append("的订单转由快递100")
                append(
                    SpannableUtil.color(
                        color(R.color.font_color_orange),
                        "「平台推单」"
                    )
                )
                append("重新分配快递员:")
            }

        // The second tip is a plain lead-in followed by a single highlighted phrase.
        requireView().findViewById<TextView>(R.id.tvFirstTip).text =
            SpannableStringBuilder().apply {
                append("当新快递员完成取件,您将获得")
                append(
                    SpannableUtil.color(
                        color(R.color.font_color_orange),
                        "「最高2元赏金」"
                    )
                )
            }
    }
}
