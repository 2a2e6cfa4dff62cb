/*
 * A bottom-sheet dialog where the user picks one of three stamp print layouts and then chooses a
 * printer, starts printing or stops printing. The picked layout and the current printer live in a
 * StampNumManagerViewModel scoped to the parent fragment, so both the dialog and its parent read
 * the same values. Every tab click writes the layout number into the view model and then redraws
 * all three tabs and the two preview images from it. The printer actions do no work here: they
 * call the lambdas the host set through the chained setters, passing the dialog itself.
 */
package com.eltara.courier.stamp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogStampPrintExampleBinding
import com.eltara.util.SpannableUtil

class StampPrintDialog : BottomVBDialogFragment<DialogStampPrintExampleBinding>() {
    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: StampNumManagerViewModel
    /**
     * These callbacks stay null until the host sets them, and a click with a null callback does
     * nothing.
     */
    private var mOnSelectPrinterListener: ((StampPrintDialog) -> Unit)? = null
    private var mStopPrintListener: ((StampPrintDialog) -> Unit)? = null
    private var mStartPrintListener: ((StampPrintDialog) -> Unit)? = null

    /**
     * attachToParent is false because the fragment framework adds the returned root view itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogStampPrintExampleBinding {
        return DialogStampPrintExampleBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws IllegalStateException if this dialog is not shown as a
        // child fragment.
        viewModel = getViewModel(requireParentFragment(), StampNumManagerViewModel::class.java)
        initView()
    }

    private fun initView(){
        // Runs first so the tabs match the layout already stored. For example, reopening with type
        // 2 selects the QR-only tab and hides ivStamp1.
        dealSelectStampTypeShow()

        viewBind.tvBarWithQrcode.setUnderLineColor("#0082FA")
        viewBind.tvOnlyBar.setUnderLineColor("#0082FA")
        viewBind.tvOnlyQrcode.setUnderLineColor("#0082FA")
        viewBind.btStartPrint.setChangeAlphaWhenPress(true)
        viewBind.btStopPrint.setChangeAlphaWhenPress(true)
        viewBind.btChoosePrinter.setChangeAlphaWhenPress(true)
        // Each tab handler sets the layout number and then redraws all three tabs, so exactly one
        // tab is shown as selected.
        viewBind.tvBarWithQrcode.setOnClickListener {
            viewModel.currentSelectStampType = 0
            dealSelectStampTypeShow()
        }

        viewBind.tvOnlyBar.setOnClickListener {
            viewModel.currentSelectStampType = 1
            dealSelectStampTypeShow()
        }

        viewBind.tvOnlyQrcode.setOnClickListener {
            viewModel.currentSelectStampType = 2
            dealSelectStampTypeShow()
        }

        // There is no printer check here, because this button is how a printer gets chosen.
        viewBind.btChoosePrinter.setOnClickListener {
            mOnSelectPrinterListener?.invoke(this)
        }

        viewBind.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The printer label is built only here, when the view is created; nothing in this class
        // rebuilds it later.
        if (viewModel.currentSelectedPrinter == null) {
            viewBind.btChoosePrinter.text = SpannableStringBuilder().append("打印机：")
                .append(SpannableUtil.color(color(R.color.blue_0082FA), "请先选择打印机"))
        } else {
            // The `?: ""` fallback shows an empty blue part when the selected printer has a null
            // displayName.
            viewBind.btChoosePrinter.text = SpannableStringBuilder().append("打印机：")
                .append(SpannableUtil.color(color(R.color.blue_0082FA), viewModel.currentSelectedPrinter?.displayName ?: ""))
        }

        // Stop and Start share one guard: with no printer selected, they show a toast instead of
        // calling the callback.
        viewBind.btStopPrint.setOnClickListener {
            if (viewModel.currentSelectedPrinter != null){
                mStopPrintListener?.invoke(this)
            } else {
                toast("请先选择打印机")
            }
        }

        viewBind.btStartPrint.setOnClickListener {
            if (viewModel.currentSelectedPrinter != null){
                mStartPrintListener?.invoke(this)
            } else {
                toast("请先选择打印机")
            }
        }
    }

    // 0: bar code with QR code, 1: bar code only, 2: QR code only
    private fun dealSelectStampTypeShow(){
        // A value outside 0–2 matches no branch, so the tabs and previews keep their previous
        // state.
        when (viewModel.currentSelectStampType) {
            0 -> {
                setBarWithQrCodeTab(true)
                setOnlyBarTab(false)
                setOnlyQrCodeTab(false)

                viewBind.ivStamp1.visible()
                viewBind.ivStamp2.visible()
            }

            1 -> {
                setBarWithQrCodeTab(false)
                setOnlyBarTab(true)
                setOnlyQrCodeTab(false)

                viewBind.ivStamp1.visible()
                viewBind.ivStamp2.gone()
            }

            2 -> {
                setBarWithQrCodeTab(false)
                setOnlyBarTab(false)
                setOnlyQrCodeTab(true)

                viewBind.ivStamp1.gone()
                viewBind.ivStamp2.visible()
            }
        }
    }

    /**
     * The tab text has two lines, a bold title at 1.213× size and a subtitle below it. When
     * selected, both lines use blue_0082FA. When not selected, the title uses blue_405466 and the
     * subtitle grey_7f8c98. isSelected is set as well, so drawable state lists on the view can
     * react.
     */
    private fun setBarWithQrCodeTab(select: Boolean) {
        viewBind.tvBarWithQrcode.isSelected = select
        viewBind.tvBarWithQrcode.text = SpannableStringBuilder()
            .append(
                SpannableUtil.relativeSize(
                    1.213f,
                    SpannableUtil.bold(
                        SpannableUtil.color(
                            if (select) color(R.color.blue_0082FA) else color(
                                R.color.blue_405466
                            ), "双联"
                        )
                    )
                )
            )
            .append("\n")
            .append(
                SpannableUtil.color(
                    if (select) color(R.color.blue_0082FA) else color(
                        R.color.grey_7f8c98
                    ), "(条码+二维码)"
                )
            )

    }

    /**
     * Same two-line pattern as setBarWithQrCodeTab, with this tab's own title and subtitle
     * strings.
     */
    private fun setOnlyBarTab(select: Boolean) {
        viewBind.tvOnlyBar.isSelected = select
        viewBind.tvOnlyBar.text = SpannableStringBuilder()
            .append(
                SpannableUtil.relativeSize(
                    1.213f,
                    SpannableUtil.bold(
                        SpannableUtil.color(
                            if (select) color(R.color.blue_0082FA) else color(
                                R.color.blue_405466
                            ), "单联"
                        )
                    )
                )
            )
            .append("\n")
            .append(
                SpannableUtil.color(
                    if (select) color(R.color.blue_0082FA) else color(
                        R.color.grey_7f8c98
                    ), "(仅条码)"
                )
            )
    }

    /**
     * Same pattern as the other two tab builders, with the QR-only subtitle.
     */
    private fun setOnlyQrCodeTab(select: Boolean) {
        viewBind.tvOnlyQrcode.isSelected = select
        viewBind.tvOnlyQrcode.text = SpannableStringBuilder()
            .append(
                SpannableUtil.relativeSize(
                    1.213f,
                    SpannableUtil.bold(
                        SpannableUtil.color(
                            if (select) color(R.color.blue_0082FA) else color(
                                R.color.blue_405466
                            ), "单联"
                        )
                    )
                )
            )
            .append("\n")
            .append(
                SpannableUtil.color(
                    if (select) color(R.color.blue_0082FA) else color(
                        R.color.grey_7f8c98
                    ), "(仅二维码)"
                )
            )
    }

    /**
     * Each setter returns this so calls can be chained before the dialog is shown. Calling a
     * setter again replaces the earlier listener.
     */
    fun setOnSelectPrinterListener(listener: (StampPrintDialog) -> Unit): StampPrintDialog {
        this.mOnSelectPrinterListener = listener
        return this
    }

    fun setStopPrintListener(listener: (StampPrintDialog) -> Unit): StampPrintDialog {
        this.mStopPrintListener = listener
        return this
    }

    fun setStartPrintListener(listener: (StampPrintDialog) -> Unit): StampPrintDialog {
        this.mStartPrintListener = listener
        return this
    }
}
