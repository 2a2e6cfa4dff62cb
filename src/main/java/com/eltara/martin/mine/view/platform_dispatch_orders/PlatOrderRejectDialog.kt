/*
 * Presents a bottom-sheet list of rejection reasons for a platform dispatch order, plus an
 * optional free-text field. Tapping a row stores its label in currentReason and redraws the list
 * to move the highlight. Choosing the last row also reveals the edit box. On submit, getContent
 * works out the final text, and an alert warns about the daily rejection limit before
 * confirmListener receives that text and the dialog closes. Callers attach callbacks through the
 * chainable setters before showing the dialog.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.data.api.BusinessConfig

class PlatOrderRejectDialog : DialogFragment() {

    /**
     * Holds the label of the tapped row, or null until a row is chosen; selection is matched by
     * string equality with each item.
     */
    var currentReason: String? = null
    /**
     * Filled in onViewCreated from the string array resource, so getContent must not run before
     * the view exists.
     */
    lateinit var reasons: Array<String>

    private var confirmListener: ((DialogFragment, String) -> Unit)? = null
    private var cancelListener: ((DialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdo_order_reject_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dialog window attributes are applied here because the window exists by this point; it is
        // made full-width, content-high and pinned to the bottom.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            // Back press or an outside tap only dismisses; cancelListener is not invoked on this
            // path.
            dialog?.setOnCancelListener {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Only the close icon notifies cancelListener before dismissing.
            cancelListener?.invoke(this)
            dismiss()
        }

        reasons = resources.getStringArray(R.array.pdo_reject_reason)
        requireView().findViewById<RecyclerView>(R.id.rv_reason).run {
            layoutManager = LinearLayoutManager(this@PlatOrderRejectDialog.context)
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.pdo_order_reject_dialog_item, reasons.toList()
            ) {
                override fun convert(helper: BaseViewHolder, item: String?) {
                    // Captured at bind time and used by the row's click handler to test for the
                    // last, custom-text reason.
                    val position = helper.adapterPosition
                    val ivCheck = helper.getView<ImageView>(R.id.iv_check)
                    val tvReason = helper.getView<TextView>(R.id.tv_reason)
                    ivCheck.isSelected = currentReason == item
                    tvReason.isSelected = currentReason == item
                    tvReason.text = item ?: ""
                    helper.itemView.setOnClickListener {
                        currentReason = item
                        // the last reason lets the user type a custom one
                        if (position == reasons.lastIndex) {
                            enableEdit()
                        } else {
                            disableEdit()
                        }
                        // Rebinds every row so the old selection loses its highlight and the new
                        // one gains it.
                        notifyDataSetChanged()
                    }
                }
            }
        }

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val reason = getContent()
            // A null or empty result means no row was chosen, so a toast asks for a reason instead
            // of submitting.
            if (reason.isNullOrEmpty()) {
                toast("请选择拒接原因")
            } else {
                // Confirmation is deferred to an alert; only its confirm button forwards the
                // reason and dismisses.
                showPromptDialog {
                    confirmListener?.invoke(this, reason)
                    dismiss()
                }
            }
        }
    }

    private fun disableEdit() {
        requireView().findViewById<LinearLayout>(R.id.layout_edit).gone()
    }

    private fun enableEdit() {
        requireView().findViewById<LinearLayout>(R.id.layout_edit).visible()
        requireView().apply {
            // Places the cursor after any existing text when the field reappears.
            findViewById<EditText>(R.id.edt_content).setSelection(
                findViewById<EditText>(R.id.edt_content).text.length
            )
        }
    }

    private fun getContent(): String? {
        // With the last row chosen, typed text wins after trimming; for example, "  late " becomes
        // "late". Blank input falls back to the row's own label. Any other choice returns that
        // label, or an empty string when nothing is selected.
        return if (currentReason == reasons[reasons.lastIndex]) {
            val content = requireView().findViewById<EditText>(R.id.edt_content).text.toString().trim()
            if (content.isEmpty()) {
                currentReason
            } else {
                content
            }
        } else {
            currentReason ?: ""
        }
    }

    /**
     * Returns this so the two setters can be chained.
     */
    fun setConfirmClickListener(listener: (DialogFragment, String) -> Unit): PlatOrderRejectDialog {
        this.confirmListener = listener
        return this
    }

    fun setCancelClickListener(listener: (DialogFragment) -> Unit): PlatOrderRejectDialog {
        this.cancelListener = listener
        return this
    }

    private fun showPromptDialog(listener: () -> Unit) {
        // The decline button gets a null action, so it only closes the alert; the confirm button
        // runs the given listener.
        context?.showAlert(
            "提示",
            "当日拒接或未处理${BusinessConfig.LIMIT_COUNT}次，您会被暂停推单1天，确认拒接?",
            "暂不",
            null,
            "确认拒接",
            { listener() }
        )
    }
}
